/*
 * Builds AppViewModel instances for Dagger. It holds one Provider per constructor dependency and
 * resolves all nine on every get() call before passing them to newInstance. The static create
 * method wraps a set of providers in a factory, while newInstance takes already resolved
 * dependencies and calls the constructor directly.
 */
package id.telnovio.mobile.presentation;

import dagger.internal.Factory;

import id.telnovio.core.domain.usecase.BootstrapUseCase;
import id.telnovio.core.domain.usecase.CompleteSignInUseCase;
import id.telnovio.core.domain.usecase.ExchangeMagicLinkVerifyUseCase;
import id.telnovio.core.domain.usecase.LogoutUseCase;
import id.telnovio.core.domain.usecase.ObserveAuthUseCase;
import id.telnovio.core.domain.usecase.SelectTenantUseCase;
import id.telnovio.core.local.SecureTokenStore;
import id.telnovio.core.network.AuthTokenProvider;
import id.telnovio.core.network.TenantHeaderProvider;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the binding graph calls get() whenever an AppViewModel is
 * needed.
 */
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  /**
   * Each field holds a Provider rather than a value, so dependencies are resolved lazily at each
   * get() call and not when the factory is built.
   */
  private final Provider<BootstrapUseCase> bootstrapUseCaseProvider;

  private final Provider<SelectTenantUseCase> selectTenantUseCaseProvider;

  private final Provider<CompleteSignInUseCase> completeSignInUseCaseProvider;

  private final Provider<ExchangeMagicLinkVerifyUseCase> exchangeMagicLinkVerifyUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<TenantHeaderProvider> tenantHeaderProvider;

  private final Provider<AuthTokenProvider> authTokenProvider;

  private final Provider<SecureTokenStore> tokenStoreProvider;

  private final Provider<ObserveAuthUseCase> observeAuthUseCaseProvider;

  /**
   * Stores the providers as given; nothing is resolved here.
   */
  public AppViewModel_Factory(Provider<BootstrapUseCase> bootstrapUseCaseProvider,
      Provider<SelectTenantUseCase> selectTenantUseCaseProvider,
      Provider<CompleteSignInUseCase> completeSignInUseCaseProvider,
      Provider<ExchangeMagicLinkVerifyUseCase> exchangeMagicLinkVerifyUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<TenantHeaderProvider> tenantHeaderProvider,
      Provider<AuthTokenProvider> authTokenProvider, Provider<SecureTokenStore> tokenStoreProvider,
      Provider<ObserveAuthUseCase> observeAuthUseCaseProvider) {
    this.bootstrapUseCaseProvider = bootstrapUseCaseProvider;
    this.selectTenantUseCaseProvider = selectTenantUseCaseProvider;
    this.completeSignInUseCaseProvider = completeSignInUseCaseProvider;
    this.exchangeMagicLinkVerifyUseCaseProvider = exchangeMagicLinkVerifyUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.tenantHeaderProvider = tenantHeaderProvider;
    this.authTokenProvider = authTokenProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.observeAuthUseCaseProvider = observeAuthUseCaseProvider;
  }

  /**
   * Java evaluates arguments left to right, so the bootstrap use case is resolved first and the
   * auth observer last. Each call returns a new AppViewModel. Whether the dependencies are shared
   * between calls depends on how each provider is scoped.
   */
  @Override
  public AppViewModel get() {
    return newInstance(bootstrapUseCaseProvider.get(), selectTenantUseCaseProvider.get(), completeSignInUseCaseProvider.get(), exchangeMagicLinkVerifyUseCaseProvider.get(), logoutUseCaseProvider.get(), tenantHeaderProvider.get(), authTokenProvider.get(), tokenStoreProvider.get(), observeAuthUseCaseProvider.get());
  }

  /**
   * Static counterpart to the constructor with the same parameter order, so a caller does not use
   * new directly.
   */
  public static AppViewModel_Factory create(
      Provider<BootstrapUseCase> bootstrapUseCaseProvider,
      Provider<SelectTenantUseCase> selectTenantUseCaseProvider,
      Provider<CompleteSignInUseCase> completeSignInUseCaseProvider,
      Provider<ExchangeMagicLinkVerifyUseCase> exchangeMagicLinkVerifyUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<TenantHeaderProvider> tenantHeaderProvider,
      Provider<AuthTokenProvider> authTokenProvider, Provider<SecureTokenStore> tokenStoreProvider,
      Provider<ObserveAuthUseCase> observeAuthUseCaseProvider) {
    return new AppViewModel_Factory(bootstrapUseCaseProvider, selectTenantUseCaseProvider, completeSignInUseCaseProvider, exchangeMagicLinkVerifyUseCaseProvider, logoutUseCaseProvider, tenantHeaderProvider, authTokenProvider, tokenStoreProvider, observeAuthUseCaseProvider);
  }

  /**
   * The argument order must match AppViewModel's constructor. Because all nine types differ, a
   * mismatch fails to compile rather than wiring the wrong dependency.
   */
  public static AppViewModel newInstance(BootstrapUseCase bootstrapUseCase,
      SelectTenantUseCase selectTenantUseCase, CompleteSignInUseCase completeSignInUseCase,
      ExchangeMagicLinkVerifyUseCase exchangeMagicLinkVerifyUseCase,
      LogoutUseCase logoutUseCase, TenantHeaderProvider tenantHeaderProvider,
      AuthTokenProvider authTokenProvider, SecureTokenStore tokenStore,
      ObserveAuthUseCase observeAuthUseCase) {
    return new AppViewModel(bootstrapUseCase, selectTenantUseCase, completeSignInUseCase, exchangeMagicLinkVerifyUseCase, logoutUseCase, tenantHeaderProvider, authTokenProvider, tokenStore, observeAuthUseCase);
  }
}
