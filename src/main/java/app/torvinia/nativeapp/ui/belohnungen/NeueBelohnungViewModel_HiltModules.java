/*
 * Registers NeueBelohnungViewModel in two Dagger map multibindings keyed by its class. BindsModule
 * maps the key to the instance typed as ViewModel. KeyModule maps the same key to true. Both
 * modules are never instantiated: BindsModule is abstract, and KeyModule only has a private
 * constructor and a static method.
 */
package app.torvinia.nativeapp.ui.belohnungen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NeueBelohnungViewModel_HiltModules {
  private NeueBelohnungViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NeueBelohnungViewModel.class)
    public abstract ViewModel binds(NeueBelohnungViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true; removing this method would leave the class out of the Boolean map
     * while it stayed in the ViewModel map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NeueBelohnungViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
