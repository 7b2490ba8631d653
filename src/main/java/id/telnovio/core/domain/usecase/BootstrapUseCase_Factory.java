/*
 * Builds a BootstrapUseCase from an AuthRepository and a PlatformRepository, each pulled from its
 * Provider at the moment get is called. The static create method wires the providers into a
 * factory, while newInstance lets callers that already hold both repositories skip the providers.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.AuthRepository;
import id.telnovio.core.repository.PlatformRepository;

import javax.inject.Provider;

public final class BootstrapUseCase_Factory implements Factory<BootstrapUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PlatformRepository> platformRepositoryProvider;

  public BootstrapUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<PlatformRepository> platformRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.platformRepositoryProvider = platformRepositoryProvider;
  }

  @Override
  public BootstrapUseCase get() {
    // Both providers are queried on every get, so a new use case is built each time. Whether the
    // repositories themselves are shared depends on those providers.
    return newInstance(authRepositoryProvider.get(), platformRepositoryProvider.get());
  }

  public static BootstrapUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PlatformRepository> platformRepositoryProvider) {
    return new BootstrapUseCase_Factory(authRepositoryProvider, platformRepositoryProvider);
  }

  public static BootstrapUseCase newInstance(AuthRepository authRepository,
      PlatformRepository platformRepository) {
    return new BootstrapUseCase(authRepository, platformRepository);
  }
}
