/*
 * Injection factory that builds a new ProductRemoteDataSource on each get(), taking an
 * OkHttpClient and a FirebaseTracker from its providers at call time. of() bundles the providers,
 * and newInstance() builds from instances the caller already holds.
 */
package de.telrelin.mobile.data.repository.datasource;

import javax.inject.Provider;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import okhttp3.OkHttpClient;

public final class ProductsDataSourceProvider implements Provider<ProductRemoteDataSource> {
  public final Provider<OkHttpClient> httpClientProvider;

  public final Provider<FirebaseTracker> trackerProvider;

  public ProductsDataSourceProvider(Provider<OkHttpClient> httpClientProvider,
      Provider<FirebaseTracker> trackerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProductRemoteDataSource get() {
    // The client is passed first and the tracker second, matching the ProductRemoteDataSource
    // constructor rather than the order used by the suggestions factory.
    return newInstance(httpClientProvider.get(), trackerProvider.get());
  }

  public static ProductsDataSourceProvider of(Provider<OkHttpClient> httpClientProvider,
      Provider<FirebaseTracker> trackerProvider) {
    return new ProductsDataSourceProvider(httpClientProvider, trackerProvider);
  }

  public static ProductRemoteDataSource newInstance(OkHttpClient httpClient,
      FirebaseTracker tracker) {
    return new ProductRemoteDataSource(httpClient, tracker);
  }
}
