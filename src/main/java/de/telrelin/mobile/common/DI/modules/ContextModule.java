/*
 * Wraps the advertising-id lookup in two supplier types, one for push and one for the trackers.
 * Both lambdas capture the given context and call the same advertisingId helper.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Provides the suppliers that read the advertising id through the application context.
 */
public class ContextModule {

    /**
     * Used by the push data source.
     */
    public StringSupplier pushAdvertisingIdSupplier(final Context context) {
        // No id is read here; each call on the supplier performs a fresh lookup.
        return () -> advertisingId(context);
    }

    /**
     * Used by the Firebase and Crashlytics trackers.
     */
    public ContextBoundComponent trackerAdvertisingIdSupplier(final Context context) {
        return () -> advertisingId(context);
    }

    /**
     * AdvertisingIdClient blocks and refuses the main thread; any failure, including missing Play
     * services, gives an empty id.
     */
    static String advertisingId(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String id = info.getId();
            // A null id becomes an empty string, so callers never receive null.
            return id != null ? id : "";
        } catch (Throwable t) {
            return "";
        }
    }
}
