/*
 * Turns NeueBelohnungViewModel's KeyModule entry into a Factory<Boolean>. get() and the static
 * provide() both delegate to KeyModule.provide() and so yield true. create returns one shared
 * instance held in a nested class, since the factory has no state of its own.
 */
package app.torvinia.nativeapp.ui.belohnungen;

import dagger.internal.Factory;

public final class NeueBelohnungViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NeueBelohnungViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NeueBelohnungViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created on first access to the holder, that is, on the first create() call, with
   * thread safety from JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final NeueBelohnungViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeueBelohnungViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
