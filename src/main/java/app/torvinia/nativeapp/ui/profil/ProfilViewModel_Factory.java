/*
 * Builds ProfilViewModel instances for Dagger from eight providers, one per constructor
 * dependency. The constructor or the static create method stores the providers. Each call to get
 * asks every provider for a value and passes them, in constructor order, to newInstance, which
 * calls the ProfilViewModel constructor. Nothing is cached in the factory, so every get returns a
 * new view model. Whether the dependencies inside it are shared depends on how each passed-in
 * provider is scoped.
 */
package app.torvinia.nativeapp.ui.profil;

import app.torvinia.nativeapp.data.auth.AuthRepository;
import app.torvinia.nativeapp.data.auth.TokenStorage;
import app.torvinia.nativeapp.data.local.AppPreferences;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.FeedbackRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;
import app.torvinia.nativeapp.push.PushTokenRegistrar;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class ProfilViewModel_Factory implements Factory<ProfilViewModel> {
  /**
   * All eight provider fields are final and set once in the constructor. The factory keeps no
   * other state, so one instance can serve any number of get calls.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<FeedbackRepository> feedbackRepoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

  public ProfilViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<AuthRepository> authRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<DynamikRepository> dynamikRepoProvider,
      Provider<FeedbackRepository> feedbackRepoProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    this.supabaseProvider = supabaseProvider;
    this.authRepoProvider = authRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.feedbackRepoProvider = feedbackRepoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.pushTokenRegistrarProvider = pushTokenRegistrarProvider;
  }

  @Override
  public ProfilViewModel get() {
    // Providers are queried only here, at request time, not when the factory is built. A provider
    // that throws stops creation before the ProfilViewModel constructor runs. The eight arguments
    // are resolved left to right, so a failure in a later provider comes after the earlier ones
    // have already produced values.
    return newInstance(supabaseProvider.get(), authRepoProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), feedbackRepoProvider.get(), appPreferencesProvider.get(), tokenStorageProvider.get(), pushTokenRegistrarProvider.get());
  }

  public static ProfilViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<AuthRepository> authRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<DynamikRepository> dynamikRepoProvider,
      Provider<FeedbackRepository> feedbackRepoProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    // Static counterpart of the constructor that takes the same eight providers in the same order.
    // It returns a new factory on each call, unlike the singleton used by the key-module
    // factories.
    return new ProfilViewModel_Factory(supabaseProvider, authRepoProvider, userRepoProvider, dynamikRepoProvider, feedbackRepoProvider, appPreferencesProvider, tokenStorageProvider, pushTokenRegistrarProvider);
  }

  public static ProfilViewModel newInstance(SupabaseClient supabase, AuthRepository authRepo,
      UserRepository userRepo, DynamikRepository dynamikRepo, FeedbackRepository feedbackRepo,
      AppPreferences appPreferences, TokenStorage tokenStorage,
      PushTokenRegistrar pushTokenRegistrar) {
    // Skips the providers entirely, so code that already holds the eight dependencies can build a
    // ProfilViewModel directly with the same argument order.
    return new ProfilViewModel(supabase, authRepo, userRepo, dynamikRepo, feedbackRepo, appPreferences, tokenStorage, pushTokenRegistrar);
  }
}
