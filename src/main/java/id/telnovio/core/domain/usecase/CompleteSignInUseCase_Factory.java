/*
 * Creates CompleteSignInUseCase instances for injection, taking the AuthRepository from a stored
 * Provider. create wraps a provider in a new factory, and get resolves it and hands off to
 * newInstance, the single place the constructor is called.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.AuthRepository;

import javax.inject.Provider;

public final class CompleteSignInUseCase_Factory implements Factory<CompleteSignInUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public CompleteSignInUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public CompleteSignInUseCase get() {
    // Nothing is cached, so each get returns a fresh use case.
    return newInstance(authRepositoryProvider.get());
  }

  public static CompleteSignInUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new CompleteSignInUseCase_Factory(authRepositoryProvider);
  }

  public static CompleteSignInUseCase newInstance(AuthRepository authRepository) {
    return new CompleteSignInUseCase(authRepository);
  }
}
