/*
 * Injection factory that builds a new SuggestionsDataSource on each get(), taking a
 * FirebaseTracker and an OkHttpClient from its providers at that moment. of() only wraps the two
 * providers, and newInstance() builds directly from ready instances.
 */
package de.telrelin.mobile.data.repository.datasource;

import javax.inject.Provider;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import okhttp3.OkHttpClient;

public final class HttpDataSourceProvider implements Provider<SuggestionsDataSource> {
  public final Provider<FirebaseTracker> trackerProvider;

  public final Provider<OkHttpClient> httpClientProvider;

  public HttpDataSourceProvider(Provider<FirebaseTracker> trackerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.trackerProvider = trackerProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SuggestionsDataSource get() {
    // Providers are resolved on every call rather than at construction, so how the tracker and
    // client are scoped is decided by their providers.
    return newInstance(trackerProvider.get(), httpClientProvider.get());
  }

  public static HttpDataSourceProvider of(Provider<FirebaseTracker> trackerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new HttpDataSourceProvider(trackerProvider, httpClientProvider);
  }

  public static SuggestionsDataSource newInstance(FirebaseTracker tracker, OkHttpClient httpClient) {
    return new SuggestionsDataSource(tracker, httpClient);
  }
}
