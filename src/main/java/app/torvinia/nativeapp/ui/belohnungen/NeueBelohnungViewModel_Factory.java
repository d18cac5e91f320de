/*
 * Builds NeueBelohnungViewModel from a SupabaseClient and the user, Dynamik and Belohnung
 * repositories; unlike BelohnungenViewModel_Factory, it takes no Punkte repository. get() resolves
 * the four providers and passes their values in constructor order to newInstance, which calls the
 * constructor. create is the static way to assemble the factory from providers.
 */
package app.torvinia.nativeapp.ui.belohnungen;

import app.torvinia.nativeapp.data.repository.BelohnungRepository;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class NeueBelohnungViewModel_Factory implements Factory<NeueBelohnungViewModel> {
  /**
   * The four provider fields are set once in the constructor and read only by get(), so a single
   * factory can produce many view models.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<BelohnungRepository> belohnungRepoProvider;

  public NeueBelohnungViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<BelohnungRepository> belohnungRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.belohnungRepoProvider = belohnungRepoProvider;
  }

  @Override
  public NeueBelohnungViewModel get() {
    // Each call resolves every provider anew. The order supabase, user, dynamik, belohnung must
    // match newInstance, and because the four types differ, a swap fails to compile.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), belohnungRepoProvider.get());
  }

  public static NeueBelohnungViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<BelohnungRepository> belohnungRepoProvider) {
    return new NeueBelohnungViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, belohnungRepoProvider);
  }

  /**
   * Serves callers that already hold the four dependencies, skipping the providers entirely.
   */
  public static NeueBelohnungViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, BelohnungRepository belohnungRepo) {
    return new NeueBelohnungViewModel(supabase, userRepo, dynamikRepo, belohnungRepo);
  }
}
