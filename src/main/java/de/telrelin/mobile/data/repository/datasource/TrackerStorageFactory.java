/*
 * Supplies ShopBasketDataSource instances built from an OkHttpClient, a FirebaseTracker and an
 * Android Context, each taken from its own provider. get resolves all three on every call and
 * hands them to newInstance, which calls the constructor with the same argument order.
 */
package de.telrelin.mobile.data.repository.datasource;

import android.content.Context;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class TrackerStorageFactory implements Provider<ShopBasketDataSource> {
  public final Provider<OkHttpClient> client;

  public final Provider<FirebaseTracker> trackingSource;

  public final Provider<Context> context;

  public TrackerStorageFactory(Provider<OkHttpClient> client,
      Provider<FirebaseTracker> trackingSource, Provider<Context> context) {
    this.client = client;
    this.trackingSource = trackingSource;
    this.context = context;
  }

  @Override
  public ShopBasketDataSource get() {
    // The order here must match the constructor's parameter order: client, tracker, then context.
    // A new instance is returned on each call.
    return newInstance(client.get(), trackingSource.get(), context.get());
  }

  public static TrackerStorageFactory create(Provider<OkHttpClient> client,
      Provider<FirebaseTracker> trackingSource, Provider<Context> context) {
    return new TrackerStorageFactory(client, trackingSource, context);
  }

  /** Proxies {@link ShopBasketDataSource#ShopBasketDataSource(OkHttpClient, FirebaseTracker, Context)}. */
  public static ShopBasketDataSource newInstance(OkHttpClient client,
      FirebaseTracker trackingSource, Context context) {
    return new ShopBasketDataSource(client, trackingSource, context);
  }
}
