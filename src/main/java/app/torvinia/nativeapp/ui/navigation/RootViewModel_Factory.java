/*
 * Creates RootViewModel instances from six Providers covering authentication, the Supabase client,
 * user data, preferences, token storage and the bio setup buffer. The constructor only stores the
 * providers. get resolves each one at call time and forwards the values to newInstance, which
 * invokes the constructor directly, and create is a static shorthand for the constructor. No
 * result is cached, so every get returns a new view model built from whatever the providers return
 * at that moment.
 */
package app.torvinia.nativeapp.ui.navigation;

import app.torvinia.nativeapp.data.auth.AuthRepository;
import app.torvinia.nativeapp.data.auth.BioSetupBuffer;
import app.torvinia.nativeapp.data.auth.TokenStorage;
import app.torvinia.nativeapp.data.local.AppPreferences;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class RootViewModel_Factory implements Factory<RootViewModel> {
  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<BioSetupBuffer> bioSetupBufferProvider;

  /**
   * Keeping providers rather than resolved values defers building every dependency until get is
   * called.
   */
  public RootViewModel_Factory(Provider<AuthRepository> authRepoProvider,
      Provider<SupabaseClient> supabaseProvider, Provider<UserRepository> userRepoProvider,
      Provider<AppPreferences> appPrefsProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<BioSetupBuffer> bioSetupBufferProvider) {
    this.authRepoProvider = authRepoProvider;
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.bioSetupBufferProvider = bioSetupBufferProvider;
  }

  @Override
  public RootViewModel get() {
    // Resolves the providers left to right in constructor order, so if any get throws, no view
    // model is created.
    return newInstance(authRepoProvider.get(), supabaseProvider.get(), userRepoProvider.get(), appPrefsProvider.get(), tokenStorageProvider.get(), bioSetupBufferProvider.get());
  }

  public static RootViewModel_Factory create(Provider<AuthRepository> authRepoProvider,
      Provider<SupabaseClient> supabaseProvider, Provider<UserRepository> userRepoProvider,
      Provider<AppPreferences> appPrefsProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<BioSetupBuffer> bioSetupBufferProvider) {
    return new RootViewModel_Factory(authRepoProvider, supabaseProvider, userRepoProvider, appPrefsProvider, tokenStorageProvider, bioSetupBufferProvider);
  }

  /**
   * Lets code that already holds all six dependencies build a RootViewModel without going through
   * providers.
   */
  public static RootViewModel newInstance(AuthRepository authRepo, SupabaseClient supabase,
      UserRepository userRepo, AppPreferences appPrefs, TokenStorage tokenStorage,
      BioSetupBuffer bioSetupBuffer) {
    return new RootViewModel(authRepo, supabase, userRepo, appPrefs, tokenStorage, bioSetupBuffer);
  }
}
