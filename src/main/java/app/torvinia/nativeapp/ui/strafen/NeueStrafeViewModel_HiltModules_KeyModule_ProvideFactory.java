/*
 * Supplies the NeueStrafeViewModel key marker to Dagger as a Factory of Boolean. A single shared
 * instance comes from a holder class, and get and provide both end in KeyModule.provide, so the
 * result is always true.
 */
package app.torvinia.nativeapp.ui.strafen;

import dagger.internal.Factory;

public final class NeueStrafeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NeueStrafeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NeueStrafeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class initialises on its first access in create, which gives one lazily built
     * instance without synchronisation code.
     */
    private static final NeueStrafeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeueStrafeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
