/*
 * Builds DeepLinkHolder objects for the dependency graph. Each get call takes a Context from the
 * stored provider and passes it to newInstance, so every call returns a new holder.
 */
package app.torvinia.nativeapp.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkHolder_Factory implements Factory<DeepLinkHolder> {
  private final Provider<Context> ctxProvider;

  public DeepLinkHolder_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DeepLinkHolder get() {
    return newInstance(ctxProvider.get());
  }

  public static DeepLinkHolder_Factory create(Provider<Context> ctxProvider) {
    return new DeepLinkHolder_Factory(ctxProvider);
  }

  public static DeepLinkHolder newInstance(Context ctx) {
    return new DeepLinkHolder(ctx);
  }
}
