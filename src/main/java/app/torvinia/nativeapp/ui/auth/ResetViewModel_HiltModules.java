/*
 * Registers ResetViewModel in two Dagger map multibindings keyed by its class. BindsModule maps
 * the key to the instance typed as ViewModel. KeyModule maps the same key to true, so the Boolean
 * map lists the class alongside the others.
 */
package app.torvinia.nativeapp.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResetViewModel_HiltModules {
  private ResetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResetViewModel.class)
    public abstract ViewModel binds(ResetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant true; only the key carries information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ResetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
