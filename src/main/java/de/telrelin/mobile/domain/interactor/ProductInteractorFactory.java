/*
 * Provides SaveCarouselProductUseCase instances through javax.inject Provider from a
 * ProductsOverviewRepository and a Context. The repository type is the one from the
 * data.repository package, not the domain.repository one. get resolves both providers per call and
 * hands them to newInstance.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class ProductInteractorFactory implements Provider {
  public final Provider<ProductsOverviewRepository> storeDataProvider;

  public final Provider<Context> contextProvider;

  public ProductInteractorFactory(Provider<ProductsOverviewRepository> storeDataProvider,
      Provider<Context> contextProvider) {
    this.storeDataProvider = storeDataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveCarouselProductUseCase get() {
    // The repository comes first, then the context, matching the use case's constructor.
    return newInstance(storeDataProvider.get(), contextProvider.get());
  }

  public static ProductInteractorFactory create(
      Provider<ProductsOverviewRepository> storeDataProvider, Provider<Context> contextProvider) {
    return new ProductInteractorFactory(storeDataProvider, contextProvider);
  }

  public static SaveCarouselProductUseCase newInstance(ProductsOverviewRepository storeData,
      Context context) {
    return new SaveCarouselProductUseCase(storeData, context);
  }
}
