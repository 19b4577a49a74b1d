/*
 * get() resolves four providers in the order analytics, consent, local config, then supplier, and
 * feeds them with the stored TrackingModule into the static provideFirebaseTracker. That method
 * lets the module construct the tracker and throws a NullPointerException if the module returns
 * null. The factory holds only provider references set once by the constructor or create, so no
 * tracker exists until get() is called.
 */
package de.telrelin.mobile.common.DI.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;

import javax.inject.Provider;

/**
 * Builds FirebaseTracker from analytics, consent data, local config and a TrackerAdvertisingIdSupplier. The
 * field names trackingProvider and crashlyticsProvider do not match the types they hold.
 */
public final class FirebaseTrackingFactory implements Provider<FirebaseTracker> {
  public final TrackingModule trackingModule;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  public final Provider<OneTrustDataSource> consentProvider;

  /**
   * Holds the LocalConfigDataSource, which is passed fourth to the module as configDataSource.
   */
  public final Provider<LocalConfigDataSource> trackingProvider;

  /**
   * Holds the TrackerAdvertisingIdSupplier passed as the last argument to the module.
   */
  public final Provider<TrackerAdvertisingIdSupplier> crashlyticsProvider;

  public FirebaseTrackingFactory(
      TrackingModule trackingModule,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<OneTrustDataSource> consentProvider,
      Provider<LocalConfigDataSource> trackingProvider,
      Provider<TrackerAdvertisingIdSupplier> crashlyticsProvider) {
    this.trackingModule = trackingModule;
    this.analyticsProvider = analyticsProvider;
    this.consentProvider = consentProvider;
    this.trackingProvider = trackingProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  public static FirebaseTracker provideFirebaseTracker(
      TrackingModule trackingModule,
      FirebaseAnalytics analytics,
      OneTrustDataSource consentDataSource,
      LocalConfigDataSource configDataSource,
      TrackerAdvertisingIdSupplier supplier) {
    // The module receives analytics, consent data, local config and supplier by position. Since
    // all four parameter types differ, a provider wired to the wrong slot fails to compile rather
    // than passing silently.
    FirebaseTracker tracker =
        trackingModule.provideFirebaseTracker(analytics, consentDataSource, configDataSource, supplier);
    dagger.internal.Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public FirebaseTracker get() {
    // Nothing is cached, so every call re-queries all four providers and asks the module for a new
    // tracker.
    return provideFirebaseTracker(
        trackingModule,
        analyticsProvider.get(),
        consentProvider.get(),
        trackingProvider.get(),
        crashlyticsProvider.get());
  }

  public static FirebaseTrackingFactory create(
      TrackingModule trackingModule,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<OneTrustDataSource> consentProvider,
      Provider<LocalConfigDataSource> trackingProvider,
      Provider<TrackerAdvertisingIdSupplier> crashlyticsProvider) {
    return new FirebaseTrackingFactory(
        trackingModule, analyticsProvider, consentProvider, trackingProvider, crashlyticsProvider);
  }
}
