// Stand-in for the Webtrekk SDK singleton (com.webtrekk.webtrekksdk.Webtrekk), written from its caller
// WebtrekkTracker.kt (isInitialized, getEverId, initWebtrekk, setEverId, setCustomPageName, track,
// optout); getInstance() is for the DI module that creates it.
// It keeps what it is sent: each tracked request (page name, ever id, a copy of the parameters) goes
// into an in-memory list and to android.util.Log. Nothing is tracked before initWebtrekk or while
// opted out. The ever id and the opt-out flag are kept in SharedPreferences.
package com.webtrekk.webtrekksdk;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Webtrekk {

    private static final String TAG = "Webtrekk";
    private static final String KEY_EVER_ID = "everId";
    private static final String KEY_OPT_OUT = "optOut";

    private static final Webtrekk INSTANCE = new Webtrekk();

    /** One request as it would have been sent. */
    public static final class TrackedRequest {
        public final String pageName;
        public final String everId;
        public final TrackingParameter parameter;

        TrackedRequest(String pageName, String everId, TrackingParameter parameter) {
            this.pageName = pageName;
            this.everId = everId;
            this.parameter = parameter;
        }

        @Override
        public String toString() {
            return "page=" + pageName + ", everId=" + everId + ", " + parameter;
        }
    }

    private final List<TrackedRequest> tracked = Collections.synchronizedList(new ArrayList<>());
    private SharedPreferences preferences;
    private String everId;
    private String customPageName;
    private boolean optOut;

    public static Webtrekk getInstance() {
        return INSTANCE;
    }

    public synchronized void initWebtrekk(Application application) {
        if (preferences != null) {
            return;
        }
        preferences = application.getSharedPreferences("webtrekk_stub", Application.MODE_PRIVATE);
        everId = preferences.getString(KEY_EVER_ID, null);
        if (everId == null) {
            everId = newEverId();
            preferences.edit().putString(KEY_EVER_ID, everId).apply();
        }
        optOut = preferences.getBoolean(KEY_OPT_OUT, false);
        Log.i(TAG, "initialised, ever id " + everId);
    }

    public synchronized boolean isInitialized() {
        return preferences != null;
    }

    public synchronized String getEverId() {
        return everId;
    }

    public synchronized void setEverId(String id) {
        everId = id;
        if (preferences != null) {
            preferences.edit().putString(KEY_EVER_ID, id).apply();
        }
    }

    public synchronized void setCustomPageName(String pageName) {
        customPageName = pageName;
    }

    public synchronized void optout(boolean value) {
        optOut = value;
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_OPT_OUT, value).apply();
        }
    }

    public synchronized boolean isOptout() {
        return optOut;
    }

    public synchronized void track(TrackingParameter parameter) {
        if (preferences == null) {
            Log.w(TAG, "track before initWebtrekk: dropped");
            return;
        }
        if (optOut) {
            Log.d(TAG, "opted out: dropped " + customPageName);
            return;
        }
        TrackedRequest request = new TrackedRequest(customPageName, everId,
                parameter == null ? new TrackingParameter() : parameter.copy());
        // Nothing goes over the network here: the request is only kept in the list and logged,
        // while the SDK queues each request to send to its tracking server.
        tracked.add(request);
        Log.d(TAG, "track " + request);
    }

    private static String newEverId() {
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder().append(1 + random.nextInt(9));
        while (id.length() < 19) {
            id.append(random.nextInt(10));
        }
        return id.toString();
    }
}
