// Stand-in for the consent SDK's logger (com.lansano.otpublishers.headless.Internal.Log.OTLogger),
// written from its callers: UserPreferences calls m(tag, message); OTPublishersHeadlessSDK.enableOTSDKLog
// sets the level. Writes through android.util.Log.
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {

    /** Lowest android.util.Log priority written; a negative level turns logging off. */
    private static volatile int level = Log.INFO;

    private OTLogger() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    private static boolean enabled(int priority) {
        return level >= 0 && priority >= level;
    }

    /** Debug message. */
    public static void m(String tag, String message) {
        if (enabled(Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (enabled(Log.INFO)) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (enabled(Log.ERROR)) {
            Log.e(tag, message);
        }
    }
}
