/*
 * Supplies UpdateViewModel instances to Dagger from a Context provider and an UpdateRepository
 * provider. get() asks both providers for a value and passes the values to newInstance, in the
 * same order as the constructor.
 */
package app.torvinia.nativeapp.update;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UpdateRepository> repoProvider;

  public UpdateViewModel_Factory(Provider<Context> contextProvider,
      Provider<UpdateRepository> repoProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public UpdateViewModel get() {
    // Both providers are queried again on every call, so how the context and repository are scoped
    // decides whether view models share them.
    return newInstance(contextProvider.get(), repoProvider.get());
  }

  public static UpdateViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UpdateRepository> repoProvider) {
    return new UpdateViewModel_Factory(contextProvider, repoProvider);
  }

  /**
   * Static, so the view model can be built straight from a context and a repository without any
   * providers.
   */
  public static UpdateViewModel newInstance(Context context, UpdateRepository repo) {
    return new UpdateViewModel(context, repo);
  }
}
