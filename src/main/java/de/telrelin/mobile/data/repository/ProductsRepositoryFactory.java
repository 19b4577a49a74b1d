/*
 * Builds ProductsRepositoryImpl instances for dependency injection. Four providers are resolved
 * when get() runs. The carousel data source provider is handed to the repository unresolved, so
 * the repository can obtain a factory from it each time it builds a mapped carousel list. create()
 * wraps the five providers in a factory, and newInstance() builds the repository from resolved
 * values plus that provider.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;

import javax.inject.Provider;

public final class ProductsRepositoryFactory implements Provider<ProductsRepositoryImpl> {
  public final Provider<ProductRemoteDataSource> remoteApiProvider;

  public final Provider<LocalConfigDataSource> configSourceProvider;

  public final Provider<ProductsOverviewCache> productCacheProvider;

  /**
   * Supplies the overview factory that the repository keeps for its shared product carousel and
   * its overview observer.
   */
  public final Provider<ProductsOverviewDataSourceFactory> productsDataSourceProvider;

  public final Provider<CarouselProductsDataSourceFactory> carouselDataSourceProvider;

  public ProductsRepositoryFactory(Provider<ProductRemoteDataSource> remoteApiProvider,
      Provider<LocalConfigDataSource> configSourceProvider,
      Provider<ProductsOverviewCache> productCacheProvider,
      Provider<ProductsOverviewDataSourceFactory> productsDataSourceProvider,
      Provider<CarouselProductsDataSourceFactory> carouselDataSourceProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.configSourceProvider = configSourceProvider;
    this.productCacheProvider = productCacheProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.carouselDataSourceProvider = carouselDataSourceProvider;
  }

  @Override
  public ProductsRepositoryImpl get() {
    // The carousel provider itself, not its get() result, is passed on; ProductsRepositoryImpl
    // calls get() on it once per observeMappedCarouselProducts call.
    return newInstance(remoteApiProvider.get(), configSourceProvider.get(),
            productCacheProvider.get(), productsDataSourceProvider.get(),
            carouselDataSourceProvider);
  }

  /**
   * Unlike the other parameters, the last one is a provider, matching the repository constructor.
   */
  public static ProductsRepositoryImpl newInstance(ProductRemoteDataSource remoteApi,
      LocalConfigDataSource configSource, ProductsOverviewCache productCache,
      ProductsOverviewDataSourceFactory productsDataSource,
      Provider<CarouselProductsDataSourceFactory> carouselDataSource) {
    return new ProductsRepositoryImpl(remoteApi, configSource, productCache, productsDataSource, carouselDataSource);
  }

  public static ProductsRepositoryFactory create(
      Provider<ProductRemoteDataSource> remoteApiProvider,
      Provider<LocalConfigDataSource> configSourceProvider,
      Provider<ProductsOverviewCache> productCacheProvider,
      Provider<ProductsOverviewDataSourceFactory> productsDataSourceProvider,
      Provider<CarouselProductsDataSourceFactory> carouselDataSourceProvider) {
    return new ProductsRepositoryFactory(remoteApiProvider, configSourceProvider, productCacheProvider, productsDataSourceProvider, carouselDataSourceProvider);
  }

}
