/*
 * Creates ResetViewModel objects whose only dependency is an AuthRepository. get() asks the held
 * provider for a repository and hands it to newInstance, which runs the constructor. create is the
 * static way to wrap a provider in a new factory.
 */
package app.torvinia.nativeapp.ui.auth;

import app.torvinia.nativeapp.data.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetViewModel_Factory implements Factory<ResetViewModel> {
  private final Provider<AuthRepository> authRepoProvider;

  public ResetViewModel_Factory(Provider<AuthRepository> authRepoProvider) {
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public ResetViewModel get() {
    // The provider is queried on each call, so every get() yields a fresh ResetViewModel.
    return newInstance(authRepoProvider.get());
  }

  public static ResetViewModel_Factory create(Provider<AuthRepository> authRepoProvider) {
    return new ResetViewModel_Factory(authRepoProvider);
  }

  public static ResetViewModel newInstance(AuthRepository authRepo) {
    return new ResetViewModel(authRepo);
  }
}
