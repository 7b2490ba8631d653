/*
 * Supplies SelectTenantUseCase instances that need a PlatformRepository. The repository provider
 * is captured when the factory is built through create or the constructor, and it is read again
 * each time get runs, with newInstance doing the actual construction.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.PlatformRepository;

import javax.inject.Provider;

public final class SelectTenantUseCase_Factory implements Factory<SelectTenantUseCase> {
  private final Provider<PlatformRepository> platformRepositoryProvider;

  public SelectTenantUseCase_Factory(Provider<PlatformRepository> platformRepositoryProvider) {
    this.platformRepositoryProvider = platformRepositoryProvider;
  }

  @Override
  public SelectTenantUseCase get() {
    return newInstance(platformRepositoryProvider.get());
  }

  public static SelectTenantUseCase_Factory create(
      Provider<PlatformRepository> platformRepositoryProvider) {
    return new SelectTenantUseCase_Factory(platformRepositoryProvider);
  }

  /**
   * Usable without a factory when the repository is already in hand.
   */
  public static SelectTenantUseCase newInstance(PlatformRepository platformRepository) {
    return new SelectTenantUseCase(platformRepository);
  }
}
