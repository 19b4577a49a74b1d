/*
 * Injection factory that assembles a FirebaseRealtimeDataSource from five collaborators: a
 * Firebase database, a Crashlytics tracker, a consent source, a local config source and a logger.
 * get() resolves each provider again on every call and passes the results to newInstance, which
 * calls the constructor. of() only bundles the providers.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider<FirebaseRealtimeDataSource> {
  public final Provider<com.google.firebase.database.FirebaseDatabase> firebaseDatabaseProvider;

  public final Provider<CrashlyticsTracker> trackingEventSenderProvider;

  public final Provider<OneTrustDataSource> consentProvider;

  public final Provider<LocalConfigDataSource> configProvider;

  public final Provider<Logger> loggerProvider;

  public RepositoryProvider(Provider<com.google.firebase.database.FirebaseDatabase> firebaseDatabaseProvider,
      Provider<CrashlyticsTracker> trackingEventSenderProvider,
      Provider<OneTrustDataSource> consentProvider, Provider<LocalConfigDataSource> configProvider,
      Provider<Logger> loggerProvider) {
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.trackingEventSenderProvider = trackingEventSenderProvider;
    this.consentProvider = consentProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseRealtimeDataSource get() {
    // Providers are resolved left to right on every call, so each get() returns a new data source
    // built from whatever the providers supply at that moment.
    return newInstance(firebaseDatabaseProvider.get(), trackingEventSenderProvider.get(), consentProvider.get(), configProvider.get(), loggerProvider.get());
  }

  public static RepositoryProvider of(Provider<com.google.firebase.database.FirebaseDatabase> firebaseDatabaseProvider,
      Provider<CrashlyticsTracker> trackingEventSenderProvider,
      Provider<OneTrustDataSource> consentProvider, Provider<LocalConfigDataSource> configProvider,
      Provider<Logger> loggerProvider) {
    return new RepositoryProvider(firebaseDatabaseProvider, trackingEventSenderProvider, consentProvider, configProvider, loggerProvider);
  }

  /**
   * Parameters follow the FirebaseRealtimeDataSource constructor order. Swapping consent and
   * config would not compile, because their types differ.
   */
  public static FirebaseRealtimeDataSource newInstance(com.google.firebase.database.FirebaseDatabase firebaseDatabase,
      CrashlyticsTracker trackingEventSender, OneTrustDataSource consent,
      LocalConfigDataSource config, Logger logger) {
    return new FirebaseRealtimeDataSource(firebaseDatabase, trackingEventSender, consent, config, logger);
  }
}
