/*
 * Creates AditionTracker objects from four dependencies: a FirebaseTracker, a OneTrustDataSource,
 * a LocalConfigDataSource and an OkHttpClient. Each get call resolves the four providers in
 * constructor order and forwards the values through newInstance. Because newInstance always calls
 * new, every request yields a new tracker, even where a provider returns shared dependencies.
 */
package de.telrelin.mobile.data.repository.datasource.tracking;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class ConsentTrackingFactory implements Provider<AditionTracker> {
  public final Provider<FirebaseTracker> trackingSource;

  public final Provider<OneTrustDataSource> consentSource;

  public final Provider<LocalConfigDataSource> dataSource;

  public final Provider<OkHttpClient> client;

  /**
   * Only keeps the providers. A provider that would fail is not touched until get is called, so
   * such errors surface on first use, not here.
   */
  public ConsentTrackingFactory(Provider<FirebaseTracker> trackingSource,
      Provider<OneTrustDataSource> consentSource, Provider<LocalConfigDataSource> dataSource,
      Provider<OkHttpClient> client) {
    this.trackingSource = trackingSource;
    this.consentSource = consentSource;
    this.dataSource = dataSource;
    this.client = client;
  }

  /**
   * Calls every provider once per request, in the order tracking, consent, local config, then
   * client.
   */
  @Override
  public AditionTracker get() {
    return newInstance(trackingSource.get(), consentSource.get(), dataSource.get(), client.get());
  }

  public static ConsentTrackingFactory create(Provider<FirebaseTracker> trackingSource,
      Provider<OneTrustDataSource> consentSource, Provider<LocalConfigDataSource> dataSource,
      Provider<OkHttpClient> client) {
    return new ConsentTrackingFactory(trackingSource, consentSource, dataSource, client);
  }

  /** Proxies {@link AditionTracker#AditionTracker(FirebaseTracker, OneTrustDataSource, LocalConfigDataSource, OkHttpClient)}. */
  public static AditionTracker newInstance(FirebaseTracker trackingSource,
      OneTrustDataSource consentSource, LocalConfigDataSource dataSource, OkHttpClient client) {
    return new AditionTracker(trackingSource, consentSource, dataSource, client);
  }
}
