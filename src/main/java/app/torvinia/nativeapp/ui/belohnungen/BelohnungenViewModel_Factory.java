/*
 * Builds BelohnungenViewModel from a SupabaseClient plus user, Dynamik, Punkte and Belohnung
 * repositories. Each dependency is held as a Provider. get() resolves all five and passes them to
 * newInstance in constructor order, and newInstance calls the constructor. create assembles a
 * factory from the providers, and newInstance serves callers that already hold the objects.
 */
package app.torvinia.nativeapp.ui.belohnungen;

import app.torvinia.nativeapp.data.repository.BelohnungRepository;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.PunkteRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class BelohnungenViewModel_Factory implements Factory<BelohnungenViewModel> {
  /**
   * Providers are read only inside get(), so building the factory creates no dependency; objects
   * come into being only when a view model is requested.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<PunkteRepository> punkteRepoProvider;

  private final Provider<BelohnungRepository> belohnungRepoProvider;

  public BelohnungenViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider,
      Provider<BelohnungRepository> belohnungRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.punkteRepoProvider = punkteRepoProvider;
    this.belohnungRepoProvider = belohnungRepoProvider;
  }

  @Override
  public BelohnungenViewModel get() {
    // The argument order must match newInstance and the constructor: supabase, user, dynamik,
    // punkte, belohnung. Because the five types differ, a swap fails to compile. Adding a
    // dependency requires matching edits to the fields, the constructor, create, get and
    // newInstance.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), punkteRepoProvider.get(), belohnungRepoProvider.get());
  }

  public static BelohnungenViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider,
      Provider<BelohnungRepository> belohnungRepoProvider) {
    return new BelohnungenViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, punkteRepoProvider, belohnungRepoProvider);
  }

  /**
   * Passes the arguments straight to the constructor without checks, so whatever is given,
   * including null, reaches BelohnungenViewModel unchanged.
   */
  public static BelohnungenViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, PunkteRepository punkteRepo,
      BelohnungRepository belohnungRepo) {
    return new BelohnungenViewModel(supabase, userRepo, dynamikRepo, punkteRepo, belohnungRepo);
  }
}
