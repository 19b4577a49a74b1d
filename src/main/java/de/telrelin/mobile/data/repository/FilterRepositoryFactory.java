/*
 * Builds FilterRepositoryImpl instances for dependency injection. The factory keeps one provider
 * per constructor dependency. get() resolves all three and hands them to newInstance, create()
 * wraps a set of providers, and newInstance() builds the repository from values already resolved.
 * Each get() call constructs a new repository, and that constructor also points the remote data
 * source at the product base URL.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.FilterState;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;

import javax.inject.Provider;

public final class FilterRepositoryFactory implements Provider<FilterRepositoryImpl> {
  public final Provider<ProductRemoteDataSource> remoteApiProvider;

  public final Provider<LocalConfigDataSource> configSourceProvider;

  public final Provider<FilterState> filterCacheProvider;

  public FilterRepositoryFactory(Provider<ProductRemoteDataSource> remoteApiProvider,
      Provider<LocalConfigDataSource> configSourceProvider,
      Provider<FilterState> filterCacheProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.configSourceProvider = configSourceProvider;
    this.filterCacheProvider = filterCacheProvider;
  }

  @Override
  public FilterRepositoryImpl get() {
    // Dependencies are resolved in constructor order: remote API, local config, then filter state.
    return newInstance(remoteApiProvider.get(), configSourceProvider.get(), filterCacheProvider.get());
  }

  public static FilterRepositoryFactory create(
      Provider<ProductRemoteDataSource> remoteApiProvider,
      Provider<LocalConfigDataSource> configSourceProvider,
      Provider<FilterState> filterCacheProvider) {
    return new FilterRepositoryFactory(remoteApiProvider, configSourceProvider, filterCacheProvider);
  }

  public static FilterRepositoryImpl newInstance(ProductRemoteDataSource remoteApi,
      LocalConfigDataSource configSource, FilterState cache) {
    return new FilterRepositoryImpl(remoteApi, configSource, cache);
  }
}
