/*
 * Builds SimilarNamesDataSourceFactory objects from a FirebaseTracker, an OkHttpClient and an
 * ExecutorProvider. get() asks each provider for a value per call in that order and hands them to
 * newInstance, so a new object is built every time.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TrackingDataSourceFactory implements Provider<SimilarNamesDataSourceFactory> {
  public final Provider<FirebaseTracker> trackingProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<ExecutorProvider> executorProvider;

  public TrackingDataSourceFactory(Provider<FirebaseTracker> trackingProvider,
      Provider<OkHttpClient> clientProvider, Provider<ExecutorProvider> executorProvider) {
    this.trackingProvider = trackingProvider;
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public SimilarNamesDataSourceFactory get() {
    // A provider that throws stops the build before the later providers are asked.
    return newInstance(trackingProvider.get(), clientProvider.get(), executorProvider.get());
  }

  public static TrackingDataSourceFactory create(Provider<FirebaseTracker> trackingProvider,
      Provider<OkHttpClient> clientProvider, Provider<ExecutorProvider> executorProvider) {
    return new TrackingDataSourceFactory(trackingProvider, clientProvider, executorProvider);
  }

  /**
   * Order is tracker, client, executor, matching the constructor; parameter names end in Provider
   * but hold plain values.
   */
  public static SimilarNamesDataSourceFactory newInstance(FirebaseTracker trackingProvider,
      OkHttpClient clientProvider, ExecutorProvider executorProvider) {
    return new SimilarNamesDataSourceFactory(trackingProvider, clientProvider, executorProvider);
  }
}
