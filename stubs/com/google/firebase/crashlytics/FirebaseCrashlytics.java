// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), written from
// its caller CrashlyticsTracker.kt (recordException, log, setCustomKey, setUserId,
// setCrashlyticsCollectionEnabled); getInstance() is for the DI module that creates it.
// It keeps what it is sent: recorded exceptions and log lines go into in-memory lists and to
// android.util.Log, only while collection is enabled (the default). Custom keys and the user id are
// kept on the instance.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    /**
     * These are kept only in memory, while the real SDK writes reports to disk and uploads them.
     */
    private final List<Throwable> exceptions = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null || !collectionEnabled) {
            return;
        }
        exceptions.add(throwable);
        Log.w(TAG, "recordException (user " + userId + ", keys " + customKeys + ")", throwable);
    }

    public synchronized void log(String message) {
        if (!collectionEnabled) {
            return;
        }
        logs.add(message);
        Log.d(TAG, message);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    /**
     * This is not part of the real FirebaseCrashlytics API; it hands back a copy of the lines kept
     * here.
     */
    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

}
