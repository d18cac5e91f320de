/*
 * Exposes ResetViewModel's KeyModule entry as a Factory<Boolean>. get() and the static provide()
 * both forward to KeyModule.provide(), which returns true. Because the factory keeps no state,
 * create hands out one shared instance.
 */
package app.torvinia.nativeapp.ui.auth;

import dagger.internal.Factory;

public final class ResetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE on the first create() call, and JVM class initialisation
   * makes that single construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final ResetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
