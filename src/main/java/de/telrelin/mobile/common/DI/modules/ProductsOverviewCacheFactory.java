/*
 * Thin Provider over DataModule.provideProductsOverviewCache, which keeps one cache per screen id.
 * Factories built on modules for the same screen therefore hand out the same cache, and different
 * screens get separate caches.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;

import javax.inject.Provider;

/**
 * Supplies the ProductsOverviewCache created by DataModule.
 */
public final class ProductsOverviewCacheFactory implements Provider<ProductsOverviewCache> {
  /**
   * Its screen id selects which screen's cache is returned.
   */
  public final DataModule module;

  public ProductsOverviewCacheFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ProductsOverviewCache get() {
    return provideProductsOverviewCache(module);
  }

  public static ProductsOverviewCacheFactory create(DataModule module) {
    return new ProductsOverviewCacheFactory(module);
  }

  /**
   * Returns the module-produced cache. Each call asks the module again, so any sharing is up to
   * provideProductsOverviewCache.
   */
  public static ProductsOverviewCache provideProductsOverviewCache(DataModule instance) {
    ProductsOverviewCache cache = instance.provideProductsOverviewCache();
    // Throws a NullPointerException if the module returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
