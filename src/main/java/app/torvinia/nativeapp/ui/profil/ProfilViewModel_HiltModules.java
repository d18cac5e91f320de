/*
 * Registers ProfilViewModel with Hilt through two Dagger modules keyed by a lazy class key.
 * KeyModule contributes a true marker to a map under that key, and BindsModule contributes the
 * view model itself, typed as ViewModel, to a second map under the same key.
 */
package app.torvinia.nativeapp.ui.profil;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfilViewModel_HiltModules {
  private ProfilViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfilViewModel.class)
    public static boolean provide() {
      // Only the presence of the key carries meaning; the value is constantly true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfilViewModel.class)
    public abstract ViewModel binds(ProfilViewModel viewModel);
  }
}
