/*
 * Creates AppPreferences from a Context. create only wraps the Context provider; each get resolves
 * the Context and builds a new AppPreferences with it.
 */
package app.torvinia.nativeapp.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> ctxProvider;

  public AppPreferences_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(ctxProvider.get());
  }

  public static AppPreferences_Factory create(Provider<Context> ctxProvider) {
    return new AppPreferences_Factory(ctxProvider);
  }

  public static AppPreferences newInstance(Context ctx) {
    return new AppPreferences(ctx);
  }
}
