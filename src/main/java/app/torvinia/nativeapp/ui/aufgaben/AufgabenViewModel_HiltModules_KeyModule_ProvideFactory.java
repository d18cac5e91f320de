/*
 * Exposes KeyModule's true marker for AufgabenViewModel as a Factory of Boolean. create returns a
 * single shared instance, which the InstanceHolder class creates when it is first accessed.
 */
package app.torvinia.nativeapp.ui.aufgaben;

import dagger.internal.Factory;

public final class AufgabenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AufgabenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AufgabenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AufgabenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AufgabenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
