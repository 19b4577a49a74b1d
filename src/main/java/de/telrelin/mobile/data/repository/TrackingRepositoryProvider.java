/*
 * javax.inject.Provider factory for TrackingRepositoryImpl, which takes nine collaborators: five
 * tracker objects, a batch events sender and store, the local config and a consent data source.
 * The constructor and create only keep the nine providers, and nothing is resolved until get. Each
 * get resolves all nine providers and builds a new TrackingRepositoryImpl through newInstance, so
 * every call yields a separate repository.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.AditionTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.AdjustTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.BatchEventStore;
import de.telrelin.mobile.data.repository.datasource.tracking.BatchEventsSender;
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.WebtrekkTracker;

import javax.inject.Provider;

public final class TrackingRepositoryProvider implements Provider<TrackingRepositoryImpl> {
  public final Provider<WebtrekkTracker> webtrekkTracker;

  public final Provider<AdjustTracker> adjustTracker;

  public final Provider<LocalConfigDataSource> localConfigDataSource;

  /**
   * BatchEventsSender and BatchEventStore come from separate providers; the repository gets both
   * instances from the same get call.
   */
  public final Provider<BatchEventsSender> batchEventsSender;

  public final Provider<BatchEventStore> batchEventStore;

  public final Provider<FirebaseTracker> firebaseTracker;

  public final Provider<CrashlyticsTracker> crashlyticsTracker;

  public final Provider<AditionTracker> aditionTracker;

  /**
   * The field name consentDataSource differs from its type name; the repository takes it as its
   * last constructor argument.
   */
  public final Provider<OneTrustDataSource> consentDataSource;

  public TrackingRepositoryProvider(
      Provider<WebtrekkTracker> webtrekkTracker,
      Provider<AdjustTracker> adjustTracker,
      Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<BatchEventsSender> batchEventsSender,
      Provider<BatchEventStore> batchEventStore,
      Provider<FirebaseTracker> firebaseTracker,
      Provider<CrashlyticsTracker> crashlyticsTracker,
      Provider<AditionTracker> aditionTracker,
      Provider<OneTrustDataSource> consentDataSource) {
    this.webtrekkTracker = webtrekkTracker;
    this.adjustTracker = adjustTracker;
    this.localConfigDataSource = localConfigDataSource;
    this.batchEventsSender = batchEventsSender;
    this.batchEventStore = batchEventStore;
    this.firebaseTracker = firebaseTracker;
    this.crashlyticsTracker = crashlyticsTracker;
    this.aditionTracker = aditionTracker;
    this.consentDataSource = consentDataSource;
  }

  public static TrackingRepositoryProvider create(
      Provider<WebtrekkTracker> webtrekkTracker,
      Provider<AdjustTracker> adjustTracker,
      Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<BatchEventsSender> batchEventsSender,
      Provider<BatchEventStore> batchEventStore,
      Provider<FirebaseTracker> firebaseTracker,
      Provider<CrashlyticsTracker> crashlyticsTracker,
      Provider<AditionTracker> aditionTracker,
      Provider<OneTrustDataSource> consentDataSource) {
    return new TrackingRepositoryProvider(webtrekkTracker, adjustTracker, localConfigDataSource, batchEventsSender, batchEventStore, firebaseTracker, crashlyticsTracker, aditionTracker, consentDataSource);
  }

  /**
   * Parameter order must match the TrackingRepositoryImpl constructor: batchEventsSender and
   * batchEventStore sit between the local config and the Firebase tracker. The parameters have
   * distinct types, so a swap fails to compile rather than passing the wrong object.
   */
  public static TrackingRepositoryImpl newInstance(WebtrekkTracker webtrekkTracker,
      AdjustTracker adjustTracker, LocalConfigDataSource localConfigDataSource,
      BatchEventsSender batchEventsSender, BatchEventStore batchEventStore,
      FirebaseTracker firebaseTracker, CrashlyticsTracker crashlyticsTracker,
      AditionTracker aditionTracker, OneTrustDataSource consentDataSource) {
    return new TrackingRepositoryImpl(webtrekkTracker, adjustTracker, localConfigDataSource, batchEventsSender, batchEventStore, firebaseTracker, crashlyticsTracker, aditionTracker, consentDataSource);
  }

  @Override
  public TrackingRepositoryImpl get() {
    // Providers are resolved left to right in the listed order, so if one throws, the ones before
    // it have already been obtained but no repository is built.
    return newInstance(webtrekkTracker.get(), adjustTracker.get(), localConfigDataSource.get(), batchEventsSender.get(), batchEventStore.get(), firebaseTracker.get(), crashlyticsTracker.get(), aditionTracker.get(), consentDataSource.get());
  }
}
