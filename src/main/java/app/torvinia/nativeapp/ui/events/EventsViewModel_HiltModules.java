/*
 * Registers EventsViewModel in two Dagger map multibindings keyed by its class through
 * LazyClassKey. BindsModule contributes the instance as a ViewModel and KeyModule contributes the
 * constant true, so the two class keys must match.
 */
package app.torvinia.nativeapp.ui.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventsViewModel.class)
    public abstract ViewModel binds(EventsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
