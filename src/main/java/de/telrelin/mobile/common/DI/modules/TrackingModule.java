/*
 * Supplies the Firebase Crashlytics and Analytics instances and builds a CrashlyticsTracker and a
 * FirebaseTracker around them. Both trackers receive the same OneTrustDataSource and an
 * advertising-id supplier, and FirebaseTracker also gets LocalConfigDataSource. Every method is
 * marked @Singleton.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;

import javax.inject.Singleton;

/**
 * Creates the Firebase SDK instances and the trackers that wrap them.
 */
public class TrackingModule {

    @Singleton
    public FirebaseCrashlytics provideCrashlytics() {
        return FirebaseCrashlytics.getInstance();
    }

    @Singleton
    public CrashlyticsTracker provideCrashlyticsTracker(FirebaseCrashlytics crashlytics,
            OneTrustDataSource oneTrustDataSource, TrackerAdvertisingIdSupplier idfaProvider) {
        // idfaProvider::invoke adapts the Kotlin Function0 to the tracker's functional parameter;
        // the id is read only when the tracker calls it, not when the tracker is built.
        return new CrashlyticsTracker(crashlytics, oneTrustDataSource, idfaProvider::invoke);
    }

    @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        // Unlike the Crashlytics getter, FirebaseAnalytics.getInstance needs a Context.
        return FirebaseAnalytics.getInstance(context);
    }

    @Singleton
    public FirebaseTracker provideFirebaseTracker(FirebaseAnalytics firebaseAnalytics,
            OneTrustDataSource oneTrustDataSource, LocalConfigDataSource localConfigDataSource,
            TrackerAdvertisingIdSupplier idfaProvider) {
        // Same deferred id supplier as the Crashlytics tracker.
        return new FirebaseTracker(firebaseAnalytics, oneTrustDataSource, localConfigDataSource, idfaProvider::invoke);
    }
}
