// Stand-in for the Adjust SDK's static entry point (com.adjust.sdk.Adjust), written from its callers:
// MainActivity.java (appWillOpenUrl) and the DI module that needs the instance (getDefaultInstance).
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

public final class Adjust {

    private static final AdjustInstance DEFAULT_INSTANCE = new AdjustInstance();

    private Adjust() {
    }

    public static AdjustInstance getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void appWillOpenUrl(Uri url, Context context) {
        DEFAULT_INSTANCE.appWillOpenUrl(url, context);
    }
}
