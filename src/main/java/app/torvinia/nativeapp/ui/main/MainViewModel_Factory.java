/*
 * Builds MainViewModel from a provider of a Flow of Long and a provider of DeepLinkHolder. Both
 * are resolved on every get and passed to newInstance, which calls the constructor directly.
 */
package app.torvinia.nativeapp.ui.main;

import app.torvinia.nativeapp.push.DeepLinkHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Flow<Long>> dbResetAtFlowProvider;

  private final Provider<DeepLinkHolder> deepLinkHolderProvider;

  public MainViewModel_Factory(Provider<Flow<Long>> dbResetAtFlowProvider,
      Provider<DeepLinkHolder> deepLinkHolderProvider) {
    this.dbResetAtFlowProvider = dbResetAtFlowProvider;
    this.deepLinkHolderProvider = deepLinkHolderProvider;
  }

  @Override
  public MainViewModel get() {
    // Returns a new MainViewModel on each call, while sharing of the flow or the holder is decided
    // by the providers rather than here.
    return newInstance(dbResetAtFlowProvider.get(), deepLinkHolderProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Flow<Long>> dbResetAtFlowProvider,
      Provider<DeepLinkHolder> deepLinkHolderProvider) {
    return new MainViewModel_Factory(dbResetAtFlowProvider, deepLinkHolderProvider);
  }

  public static MainViewModel newInstance(Flow<Long> dbResetAtFlow, DeepLinkHolder deepLinkHolder) {
    return new MainViewModel(dbResetAtFlow, deepLinkHolder);
  }
}
