/*
 * Creates PasarViewModel instances for Dagger from one ResidentFeaturesUseCase provider. The
 * constructor and create() only keep the provider, and get() resolves it and passes the use case
 * to newInstance.
 */
package id.telnovio.mobile.presentation.feature;

import dagger.internal.Factory;

import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasarViewModel_Factory implements Factory<PasarViewModel> {
  private final Provider<ResidentFeaturesUseCase> featuresProvider;

  public PasarViewModel_Factory(Provider<ResidentFeaturesUseCase> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public PasarViewModel get() {
    // The use case is fetched on each call, and each call constructs a fresh view model.
    return newInstance(featuresProvider.get());
  }

  public static PasarViewModel_Factory create(Provider<ResidentFeaturesUseCase> featuresProvider) {
    return new PasarViewModel_Factory(featuresProvider);
  }

  public static PasarViewModel newInstance(ResidentFeaturesUseCase features) {
    return new PasarViewModel(features);
  }
}
