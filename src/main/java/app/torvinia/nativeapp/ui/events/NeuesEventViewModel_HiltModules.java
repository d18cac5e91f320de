/*
 * Registers NeuesEventViewModel in two Dagger map multibindings, both keyed by its class through
 * LazyClassKey. BindsModule supplies the instance typed as ViewModel and KeyModule supplies the
 * constant true, so the two keys must remain identical.
 */
package app.torvinia.nativeapp.ui.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NeuesEventViewModel_HiltModules {
  private NeuesEventViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NeuesEventViewModel.class)
    public abstract ViewModel binds(NeuesEventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NeuesEventViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
