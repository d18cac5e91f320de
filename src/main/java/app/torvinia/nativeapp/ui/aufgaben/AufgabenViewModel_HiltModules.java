/*
 * Registers AufgabenViewModel under its class key in two maps. KeyModule adds a true marker and
 * BindsModule binds the view model as a ViewModel, so both maps hold an entry for the same class.
 */
package app.torvinia.nativeapp.ui.aufgaben;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AufgabenViewModel_HiltModules {
  private AufgabenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AufgabenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AufgabenViewModel.class)
    public abstract ViewModel binds(AufgabenViewModel vm);
  }
}
