/*
 * Creates SuratViewModel instances for Dagger from one ResidentFeaturesUseCase provider. The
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
public final class SuratViewModel_Factory implements Factory<SuratViewModel> {
  private final Provider<ResidentFeaturesUseCase> featuresProvider;

  public SuratViewModel_Factory(Provider<ResidentFeaturesUseCase> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SuratViewModel get() {
    // The use case is looked up on each call, and every call builds a new view model.
    return newInstance(featuresProvider.get());
  }

  public static SuratViewModel_Factory create(Provider<ResidentFeaturesUseCase> featuresProvider) {
    return new SuratViewModel_Factory(featuresProvider);
  }

  public static SuratViewModel newInstance(ResidentFeaturesUseCase features) {
    return new SuratViewModel(features);
  }
}
