/*
 * Injection factory that builds a TeasersDataSource from an OkHttpClient, a FirebaseTracker, a
 * consent source and a cookie source. Each get() resolves all four providers and constructs a new
 * instance. baseUrl is left unset, so the caller assigns it through setBaseUrl before fetching.
 */
package de.telrelin.mobile.data.repository.datasource;

import javax.inject.Provider;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import okhttp3.OkHttpClient;

public final class TeasersDataSourceProvider implements Provider<TeasersDataSource> {
  public final Provider<OkHttpClient> httpClientProvider;

  public final Provider<FirebaseTracker> trackerProvider;

  public final Provider<OneTrustDataSource> consentProvider;

  public final Provider<CookieLocalDataSource> cookiesProvider;

  public TeasersDataSourceProvider(Provider<OkHttpClient> httpClientProvider,
      Provider<FirebaseTracker> trackerProvider, Provider<OneTrustDataSource> consentProvider,
      Provider<CookieLocalDataSource> cookiesProvider) {
    this.httpClientProvider = httpClientProvider;
    this.trackerProvider = trackerProvider;
    this.consentProvider = consentProvider;
    this.cookiesProvider = cookiesProvider;
  }

  @Override
  public TeasersDataSource get() {
    // The client is whatever the wired provider supplies. The constructor's threeRetries qualifier
    // is not applied by this factory.
    return newInstance(httpClientProvider.get(), trackerProvider.get(), consentProvider.get(), cookiesProvider.get());
  }

  public static TeasersDataSourceProvider of(Provider<OkHttpClient> httpClientProvider,
      Provider<FirebaseTracker> trackerProvider, Provider<OneTrustDataSource> consentProvider,
      Provider<CookieLocalDataSource> cookiesProvider) {
    return new TeasersDataSourceProvider(httpClientProvider, trackerProvider, consentProvider, cookiesProvider);
  }

  /**
   * Mirrors the constructor parameter order. Swapping consent and cookies would not compile,
   * because their types differ.
   */
  public static TeasersDataSource newInstance(OkHttpClient client, FirebaseTracker tracker,
      OneTrustDataSource consent, CookieLocalDataSource cookies) {
    return new TeasersDataSource(client, tracker, consent, cookies);
  }
}
