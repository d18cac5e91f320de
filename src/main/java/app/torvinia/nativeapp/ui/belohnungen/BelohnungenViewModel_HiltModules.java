/*
 * Registers BelohnungenViewModel in two Dagger map multibindings keyed by its class through
 * LazyClassKey. BindsModule contributes the instance typed as ViewModel. KeyModule contributes
 * true under the same key, so the Boolean map lists this class as a registered entry.
 */
package app.torvinia.nativeapp.ui.belohnungen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BelohnungenViewModel_HiltModules {
  private BelohnungenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BelohnungenViewModel.class)
    public abstract ViewModel binds(BelohnungenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BelohnungenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
