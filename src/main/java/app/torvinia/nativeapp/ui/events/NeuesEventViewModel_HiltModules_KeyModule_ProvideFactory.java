/*
 * Wraps KeyModule's constant true in a Dagger Factory<Boolean>. Both get() and the static
 * provide() return that value, and create() hands out one shared instance.
 */
package app.torvinia.nativeapp.ui.events;

import dagger.internal.Factory;

public final class NeuesEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NeuesEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NeuesEventViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder lazily on first access, so INSTANCE is created once, when
   * create() is first called.
   */
  private static final class InstanceHolder {
    private static final NeuesEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeuesEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
