/*
 * Creates PengaduanViewModel instances for Dagger from one ResidentFeaturesUseCase provider. The
 * constructor and create() only store the provider, and get() resolves it and hands the use case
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
public final class PengaduanViewModel_Factory implements Factory<PengaduanViewModel> {
  private final Provider<ResidentFeaturesUseCase> featuresProvider;

  public PengaduanViewModel_Factory(Provider<ResidentFeaturesUseCase> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public PengaduanViewModel get() {
    // The provider is queried on every call, and each call constructs a new view model.
    return newInstance(featuresProvider.get());
  }

  public static PengaduanViewModel_Factory create(
      Provider<ResidentFeaturesUseCase> featuresProvider) {
    return new PengaduanViewModel_Factory(featuresProvider);
  }

  public static PengaduanViewModel newInstance(ResidentFeaturesUseCase features) {
    return new PengaduanViewModel(features);
  }
}
