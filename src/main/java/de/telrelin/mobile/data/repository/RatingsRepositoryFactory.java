/*
 * Builds RatingsRepositoryImpl instances for dependency injection from providers for the remote
 * ratings source, the local config and the ratings cache. get() resolves the three providers and
 * delegates to newInstance, and create() wraps providers into a factory. The repository
 * constructor sets the remote source's base URL, so every get() call reapplies the product service
 * URL to whatever remote source the provider returns.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.RatingsCache;
import de.telrelin.mobile.data.repository.datasource.RatingsRemoteDataSource;

import javax.inject.Provider;

public final class RatingsRepositoryFactory implements Provider<RatingsRepositoryImpl> {
  public final Provider<RatingsRemoteDataSource> remoteRatingsProvider;

  public final Provider<LocalConfigDataSource> configSourceProvider;

  public final Provider<RatingsCache> ratingsCacheProvider;

  public RatingsRepositoryFactory(
      Provider<RatingsRemoteDataSource> remoteRatingsProvider,
      Provider<LocalConfigDataSource> configSourceProvider,
      Provider<RatingsCache> ratingsCacheProvider) {
    this.remoteRatingsProvider = remoteRatingsProvider;
    this.configSourceProvider = configSourceProvider;
    this.ratingsCacheProvider = ratingsCacheProvider;
  }

  @Override
  public RatingsRepositoryImpl get() {
    // Providers are resolved in the order the repository constructor takes them.
    return newInstance(remoteRatingsProvider.get(), configSourceProvider.get(), ratingsCacheProvider.get());
  }

  public static RatingsRepositoryFactory create(
      Provider<RatingsRemoteDataSource> remoteRatingsProvider,
      Provider<LocalConfigDataSource> configSourceProvider,
      Provider<RatingsCache> ratingsCacheProvider) {
    return new RatingsRepositoryFactory(remoteRatingsProvider, configSourceProvider, ratingsCacheProvider);
  }

  public static RatingsRepositoryImpl newInstance(RatingsRemoteDataSource ratingsRemoteDataSource,
      LocalConfigDataSource localConfigDataSource, RatingsCache ratings) {
    return new RatingsRepositoryImpl(ratingsRemoteDataSource, localConfigDataSource, ratings);
  }
}
