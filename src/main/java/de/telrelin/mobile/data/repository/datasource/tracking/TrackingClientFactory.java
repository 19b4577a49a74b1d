/*
 * Supplies BatchEventsSender instances, each built from a FirebaseTracker and an OkHttpClient
 * pulled from their providers when get is called. The static create and newInstance helpers build
 * the factory or the sender without going through an existing factory instance.
 */
package de.telrelin.mobile.data.repository.datasource.tracking;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class TrackingClientFactory implements Provider<BatchEventsSender> {
  public final Provider<FirebaseTracker> trackingSource;

  public final Provider<OkHttpClient> client;

  public TrackingClientFactory(Provider<FirebaseTracker> trackingSource,
      Provider<OkHttpClient> client) {
    this.trackingSource = trackingSource;
    this.client = client;
  }

  /**
   * Returns a new sender on every call; nothing is cached.
   */
  @Override
  public BatchEventsSender get() {
    return newInstance(trackingSource.get(), client.get());
  }

  public static TrackingClientFactory create(Provider<FirebaseTracker> trackingSource,
      Provider<OkHttpClient> client) {
    return new TrackingClientFactory(trackingSource, client);
  }

  /** Proxies {@link BatchEventsSender#BatchEventsSender(FirebaseTracker, OkHttpClient)}. */
  public static BatchEventsSender newInstance(FirebaseTracker trackingSource, OkHttpClient client) {
    return new BatchEventsSender(trackingSource, client);
  }
}
