/*
 * Registers WelcomeViewModel in two Dagger map multibindings under the same lazy class key:
 * BindsModule puts the instance into a map of ViewModel, and KeyModule puts a true entry into a
 * map of Boolean.
 */
package app.torvinia.nativeapp.ui.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WelcomeViewModel.class)
    public abstract ViewModel binds(WelcomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key, the view model class, carries information here, because the value is always
     * true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WelcomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
