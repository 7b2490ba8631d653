/*
 * Supplies KampanyeViewModel's key-set marker as a Dagger Factory of Boolean. It delegates to
 * KeyModule's static provide() and hands out one shared stateless instance.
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
public final class KampanyeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is boxed into a Boolean.
    return provide();
  }

  public static KampanyeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder is initialized on first access, so the single instance is created lazily
    // and the JVM makes that initialization thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KampanyeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KampanyeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KampanyeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
