/*
 * Builds BabynameDataSourceFactory objects from a FirebaseTracker, an OkHttpClient and an
 * ExecutorProvider. get() draws each from its provider in that order on every call and passes them
 * to newInstance, which calls the constructor directly, so every call yields a new object.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The product type is itself named a factory; this class only constructs it and never calls into
 * it.
 */
public final class HttpTrackingDataSourceFactory implements Provider<BabynameDataSourceFactory> {
  public final Provider<FirebaseTracker> trackingProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<ExecutorProvider> executorProvider;

  public HttpTrackingDataSourceFactory(Provider<FirebaseTracker> trackingProvider,
      Provider<OkHttpClient> clientProvider, Provider<ExecutorProvider> executorProvider) {
    this.trackingProvider = trackingProvider;
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public BabynameDataSourceFactory get() {
    return newInstance(trackingProvider.get(), clientProvider.get(), executorProvider.get());
  }

  public static HttpTrackingDataSourceFactory create(Provider<FirebaseTracker> trackingProvider,
      Provider<OkHttpClient> clientProvider, Provider<ExecutorProvider> executorProvider) {
    return new HttpTrackingDataSourceFactory(trackingProvider, clientProvider, executorProvider);
  }

  /**
   * Arguments follow the constructor order tracker, client, executor; the parameter names end in
   * Provider yet hold plain objects.
   */
  public static BabynameDataSourceFactory newInstance(FirebaseTracker trackingProvider,
      OkHttpClient clientProvider, ExecutorProvider executorProvider) {
    return new BabynameDataSourceFactory(trackingProvider, clientProvider, executorProvider);
  }
}
