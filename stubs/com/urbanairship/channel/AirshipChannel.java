// Stand-in for Urban Airship's AirshipChannel (com.urbanairship.channel.AirshipChannel), written from
// its caller PushLibraryDataSource.kt (addChannelListener, getId, editAttributes).
// The channel id is made once (a random UUID) when data collection is enabled and kept in
// SharedPreferences; listeners hear onChannelCreated on the main thread. Attributes are kept in
// SharedPreferences too, and dropped while data collection is disabled.
package com.urbanairship.channel;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.urbanairship.UAirship;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {

    private static final String TAG = "AirshipChannel";
    private static final String KEY_ID = "channel_id";
    private static final String KEY_ATTRIBUTE = "attribute_";

    private final UAirship airship;
    private final SharedPreferences preferences;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    public AirshipChannel(UAirship airship, SharedPreferences preferences) {
        this.airship = airship;
        this.preferences = preferences;
    }

    public void addChannelListener(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    /** Null until the channel has been made. */
    public String getId() {
        return preferences.getString(KEY_ID, null);
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor(this);
    }

    /** Makes the channel once, when data collection is enabled. */
    public synchronized void createIfNeeded() {
        if (getId() != null || !airship.isDataCollectionEnabled()) {
            return;
        }
        // The id is made on the device here, unlike Airship's channel, which gets its id by
        // registering with Airship's servers.
        final String id = UUID.randomUUID().toString();
        preferences.edit().putString(KEY_ID, id).apply();
        Log.i(TAG, "channel created: " + id);
        mainThread.post(() -> {
            for (AirshipChannelListener listener : listeners) {
                listener.onChannelCreated(id);
            }
        });
    }

    void applyAttributes(Map<String, String> attributes) {
        if (!airship.isDataCollectionEnabled()) {
            Log.d(TAG, "data collection disabled: attributes dropped");
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            editor.putString(KEY_ATTRIBUTE + entry.getKey(), entry.getValue());
        }
        editor.apply();
        Log.d(TAG, "attributes set: " + attributes.keySet());
    }
}
