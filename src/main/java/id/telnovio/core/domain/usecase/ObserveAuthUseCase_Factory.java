/*
 * Turns a Provider of AuthRepository into ObserveAuthUseCase instances for injection. The provider
 * is stored once in the constructor and queried on each get, so the repository is resolved per
 * request.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.AuthRepository;

import javax.inject.Provider;

public final class ObserveAuthUseCase_Factory implements Factory<ObserveAuthUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ObserveAuthUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ObserveAuthUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static ObserveAuthUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ObserveAuthUseCase_Factory(authRepositoryProvider);
  }

  /**
   * Bypasses any provider, because the caller supplies the repository directly.
   */
  public static ObserveAuthUseCase newInstance(AuthRepository authRepository) {
    return new ObserveAuthUseCase(authRepository);
  }
}
