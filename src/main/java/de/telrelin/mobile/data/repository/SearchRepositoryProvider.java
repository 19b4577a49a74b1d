/*
 * Builds a fresh BabynameRepositoryImpl on every get by resolving its five providers and handing
 * the values to newInstance. The static create method and the constructor only store the
 * providers, so no data source or Context is obtained until get runs.
 */
package de.telrelin.mobile.data.repository;

import android.content.Context;

import de.telrelin.mobile.data.repository.datasource.BabynameDataSource;
import de.telrelin.mobile.data.repository.datasource.BabynameDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.SimilarNamesDataSourceFactory;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds a BabynameRepositoryImpl from two data source factories, a
 * name data source, the local config and an Android Context.
 */
public final class SearchRepositoryProvider implements Provider<BabynameRepositoryImpl> {
  /**
   * The field named localSource holds the BabynameDataSourceFactory, and remoteSource holds the
   * SimilarNamesDataSourceFactory; wire them by type.
   */
  public final Provider<BabynameDataSourceFactory> localSource;

  public final Provider<SimilarNamesDataSourceFactory> remoteSource;

  public final Provider<BabynameDataSource> babynameDataSource;

  public final Provider<LocalConfigDataSource> localConfigDataSource;

  /**
   * Supplies the Android Context, which get resolves last.
   */
  public final Provider<Context> context;

  public SearchRepositoryProvider(Provider<BabynameDataSourceFactory> localSource,
      Provider<SimilarNamesDataSourceFactory> remoteSource,
      Provider<BabynameDataSource> babynameDataSource,
      Provider<LocalConfigDataSource> localConfigDataSource, Provider<Context> context) {
    this.localSource = localSource;
    this.remoteSource = remoteSource;
    this.babynameDataSource = babynameDataSource;
    this.localConfigDataSource = localConfigDataSource;
    this.context = context;
  }

  public static SearchRepositoryProvider create(Provider<BabynameDataSourceFactory> localSource,
      Provider<SimilarNamesDataSourceFactory> remoteSource,
      Provider<BabynameDataSource> babynameDataSource,
      Provider<LocalConfigDataSource> localConfigDataSource, Provider<Context> context) {
    return new SearchRepositoryProvider(localSource, remoteSource, babynameDataSource, localConfigDataSource, context);
  }

  /**
   * Direct construction path that needs no providers; argument order matches the
   * BabynameRepositoryImpl constructor: the two factories, the name data source, the local config,
   * then the Context.
   */
  public static BabynameRepositoryImpl newInstance(BabynameDataSourceFactory localSource,
      SimilarNamesDataSourceFactory remoteSource,
      BabynameDataSource babynameDataSource,
      LocalConfigDataSource localConfigDataSource,
      Context context) {
    return new BabynameRepositoryImpl(localSource, remoteSource, babynameDataSource, localConfigDataSource, context);
  }

  @Override
  public BabynameRepositoryImpl get() {
    // Returns a new BabynameRepositoryImpl on each call; any reuse depends on how the caller
    // scopes this provider.
    return newInstance(localSource.get(), remoteSource.get(), babynameDataSource.get(), localConfigDataSource.get(), context.get());
  }
}
