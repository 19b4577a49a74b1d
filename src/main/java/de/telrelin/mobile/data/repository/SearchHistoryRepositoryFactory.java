/*
 * Builds SearchRepositoryImpl objects from a SearchHistoryDataSource, a SearchTermDataSource and
 * an Android Context, either through three providers held by the factory or directly through
 * newInstance. get() draws a fresh value from each provider on every call and builds a new
 * repository, so whether the dependencies are shared depends only on how those providers are
 * scoped.
 */
package de.telrelin.mobile.data.repository;

import android.content.Context;

import de.telrelin.mobile.data.repository.datasource.SearchHistoryDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchTermDataSource;

import javax.inject.Provider;

public final class SearchHistoryRepositoryFactory implements Provider<SearchRepositoryImpl> {
  public final Provider<SearchHistoryDataSource> dataSourceProvider;

  public final Provider<SearchTermDataSource> configProvider;

  public final Provider<Context> contextProvider;

  public SearchHistoryRepositoryFactory(Provider<SearchHistoryDataSource> dataSourceProvider,
      Provider<SearchTermDataSource> configProvider, Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), configProvider.get(), contextProvider.get());
  }

  public static SearchHistoryRepositoryFactory create(
      Provider<SearchHistoryDataSource> dataSourceProvider,
      Provider<SearchTermDataSource> configProvider, Provider<Context> contextProvider) {
    return new SearchHistoryRepositoryFactory(dataSourceProvider, configProvider, contextProvider);
  }

  /**
   * Argument order is history source, term source, then Context, matching the constructor; the
   * parameter called configProvider holds the SearchTermDataSource itself, not a provider.
   */
  public static SearchRepositoryImpl newInstance(SearchHistoryDataSource dataSource,
      SearchTermDataSource configProvider, Context context) {
    return new SearchRepositoryImpl(dataSource, configProvider, context);
  }
}
