package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;

import javax.inject.Provider;

/**
 * Supplies the ProductsOverviewCache created by DataModule.
 */
public final class ThirdDataSourceProvider implements Provider<ProductsOverviewCache> {
  public final DataModule module;

  public ThirdDataSourceProvider(DataModule module) {
    this.module = module;
  }

  @Override
  public ProductsOverviewCache get() {
    return provideThirdDataSource(module);
  }

  public static ThirdDataSourceProvider create(DataModule module) {
    return new ThirdDataSourceProvider(module);
  }

  /**
   * Returns the module-produced cache. Each call asks the module again, so any sharing is up to
   * provideProductsOverviewCache.
   */
  public static ProductsOverviewCache provideThirdDataSource(DataModule instance) {
    ProductsOverviewCache cache = instance.provideProductsOverviewCache();
    dagger.internal.Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
