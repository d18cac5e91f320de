/*
 * Registers RegisterViewModel in two Dagger map multibindings keyed by its class. BindsModule
 * contributes the instance as a ViewModel, and KeyModule contributes true under the same key. Both
 * modules have private constructors because Dagger only reads their annotated methods and never
 * instantiates them.
 */
package app.torvinia.nativeapp.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the value only records the key's presence, so a changed or missing
     * entry alters what the Boolean map holds for RegisterViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
