// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), written from its
// caller FirebaseTracker.kt (logEvent, setUserId, setAnalyticsCollectionEnabled); getInstance(Context)
// is for the DI module that creates it.
// It keeps what it is sent: logged events (name and a copy of the parameters) go into an in-memory
// list and to android.util.Log, but only while collection is enabled (the default).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** One logged event. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;
        public final String userId;

        LoggedEvent(String name, Bundle params, String userId) {
            this.name = name;
            this.params = params;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return name + " " + params + " (user " + userId + ")";
        }
    }

    /**
     * Events only pile up here and in the log, while the real client uploads them to Google
     * Analytics.
     */
    private final List<LoggedEvent> events = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            Log.d(TAG, "collection disabled: dropped " + name);
            return;
        }
        LoggedEvent event = new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params), userId);
        events.add(event);
        Log.d(TAG, "logEvent " + event);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        // This lasts only for this process, while the real setting is persisted across app
        // sessions.
        collectionEnabled = enabled;
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }

}
