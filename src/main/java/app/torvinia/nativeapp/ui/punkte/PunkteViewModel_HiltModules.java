/*
 * Declares the two Dagger modules that register PunkteViewModel with Hilt under a lazy class key.
 * KeyModule adds a true marker to a key map, and BindsModule adds the PunkteViewModel binding,
 * upcast to ViewModel, to a map of view models.
 */
package app.torvinia.nativeapp.ui.punkte;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PunkteViewModel_HiltModules {
  private PunkteViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PunkteViewModel.class)
    public static boolean provide() {
      // Only the key's presence carries meaning; the value is constantly true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PunkteViewModel.class)
    public abstract ViewModel binds(PunkteViewModel viewModel);
  }
}
