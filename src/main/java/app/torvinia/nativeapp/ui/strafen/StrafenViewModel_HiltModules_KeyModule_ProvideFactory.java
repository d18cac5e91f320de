/*
 * Wraps the StrafenViewModel key marker as a Dagger Factory of Boolean. create returns one shared
 * instance from a holder class, and get boxes the constant true from KeyModule.provide.
 */
package app.torvinia.nativeapp.ui.strafen;

import dagger.internal.Factory;

public final class StrafenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StrafenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StrafenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first call to create, because the JVM initialises InstanceHolder lazily.
     */
    private static final StrafenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StrafenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
