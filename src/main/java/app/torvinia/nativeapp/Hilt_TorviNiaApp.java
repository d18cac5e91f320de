/*
 * Base Application that owns the singleton component and injects TorviNiaApp into it.
 * ApplicationComponentManager holds a supplier that builds
 * DaggerTorviNiaApp_HiltComponents_SingletonC with this application as its context module.
 * onCreate injects before calling super, and the injected flag limits injection to one run.
 */
package app.torvinia.nativeapp;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TorviNiaApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // ApplicationContextModule receives this application, so @ApplicationContext parameters such
      // as TokenStorage's ctx resolve to it.
      return DaggerTorviNiaApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TorviNiaApp.this)).build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate so TorviNiaApp's fields are already set when its own onCreate
    // body continues after the super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // TorviNiaApp extends Hilt_TorviNiaApp
      ((TorviNiaApp_GeneratedInjector) generatedComponent()).injectTorviNiaApp(UnsafeCasts.<TorviNiaApp>unsafeCast(this));
    }
  }
}
