/*
 * Resolves SearchHistoryDataSource by taking a SearchTermLocalDataSource from the wrapped
 * provider. It calls AppModule.bindWishlistDatasource on that object, checks it for null and
 * returns the same object. The constructor and create only store their arguments, and get runs the
 * provider each time it is called.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.SearchHistoryDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchTermLocalDataSource;

import javax.inject.Provider;

public final class DataSourceFactory implements Provider {
  public final AppModule module;

  public final Provider<SearchTermLocalDataSource> provider;

  public DataSourceFactory(AppModule module, Provider<SearchTermLocalDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SearchHistoryDataSource get() {
    return provideDataSource(module, provider.get());
  }

  public static DataSourceFactory create(AppModule module,
      Provider<SearchTermLocalDataSource> provider) {
    return new DataSourceFactory(module, provider);
  }

  public static SearchHistoryDataSource provideDataSource(AppModule module,
      SearchTermLocalDataSource searchTermLocalDataSource) {
    module.bindWishlistDatasource(searchTermLocalDataSource);
    // The check runs after the module call, so a null argument reaches bindWishlistDatasource
    // before the exception is thrown.
    dagger.internal.Preconditions.checkNotNullFromProvides(searchTermLocalDataSource);
    return searchTermLocalDataSource;
  }
}
