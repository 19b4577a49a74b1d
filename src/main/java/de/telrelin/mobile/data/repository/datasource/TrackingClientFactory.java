/*
 * Builds WishlistDataSource objects from an OkHttpClient, a FirebaseTracker and an Android
 * Context. get() requests each from its provider on every call and passes them in that order to
 * newInstance, so each call makes a new wishlist data source.
 */
package de.telrelin.mobile.data.repository.datasource;

import android.content.Context;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The produced type is WishlistDataSource; nothing here builds a tracking client.
 */
public final class TrackingClientFactory implements Provider<WishlistDataSource> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<FirebaseTracker> trackingProvider;

  public final Provider<Context> contextProvider;

  public TrackingClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<FirebaseTracker> trackingProvider, Provider<Context> contextProvider) {
    this.clientProvider = clientProvider;
    this.trackingProvider = trackingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WishlistDataSource get() {
    return newInstance(clientProvider.get(), trackingProvider.get(), contextProvider.get());
  }

  public static TrackingClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<FirebaseTracker> trackingProvider, Provider<Context> contextProvider) {
    return new TrackingClientFactory(clientProvider, trackingProvider, contextProvider);
  }

  /**
   * Parameters hold the objects themselves; order is client, tracker, Context.
   */
  public static WishlistDataSource newInstance(OkHttpClient clientProvider,
      FirebaseTracker trackingProvider, Context contextProvider) {
    return new WishlistDataSource(clientProvider, trackingProvider, contextProvider);
  }
}
