/*
 * Hands Dagger the Flow<Long> that AppModule.provideDbResetAtFlow builds from the Context
 * provider; the module, not this class, defines what the flow emits.
 */
package app.torvinia.nativeapp.di;

import android.content.Context;

import kotlinx.coroutines.flow.Flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDbResetAtFlowFactory implements Factory<Flow<Long>> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDbResetAtFlowFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Flow<Long> get() {
    // The Context is read from the provider on each get(), and a null flow from the module fails
    // fast in checkNotNullFromProvides instead of reaching consumers.
    return provideDbResetAtFlow(contextProvider.get());
  }

  public static AppModule_ProvideDbResetAtFlowFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDbResetAtFlowFactory(contextProvider);
  }

  public static Flow<Long> provideDbResetAtFlow(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDbResetAtFlow(context));
  }
}
