/*
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>. get() delegates to provide(),
 * and create() returns a single shared instance.
 */
package app.torvinia.nativeapp.ui.events;

import dagger.internal.Factory;

public final class EventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only on first use, so INSTANCE is built once, at the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final EventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
