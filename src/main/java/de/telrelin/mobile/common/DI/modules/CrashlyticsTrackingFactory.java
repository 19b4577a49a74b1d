/*
 * Builds the tracker only when get() runs, because the constructor and create just store the
 * module and provider references. Nothing is cached between calls. The static
 * provideCrashlyticsTracker asks the module for the tracker and throws a NullPointerException if
 * the module returns null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;

import javax.inject.Provider;

/**
 * Builds CrashlyticsTracker from the crashlytics instance, consent data and a TrackerAdvertisingIdSupplier. The
 * field named trackingProvider holds the supplier.
 */
public final class CrashlyticsTrackingFactory implements Provider<CrashlyticsTracker> {
  public final TrackingModule trackingModule;

  public final Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider;

  public final Provider<OneTrustDataSource> consentProvider;

  public final Provider<TrackerAdvertisingIdSupplier> trackingProvider;

  public CrashlyticsTrackingFactory(
      TrackingModule trackingModule,
      Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider,
      Provider<OneTrustDataSource> consentProvider,
      Provider<TrackerAdvertisingIdSupplier> trackingProvider) {
    this.trackingModule = trackingModule;
    this.crashlyticsProvider = crashlyticsProvider;
    this.consentProvider = consentProvider;
    this.trackingProvider = trackingProvider;
  }

  public static CrashlyticsTracker provideCrashlyticsTracker(
      TrackingModule trackingModule,
      com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics,
      OneTrustDataSource consentDataSource,
      TrackerAdvertisingIdSupplier supplier) {
    // The module receives its three arguments unchanged, with no defaulting here, so whatever a
    // provider yields, null included, reaches the module as is.
    CrashlyticsTracker tracker =
        trackingModule.provideCrashlyticsTracker(crashlytics, consentDataSource, supplier);
    dagger.internal.Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public CrashlyticsTracker get() {
    // Java evaluates arguments left to right, so crashlyticsProvider, consentProvider and
    // trackingProvider are queried in that order on every call, and any provider side effects
    // follow that order.
    return provideCrashlyticsTracker(
        trackingModule, crashlyticsProvider.get(), consentProvider.get(), trackingProvider.get());
  }

  public static CrashlyticsTrackingFactory create(
      TrackingModule trackingModule,
      Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider,
      Provider<OneTrustDataSource> consentProvider,
      Provider<TrackerAdvertisingIdSupplier> trackingProvider) {
    return new CrashlyticsTrackingFactory(
        trackingModule, crashlyticsProvider, consentProvider, trackingProvider);
  }
}
