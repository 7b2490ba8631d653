/*
 * Produces GoogleOAuthUrlUseCase objects wired with an AuthRepository. get resolves the repository
 * from the Provider and passes it to newInstance, which can also be called directly when the
 * repository is already at hand.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.AuthRepository;

import javax.inject.Provider;

public final class GoogleOAuthUrlUseCase_Factory implements Factory<GoogleOAuthUrlUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GoogleOAuthUrlUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GoogleOAuthUrlUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  /**
   * Each call makes a new factory around the given provider, so no factory instance is shared.
   */
  public static GoogleOAuthUrlUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new GoogleOAuthUrlUseCase_Factory(authRepositoryProvider);
  }

  public static GoogleOAuthUrlUseCase newInstance(AuthRepository authRepository) {
    return new GoogleOAuthUrlUseCase(authRepository);
  }
}
