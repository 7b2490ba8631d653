/*
 * Creates KampanyeViewModel instances for Dagger from one ResidentFeaturesUseCase provider. The
 * constructor and create() only hold on to the provider, and get() resolves it and passes the use
 * case to newInstance.
 */
package id.telnovio.mobile.presentation.feature;

import dagger.internal.Factory;

import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KampanyeViewModel_Factory implements Factory<KampanyeViewModel> {
  private final Provider<ResidentFeaturesUseCase> featuresProvider;

  public KampanyeViewModel_Factory(Provider<ResidentFeaturesUseCase> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public KampanyeViewModel get() {
    // The use case is looked up on each call, and each call constructs a new view model.
    return newInstance(featuresProvider.get());
  }

  public static KampanyeViewModel_Factory create(Provider<ResidentFeaturesUseCase> featuresProvider) {
    return new KampanyeViewModel_Factory(featuresProvider);
  }

  public static KampanyeViewModel newInstance(ResidentFeaturesUseCase features) {
    return new KampanyeViewModel(features);
  }
}
