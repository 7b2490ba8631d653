/*
 * Provides RequestMagicLinkUseCase objects backed by an AuthRepository taken from a Provider. The
 * flow is create to build the factory, then get, which fetches the repository and delegates
 * construction to newInstance.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.AuthRepository;

import javax.inject.Provider;

public final class RequestMagicLinkUseCase_Factory implements Factory<RequestMagicLinkUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public RequestMagicLinkUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestMagicLinkUseCase get() {
    // A fresh use case is constructed for each get.
    return newInstance(authRepositoryProvider.get());
  }

  public static RequestMagicLinkUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new RequestMagicLinkUseCase_Factory(authRepositoryProvider);
  }

  public static RequestMagicLinkUseCase newInstance(AuthRepository authRepository) {
    return new RequestMagicLinkUseCase(authRepository);
  }
}
