/*
 * Builds LoginViewModel objects for Dagger. Each get() resolves an AuthRepository and a
 * TokenStorage from the held providers and passes them in that order to newInstance, which calls
 * the constructor. create wraps two providers in a new factory, and newInstance serves callers
 * that already hold both objects.
 */
package app.torvinia.nativeapp.ui.auth;

import app.torvinia.nativeapp.data.auth.AuthRepository;
import app.torvinia.nativeapp.data.auth.TokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepoProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.authRepoProvider = authRepoProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are asked again on every call, so each get() returns a new LoginViewModel.
    return newInstance(authRepoProvider.get(), tokenStorageProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepoProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new LoginViewModel_Factory(authRepoProvider, tokenStorageProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepo, TokenStorage tokenStorage) {
    return new LoginViewModel(authRepo, tokenStorage);
  }
}
