/*
 * Builds AuthViewModel instances for Dagger. It takes one value from each of three providers: the
 * magic-link use case, the OAuth URL use case and the platform repository. These are passed to the
 * view model's constructor in that order. The providers are stored at construction, and none is
 * resolved until get() runs.
 */
package id.telnovio.mobile.presentation.auth;

import dagger.internal.Factory;

import id.telnovio.core.domain.usecase.GoogleOAuthUrlUseCase;
import id.telnovio.core.domain.usecase.RequestMagicLinkUseCase;
import id.telnovio.core.repository.PlatformRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  // The three provider fields are final and set once by the constructor. Each is read only inside
  // get().
  private final Provider<RequestMagicLinkUseCase> requestMagicLinkUseCaseProvider;

  private final Provider<GoogleOAuthUrlUseCase> googleOAuthUrlUseCaseProvider;

  private final Provider<PlatformRepository> platformRepositoryProvider;

  public AuthViewModel_Factory(
      Provider<RequestMagicLinkUseCase> requestMagicLinkUseCaseProvider,
      Provider<GoogleOAuthUrlUseCase> googleOAuthUrlUseCaseProvider,
      Provider<PlatformRepository> platformRepositoryProvider) {
    this.requestMagicLinkUseCaseProvider = requestMagicLinkUseCaseProvider;
    this.googleOAuthUrlUseCaseProvider = googleOAuthUrlUseCaseProvider;
    this.platformRepositoryProvider = platformRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // Each call resolves all three providers at that moment and constructs a new view model, so
    // the factory holds no view model of its own.
    return newInstance(requestMagicLinkUseCaseProvider.get(), googleOAuthUrlUseCaseProvider.get(), platformRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(
      Provider<RequestMagicLinkUseCase> requestMagicLinkUseCaseProvider,
      Provider<GoogleOAuthUrlUseCase> googleOAuthUrlUseCaseProvider,
      Provider<PlatformRepository> platformRepositoryProvider) {
    return new AuthViewModel_Factory(requestMagicLinkUseCaseProvider, googleOAuthUrlUseCaseProvider, platformRepositoryProvider);
  }

  // newInstance is static so callers that already hold the three dependencies can build the view
  // model without any providers.
  public static AuthViewModel newInstance(RequestMagicLinkUseCase requestMagicLinkUseCase,
      GoogleOAuthUrlUseCase googleOAuthUrlUseCase, PlatformRepository platformRepository) {
    return new AuthViewModel(requestMagicLinkUseCase, googleOAuthUrlUseCase, platformRepository);
  }
}
