/*
 * Assigns MainActivity's two @Inject fields from providers. injectMembers asks each provider for
 * an instance on every call, AppPreferences first, then DeepLinkHolder. It writes them through the
 * static helpers, which set the Kotlin lateinit properties directly. Whether a provider returns a
 * shared or a new instance depends on how its type is bound, not on this class.
 */
package app.torvinia.nativeapp;

import app.torvinia.nativeapp.data.local.AppPreferences;
import app.torvinia.nativeapp.push.DeepLinkHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeepLinkHolder> deepLinkHolderProvider;

  public MainActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<DeepLinkHolder> deepLinkHolderProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.deepLinkHolderProvider = deepLinkHolderProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeepLinkHolder> deepLinkHolderProvider) {
    return new MainActivity_MembersInjector(appPreferencesProvider, deepLinkHolderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Provider order matches field declaration order; a failing provider leaves deepLinkHolder
    // unset.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectDeepLinkHolder(instance, deepLinkHolderProvider.get());
  }

  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectDeepLinkHolder(MainActivity instance, DeepLinkHolder deepLinkHolder) {
    instance.deepLinkHolder = deepLinkHolder;
  }
}
