/*
 * Opens a private preferences file for app configuration, chosen by its own fixed tag.
 */
package com.lansano.otpublishers.headless.Internal;

import android.content.Context;

public class AppConfigPreferences extends SharedPreferencesStore {

    public AppConfigPreferences(Context context) {
        super(context, "OT_SDK_APP_CONFIGURATION");
    }
}
