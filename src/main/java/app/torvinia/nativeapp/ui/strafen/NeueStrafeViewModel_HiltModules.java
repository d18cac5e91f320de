/*
 * Registers NeueStrafeViewModel with Hilt through two Dagger modules that share a lazy class key.
 * KeyModule puts a true marker into a key map, and BindsModule maps the same key to the
 * NeueStrafeViewModel binding, exposed as ViewModel.
 */
package app.torvinia.nativeapp.ui.strafen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NeueStrafeViewModel_HiltModules {
  private NeueStrafeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NeueStrafeViewModel.class)
    public static boolean provide() {
      // The returned true is a fixed marker; only the key it is stored under varies between
      // modules.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NeueStrafeViewModel.class)
    public abstract ViewModel binds(NeueStrafeViewModel viewModel);
  }
}
