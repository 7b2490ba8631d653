/*
 * Creates LaporanViewModel instances for Dagger from one ResidentFeaturesUseCase provider. The
 * constructor and create() only store the provider, and get() resolves it and feeds the use case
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
public final class LaporanViewModel_Factory implements Factory<LaporanViewModel> {
  private final Provider<ResidentFeaturesUseCase> featuresProvider;

  public LaporanViewModel_Factory(Provider<ResidentFeaturesUseCase> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LaporanViewModel get() {
    // The provider is resolved anew on each call, and each call builds a new view model.
    return newInstance(featuresProvider.get());
  }

  public static LaporanViewModel_Factory create(Provider<ResidentFeaturesUseCase> featuresProvider) {
    return new LaporanViewModel_Factory(featuresProvider);
  }

  public static LaporanViewModel newInstance(ResidentFeaturesUseCase features) {
    return new LaporanViewModel(features);
  }
}
