/*
 * Wraps one private SharedPreferences file whose name is a fixed prefix with the caller's tag
 * appended directly, with no separator, so each distinct tag opens a separate file.
 */
package com.lansano.otpublishers.headless.Internal;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStore {

    public final SharedPreferences preferences;

    public SharedPreferencesStore(Context context, String tag) {
        preferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + tag, Context.MODE_PRIVATE);
    }
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void clear() {
        // apply() empties the in-memory copy at once and writes to disk asynchronously.
        preferences.edit().clear().apply();
    }
}
