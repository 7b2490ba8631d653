/*
 * Builds ResidentFeaturesUseCase objects from a ResidentRepository supplied through a Provider.
 * get resolves the repository on each call and passes it to newInstance, so every request receives
 * its own use case. create is the entry point that wraps a provider in a factory.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.ResidentRepository;

import javax.inject.Provider;

public final class ResidentFeaturesUseCase_Factory implements Factory<ResidentFeaturesUseCase> {
  private final Provider<ResidentRepository> residentRepositoryProvider;

  public ResidentFeaturesUseCase_Factory(
      Provider<ResidentRepository> residentRepositoryProvider) {
    this.residentRepositoryProvider = residentRepositoryProvider;
  }

  @Override
  public ResidentFeaturesUseCase get() {
    return newInstance(residentRepositoryProvider.get());
  }

  public static ResidentFeaturesUseCase_Factory create(
      Provider<ResidentRepository> residentRepositoryProvider) {
    return new ResidentFeaturesUseCase_Factory(residentRepositoryProvider);
  }

  public static ResidentFeaturesUseCase newInstance(ResidentRepository residentRepository) {
    return new ResidentFeaturesUseCase(residentRepository);
  }
}
