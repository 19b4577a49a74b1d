// Stand-in for the Adjust SDK's AdjustInstance (com.adjust.sdk.AdjustInstance), written from its caller
// AdjustTracker.kt (onCreate, trackEvent, onResume, onPause, setEnabled, setOfflineMode) and
// Adjust.appWillOpenUrl.
// It keeps what it is sent: sessions (one per resume), events and opened URLs go into in-memory lists
// and to android.util.Log. Disabled, it drops everything; in offline mode it holds sessions and events
// back and sends them when it goes online. The adid is made once and kept in SharedPreferences; the
// enabled switch is kept there too. Results reach the AdjustConfig listeners on the main thread.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdjustInstance {

    private static final String TAG = "Adjust";
    private static final String KEY_ADID = "adid";
    private static final String KEY_ENABLED = "enabled";

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private final List<Uri> openedUrls = new ArrayList<>();
    /** Held back while offline: AdjustEvent, or null for a session. */
    private final List<AdjustEvent> pending = new ArrayList<>();
    private AdjustConfig config;
    private SharedPreferences preferences;
    private String adid;
    private boolean enabled = true;
    private boolean offline;
    private boolean resumed;
    private int sessionCount;

    public synchronized void onCreate(AdjustConfig adjustConfig) {
        if (config != null) {
            Log.w(TAG, "onCreate called twice: ignored");
            return;
        }
        config = adjustConfig;
        preferences = adjustConfig.context.getSharedPreferences("adjust_stub", Context.MODE_PRIVATE);
        adid = preferences.getString(KEY_ADID, null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_ADID, adid).apply();
        }
        enabled = preferences.getBoolean(KEY_ENABLED, true);
        Log.i(TAG, "created, environment " + adjustConfig.environment + ", adid " + adid);
    }

    public synchronized void setEnabled(boolean value) {
        enabled = value;
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_ENABLED, value).apply();
        }
        if (!value) {
            pending.clear();
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setOfflineMode(boolean value) {
        offline = value;
        if (!offline && config != null && enabled) {
            List<AdjustEvent> held = new ArrayList<>(pending);
            pending.clear();
            for (AdjustEvent event : held) {
                if (event == null) {
                    sendSession();
                } else {
                    sendEvent(event);
                }
            }
        }
    }

    /**
     * Every resume after a pause counts as a new session here; the SDK starts a new session only
     * after about 30 minutes away and counts a subsession otherwise.
     */
    public synchronized void onResume() {
        if (resumed) {
            return;
        }
        resumed = true;
        if (config == null || !enabled) {
            return;
        }
        if (offline) {
            pending.add(null);
        } else {
            sendSession();
        }
    }

    public synchronized void onPause() {
        resumed = false;
    }

    public synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w(TAG, "trackEvent before onCreate: dropped " + event);
            return;
        }
        if (!enabled) {
            Log.d(TAG, "disabled: dropped " + event);
            return;
        }
        if (offline) {
            pending.add(event);
            Log.d(TAG, "offline: held back " + event);
        } else {
            sendEvent(event);
        }
    }

    public synchronized void appWillOpenUrl(Uri url, Context context) {
        if (url == null) {
            return;
        }
        if (!enabled) {
            Log.d(TAG, "disabled: dropped URL " + url);
            return;
        }
        // The URL is only recorded, while the SDK also reads attribution from it and reports the
        // click to its server.
        openedUrls.add(url);
        Log.d(TAG, "opened URL " + url);
    }

    /**
     * Results are posted at once with no network request, whereas the SDK reports them only after
     * its server answers.
     */
    private void sendSession() {
        final AdjustConfig cfg = config;
        final String id = adid;
        if (TextUtils.isEmpty(cfg.appToken)) {
            Log.e(TAG, "session failed: no app token");
            if (cfg.onSessionTrackingFailedListener != null) {
                mainThread.post(() -> cfg.onSessionTrackingFailedListener.onFinishedSessionTrackingFailed(
                        new AdjustSessionFailure(id, "No app token")));
            }
            return;
        }
        sessionCount++;
        Log.d(TAG, "session " + sessionCount);
        if (cfg.onSessionTrackingSucceededListener != null) {
            mainThread.post(() -> cfg.onSessionTrackingSucceededListener.onFinishedSessionTrackingSucceeded(
                    new AdjustSessionSuccess(id, "Session tracked")));
        }
    }

    private void sendEvent(final AdjustEvent event) {
        final AdjustConfig cfg = config;
        final String id = adid;
        if (event == null || TextUtils.isEmpty(event.getEventToken())) {
            Log.e(TAG, "event failed: no event token");
            if (cfg.onEventTrackingFailedListener != null) {
                mainThread.post(() -> cfg.onEventTrackingFailedListener.onFinishedEventTrackingFailed(
                        new AdjustEventFailure(id, "No event token")));
            }
            return;
        }
        trackedEvents.add(event);
        Log.d(TAG, "event " + event);
        if (cfg.onEventTrackingSucceededListener != null) {
            mainThread.post(() -> cfg.onEventTrackingSucceededListener.onFinishedEventTrackingSucceeded(
                    new AdjustEventSuccess(id, "Event tracked")));
        }
    }
}
