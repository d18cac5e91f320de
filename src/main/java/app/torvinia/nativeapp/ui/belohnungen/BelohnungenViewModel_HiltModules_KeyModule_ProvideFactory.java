/*
 * Wraps BelohnungenViewModel's KeyModule entry in a Factory<Boolean>. Both get() and the static
 * provide() forward to KeyModule.provide(), which always yields true. create returns one shared,
 * lazily created instance, which works because the factory holds no fields.
 */
package app.torvinia.nativeapp.ui.belohnungen;

import dagger.internal.Factory;

public final class BelohnungenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BelohnungenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BelohnungenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is constructed when create() first touches this class, and the JVM
   * guarantees a single, thread-safe construction.
   */
  private static final class InstanceHolder {
    private static final BelohnungenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BelohnungenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
