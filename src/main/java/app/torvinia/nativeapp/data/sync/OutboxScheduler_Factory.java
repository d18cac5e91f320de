/*
 * Produces OutboxScheduler instances from an Android Context. get() resolves the context provider
 * on each call and passes the result to newInstance, which invokes the constructor; create() only
 * wraps the provider.
 */
package app.torvinia.nativeapp.data.sync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboxScheduler_Factory implements Factory<OutboxScheduler> {
  private final Provider<Context> contextProvider;

  public OutboxScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OutboxScheduler get() {
    return newInstance(contextProvider.get());
  }

  public static OutboxScheduler_Factory create(Provider<Context> contextProvider) {
    return new OutboxScheduler_Factory(contextProvider);
  }

  public static OutboxScheduler newInstance(Context context) {
    return new OutboxScheduler(context);
  }
}
