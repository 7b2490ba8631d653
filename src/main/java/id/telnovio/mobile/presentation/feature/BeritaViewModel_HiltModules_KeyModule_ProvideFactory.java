/*
 * Supplies BeritaViewModel's key-set marker as a Dagger Factory of Boolean. It delegates to
 * KeyModule's static provide() and shares one stateless instance.
 */
package id.telnovio.mobile.presentation.feature;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BeritaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide() is boxed to Boolean here.
    return provide();
  }

  public static BeritaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // and the JVM makes that initialization thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BeritaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BeritaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeritaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
