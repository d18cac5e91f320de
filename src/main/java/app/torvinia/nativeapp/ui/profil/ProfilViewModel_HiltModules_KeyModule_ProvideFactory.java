/*
 * Exposes the KeyModule marker as a Dagger Factory of Boolean. One shared instance comes from a
 * nested holder class. Both get and provide delegate to KeyModule.provide, so both return true.
 */
package app.torvinia.nativeapp.ui.profil;

import dagger.internal.Factory;

public final class ProfilViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfilViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfilViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises InstanceHolder on its first use inside create, so the single instance is
     * built lazily and once, with no explicit locking.
     */
    private static final ProfilViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
