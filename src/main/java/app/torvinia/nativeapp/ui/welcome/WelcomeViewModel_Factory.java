/*
 * Supplies WelcomeViewModel instances to Dagger from three providers: the Supabase client, the
 * user repository and the app preferences. Each get() call asks every provider for a value and
 * hands the three values to newInstance, which calls the view model constructor. create and
 * newInstance are static entry points, so a caller can build the factory or the view model without
 * an existing factory instance.
 */
package app.torvinia.nativeapp.ui.welcome;

import app.torvinia.nativeapp.data.local.AppPreferences;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  public WelcomeViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<AppPreferences> appPrefsProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Values are taken from the providers on each call, not when the factory is built, so whether
    // two view models share a dependency depends on how each provider is scoped.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), appPrefsProvider.get());
  }

  public static WelcomeViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<AppPreferences> appPrefsProvider) {
    return new WelcomeViewModel_Factory(supabaseProvider, userRepoProvider, appPrefsProvider);
  }

  /**
   * The argument order has to match the WelcomeViewModel constructor; swapping arguments of
   * different types would fail to compile.
   */
  public static WelcomeViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      AppPreferences appPrefs) {
    return new WelcomeViewModel(supabase, userRepo, appPrefs);
  }
}
