/*
 * Creates NeueIdeeViewModel instances from four Providers, one for each constructor argument.
 * create builds a factory around the providers. get resolves each provider and passes the values
 * to newInstance, which calls the constructor directly. Nothing is cached, so each get yields a
 * new view model.
 */
package app.torvinia.nativeapp.ui.ideen;

import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.IdeenRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class NeueIdeeViewModel_Factory implements Factory<NeueIdeeViewModel> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<IdeenRepository> ideenRepoProvider;

  /**
   * Stores the providers only and invokes none of them until get.
   */
  public NeueIdeeViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<IdeenRepository> ideenRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.ideenRepoProvider = ideenRepoProvider;
  }

  @Override
  public NeueIdeeViewModel get() {
    // Resolves the providers in constructor parameter order: supabase, then the user, dynamik and
    // ideen repositories.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), ideenRepoProvider.get());
  }

  public static NeueIdeeViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<IdeenRepository> ideenRepoProvider) {
    return new NeueIdeeViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, ideenRepoProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the view model without any providers.
   */
  public static NeueIdeeViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, IdeenRepository ideenRepo) {
    return new NeueIdeeViewModel(supabase, userRepo, dynamikRepo, ideenRepo);
  }
}
