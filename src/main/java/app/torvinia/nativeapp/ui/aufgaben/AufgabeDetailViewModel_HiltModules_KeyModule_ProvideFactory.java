/*
 * Supplies the true marker from KeyModule.provide as a Factory of Boolean. create always returns
 * one shared instance held in InstanceHolder, which the JVM initializes the first time that nested
 * class is accessed.
 */
package app.torvinia.nativeapp.ui.aufgaben;

import dagger.internal.Factory;

public final class AufgabeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AufgabeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AufgabeDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AufgabeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AufgabeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
