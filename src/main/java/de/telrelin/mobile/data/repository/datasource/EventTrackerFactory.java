/*
 * Builds QuestionsDataSourceFactory objects from three injected providers: a FirebaseTracker, an
 * OkHttpClient and an ExecutorProvider. Each get call takes one value from every provider and
 * passes them to the constructor through newInstance. Whether those values are shared or fresh
 * depends on each provider's own scoping.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class EventTrackerFactory implements Provider<QuestionsDataSourceFactory> {
  public final Provider<FirebaseTracker> trackingSource;

  public final Provider<OkHttpClient> client;

  public final Provider<ExecutorProvider> executor;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public EventTrackerFactory(Provider<FirebaseTracker> trackingSource,
      Provider<OkHttpClient> client, Provider<ExecutorProvider> executor) {
    this.trackingSource = trackingSource;
    this.client = client;
    this.executor = executor;
  }

  @Override
  public QuestionsDataSourceFactory get() {
    return newInstance(trackingSource.get(), client.get(), executor.get());
  }

  /**
   * Does the same job as the constructor. newInstance is the matching shortcut for building the
   * product from values already at hand.
   */
  public static EventTrackerFactory create(
      Provider<FirebaseTracker> trackingSource,
      Provider<OkHttpClient> client,
      Provider<ExecutorProvider> executor) {
    return new EventTrackerFactory(trackingSource, client, executor);
  }

  /** Proxies {@link QuestionsDataSourceFactory#QuestionsDataSourceFactory(FirebaseTracker, OkHttpClient, ExecutorProvider)}. */
  public static QuestionsDataSourceFactory newInstance(FirebaseTracker trackingSource,
      OkHttpClient client, ExecutorProvider executor) {
    return new QuestionsDataSourceFactory(trackingSource, client, executor);
  }
}
