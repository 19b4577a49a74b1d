// Stand-in for Urban Airship's UAirship (com.urbanairship.UAirship), written from its caller
// PushLibraryDataSource.kt (getChannel, setDataCollectionEnabled, getPushManager); takeOff(Application)
// and shared() are for the DI module that creates it.
// takeOff sets up the channel, push manager and message centre on the device (SharedPreferences
// "urbanairship_stub") and makes the channel id once. Custom events are kept in an in-memory list and
// written to android.util.Log while data collection is enabled (the default; the switch is kept).
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.urbanairship.analytics.CustomEvent;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.List;

public class UAirship {

    private static final String TAG = "UAirship";
    private static final String KEY_DATA_COLLECTION = "data_collection_enabled";
    private static UAirship instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final AirshipChannel channel;
    private final PushManager pushManager;
    private final List<CustomEvent> customEvents = new ArrayList<>();

    private UAirship(Application application) {
        context = application.getApplicationContext();
        preferences = context.getSharedPreferences("urbanairship_stub", Context.MODE_PRIVATE);
        channel = new AirshipChannel(this, preferences);
        pushManager = new PushManager(preferences);
    }

    /** Sets the SDK up once per application (process); later calls do nothing. */
    public static void takeOff(Application application) {
        UAirship airship;
        synchronized (UAirship.class) {
            if (instance != null && instance.context == application.getApplicationContext()) {
                return;
            }
            // No AirshipConfigOptions are read here, unlike Airship's takeOff, which loads its
            // config (by default from airshipconfig.properties) before setting up the SDK.
            airship = new UAirship(application);
            instance = airship;
        }
        MessageCenter.takeOff(airship.context);
        airship.channel.createIfNeeded();
        Log.i(TAG, "takeOff done");
    }

    public static synchronized boolean isFlying() {
        return instance != null;
    }

    /** The SDK set up by takeOff. */
    public static synchronized UAirship shared() {
        if (instance == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public void setDataCollectionEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_DATA_COLLECTION, enabled).apply();
        if (enabled) {
            channel.createIfNeeded();
        }
    }

    public boolean isDataCollectionEnabled() {
        return preferences.getBoolean(KEY_DATA_COLLECTION, true);
    }

    /** Called by CustomEvent.track(). */
    public synchronized void addCustomEvent(CustomEvent event) {
        if (!isDataCollectionEnabled()) {
            Log.d(TAG, "data collection disabled: dropped " + event);
            return;
        }
        // Kept only in this list and the log, unlike Airship's SDK, which queues custom events and
        // uploads them to its servers.
        customEvents.add(event);
        Log.d(TAG, "custom event " + event);
    }

}
