/*
 * Factory exposed as one shared instance, yet each get() returns a new UserInfoDataSource, so
 * callers do not share a data source through it.
 */
package de.telrelin.mobile.data.repository.datasource;

import javax.inject.Provider;

public final class ProductsOverviewCacheProvider implements Provider<UserInfoDataSource> {
  @Override
  public UserInfoDataSource get() {
    return createProductsOverviewCache();
  }

  public static ProductsOverviewCacheProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static UserInfoDataSource createProductsOverviewCache() {
    return new UserInfoDataSource();
  }

  /**
   * The instance is created when this nested class is first used.
   */
  public static final class SingletonHolder {
    public static final ProductsOverviewCacheProvider INSTANCE = new ProductsOverviewCacheProvider();

    public static ProductsOverviewCacheProvider getInstance() {
      return INSTANCE;
    }
  }
}
