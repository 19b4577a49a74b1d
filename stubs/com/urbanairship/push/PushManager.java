// Stand-in for Urban Airship's PushManager (com.urbanairship.push.PushManager), written from its caller
// PushLibraryDataSource.kt (setUserNotificationsEnabled). The switch is kept in SharedPreferences.
package com.urbanairship.push;

import android.content.SharedPreferences;

public class PushManager {
    private static final String KEY_USER_NOTIFICATIONS = "user_notifications_enabled";

    private final SharedPreferences preferences;

    public PushManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        // This stub only stores the flag in SharedPreferences, while the library's PushManager
        // also updates the device's push registration with it.
        preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS, enabled).apply();
    }

}
