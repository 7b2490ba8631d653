/*
 * Supplies ExchangeMagicLinkVerifyUseCase objects that depend only on an AuthRepository. The
 * repository is looked up through the held Provider inside get, not when the factory is created,
 * so the lookup waits until a use case is actually requested.
 */
package id.telnovio.core.domain.usecase;

import dagger.internal.Factory;

import id.telnovio.core.repository.AuthRepository;

import javax.inject.Provider;

public final class ExchangeMagicLinkVerifyUseCase_Factory implements Factory<ExchangeMagicLinkVerifyUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ExchangeMagicLinkVerifyUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ExchangeMagicLinkVerifyUseCase get() {
    // Every call yields a separate instance.
    return newInstance(authRepositoryProvider.get());
  }

  public static ExchangeMagicLinkVerifyUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ExchangeMagicLinkVerifyUseCase_Factory(authRepositoryProvider);
  }

  public static ExchangeMagicLinkVerifyUseCase newInstance(AuthRepository authRepository) {
    return new ExchangeMagicLinkVerifyUseCase(authRepository);
  }
}
