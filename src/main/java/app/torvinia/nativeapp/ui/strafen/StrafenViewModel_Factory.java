/*
 * Produces StrafenViewModel instances from four Dagger providers: a Supabase client and user,
 * dynamik and strafe repositories. The providers are stored at construction. Each get resolves all
 * four and passes them to newInstance, which calls the StrafenViewModel constructor, so every
 * request gets its own view model.
 */
package app.torvinia.nativeapp.ui.strafen;

import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.StrafeRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class StrafenViewModel_Factory implements Factory<StrafenViewModel> {
  /**
   * The final provider fields are the factory's only state and never change after the constructor.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<StrafeRepository> strafeRepoProvider;

  public StrafenViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<StrafeRepository> strafeRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.strafeRepoProvider = strafeRepoProvider;
  }

  @Override
  public StrafenViewModel get() {
    // Providers are read fresh on each call. A scoped binding returns its shared object, an
    // unscoped one a new object, and an exception from any provider stops creation.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), strafeRepoProvider.get());
  }

  public static StrafenViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<StrafeRepository> strafeRepoProvider) {
    // Gives a new factory per call, in contrast to the shared singleton in the key-module factory.
    return new StrafenViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, strafeRepoProvider);
  }

  public static StrafenViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, StrafeRepository strafeRepo) {
    // The argument order matches the provider fields and the StrafenViewModel constructor.
    return new StrafenViewModel(supabase, userRepo, dynamikRepo, strafeRepo);
  }
}
