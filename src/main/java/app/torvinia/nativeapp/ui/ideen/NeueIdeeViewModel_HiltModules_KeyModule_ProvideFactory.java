/*
 * Wraps NeueIdeeViewModel's KeyModule.provide in a Factory of Boolean that always returns true,
 * and create hands out one shared instance because the factory has no state.
 */
package app.torvinia.nativeapp.ui.ideen;

import dagger.internal.Factory;

public final class NeueIdeeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NeueIdeeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NeueIdeeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until create first uses it, and class
   * initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    private static final NeueIdeeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeueIdeeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
