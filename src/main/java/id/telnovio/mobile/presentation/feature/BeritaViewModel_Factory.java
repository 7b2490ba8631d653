/*
 * Creates BeritaViewModel instances for Dagger from a single ResidentFeaturesUseCase provider. The
 * constructor and create() only store that provider, and get() resolves it and hands the result to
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
public final class BeritaViewModel_Factory implements Factory<BeritaViewModel> {
  private final Provider<ResidentFeaturesUseCase> featuresProvider;

  public BeritaViewModel_Factory(Provider<ResidentFeaturesUseCase> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public BeritaViewModel get() {
    // The use case is fetched on every call, and each call constructs a new view model.
    return newInstance(featuresProvider.get());
  }

  public static BeritaViewModel_Factory create(Provider<ResidentFeaturesUseCase> featuresProvider) {
    return new BeritaViewModel_Factory(featuresProvider);
  }

  public static BeritaViewModel newInstance(ResidentFeaturesUseCase features) {
    return new BeritaViewModel(features);
  }
}
