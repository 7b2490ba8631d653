/*
 * Registers LaporanViewModel with Hilt through two modules sharing one class key. BindsModule
 * places the view model in the ViewModel map, and KeyModule places a true marker in the key set
 * map.
 */
package id.telnovio.mobile.presentation.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaporanViewModel_HiltModules {
  private LaporanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LaporanViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LaporanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaporanViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value stored is the constant true; the entry's class key names the view model it
      // stands for.
      return true;
    }
  }
}
