/*
 * Turns the KeyModule marker for PunkteViewModel into a Dagger Factory of Boolean. create hands
 * back one shared instance held in a nested class, and get boxes the true returned by provide.
 */
package app.torvinia.nativeapp.ui.punkte;

import dagger.internal.Factory;

public final class PunkteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PunkteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PunkteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first access through create, because the JVM initialises the holder class
     * lazily. Later calls return the same object.
     */
    private static final PunkteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PunkteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
