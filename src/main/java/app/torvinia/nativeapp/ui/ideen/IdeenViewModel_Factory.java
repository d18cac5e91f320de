/*
 * Builds IdeenViewModel instances by holding one Provider for each constructor dependency and
 * resolving them whenever get is called. The static create method wraps five providers in a new
 * factory. get resolves each provider and hands the values to newInstance, which calls the
 * constructor directly. Nothing is cached here, so each get returns a fresh view model, and
 * whether its dependencies are shared is up to the providers passed in.
 */
package app.torvinia.nativeapp.ui.ideen;

import app.torvinia.nativeapp.data.local.AppPreferences;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.IdeenRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class IdeenViewModel_Factory implements Factory<IdeenViewModel> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<IdeenRepository> ideenRepoProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until get runs.
   */
  public IdeenViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<IdeenRepository> ideenRepoProvider, Provider<AppPreferences> appPrefsProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.ideenRepoProvider = ideenRepoProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public IdeenViewModel get() {
    // Resolves all five providers anew on every call, in the order the IdeenViewModel constructor
    // expects: supabase, user, dynamik, ideen repositories, then preferences.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), ideenRepoProvider.get(), appPrefsProvider.get());
  }

  public static IdeenViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<IdeenRepository> ideenRepoProvider, Provider<AppPreferences> appPrefsProvider) {
    return new IdeenViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, ideenRepoProvider, appPrefsProvider);
  }

  /**
   * Skips the providers, so a caller that already holds all five dependencies can build the view
   * model directly.
   */
  public static IdeenViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, IdeenRepository ideenRepo, AppPreferences appPrefs) {
    return new IdeenViewModel(supabase, userRepo, dynamikRepo, ideenRepo, appPrefs);
  }
}
