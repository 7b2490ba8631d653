/*
 * Supplies the ApiConfiguration by calling the CoreConfigModule singleton. It needs no inputs, so
 * one stateless factory instance serves every request.
 */
package id.telnovio.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.telnovio.core.network.ApiConfiguration;

public final class CoreConfigModule_ProvideApiConfigurationFactory implements Factory<ApiConfiguration> {
  @Override
  public ApiConfiguration get() {
    // Each call asks the module again, and nothing is cached here.
    return provideApiConfiguration();
  }

  public static CoreConfigModule_ProvideApiConfigurationFactory create() {
    // The holder class defers creating that shared instance until it is first used.
    return InstanceHolder.INSTANCE;
  }

  public static ApiConfiguration provideApiConfiguration() {
    // A null from the module fails here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(CoreConfigModule.INSTANCE.provideApiConfiguration());
  }

  private static final class InstanceHolder {
    private static final CoreConfigModule_ProvideApiConfigurationFactory INSTANCE = new CoreConfigModule_ProvideApiConfigurationFactory();
  }
}
