/*
 * Provides SavePopItemInteractor instances through javax.inject Provider. The repository used is
 * the data.repository ProductsOverviewRepository, paired with a Context. get resolves both
 * providers on each call and builds a new interactor through newInstance, and create stores the
 * providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class ProductSearchFactory implements Provider {
  public final Provider<ProductsOverviewRepository> storeDataProvider;

  public final Provider<Context> contextProvider;

  public ProductSearchFactory(Provider<ProductsOverviewRepository> storeDataProvider,
      Provider<Context> contextProvider) {
    this.storeDataProvider = storeDataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SavePopItemInteractor get() {
    // The order is the repository and then the context, as the interactor's constructor expects.
    return newInstance(storeDataProvider.get(), contextProvider.get());
  }

  public static ProductSearchFactory create(
      Provider<ProductsOverviewRepository> storeDataProvider, Provider<Context> contextProvider) {
    return new ProductSearchFactory(storeDataProvider, contextProvider);
  }

  public static SavePopItemInteractor newInstance(ProductsOverviewRepository storeData,
      Context context) {
    return new SavePopItemInteractor(storeData, context);
  }
}
