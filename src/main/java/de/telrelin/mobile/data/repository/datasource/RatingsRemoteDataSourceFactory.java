/*
 * Builds RatingsRemoteDataSource objects from an OkHttpClient and a FirebaseTracker; get() asks
 * both providers on every call, so each call makes a new data source.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RatingsRemoteDataSourceFactory implements Provider<RatingsRemoteDataSource> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<FirebaseTracker> trackingProvider;

  public RatingsRemoteDataSourceFactory(Provider<OkHttpClient> clientProvider,
      Provider<FirebaseTracker> trackingProvider) {
    this.clientProvider = clientProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public RatingsRemoteDataSource get() {
    return newInstance(clientProvider.get(), trackingProvider.get());
  }

  public static RatingsRemoteDataSourceFactory create(Provider<OkHttpClient> clientProvider,
      Provider<FirebaseTracker> trackingProvider) {
    return new RatingsRemoteDataSourceFactory(clientProvider, trackingProvider);
  }

  public static RatingsRemoteDataSource newInstance(OkHttpClient clientProvider,
      FirebaseTracker trackingProvider) {
    return new RatingsRemoteDataSource(clientProvider, trackingProvider);
  }
}
