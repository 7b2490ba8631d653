/*
 * Creates IuranViewModel instances for Dagger from one ResidentFeaturesUseCase provider. The
 * constructor and create() only keep the provider, and get() resolves it and passes the result to
 * newInstance.
 */
package id.telnovio.mobile.presentation.feature;

import dagger.internal.Factory;

import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IuranViewModel_Factory implements Factory<IuranViewModel> {
  private final Provider<ResidentFeaturesUseCase> featuresProvider;

  public IuranViewModel_Factory(Provider<ResidentFeaturesUseCase> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public IuranViewModel get() {
    // The provider is queried on each call, and every call builds a fresh view model.
    return newInstance(featuresProvider.get());
  }

  public static IuranViewModel_Factory create(Provider<ResidentFeaturesUseCase> featuresProvider) {
    return new IuranViewModel_Factory(featuresProvider);
  }

  public static IuranViewModel newInstance(ResidentFeaturesUseCase features) {
    return new IuranViewModel(features);
  }
}
