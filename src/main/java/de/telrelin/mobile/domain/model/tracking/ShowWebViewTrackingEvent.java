/*
 * Tracks the web view page under the fixed product category page name. It sends a fixed second
 * page category value and the custom page value from buildCp52Parameter, preceded by the
 * advertisement pair when a media code is set.
 */
package de.telrelin.mobile.domain.model.tracking;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

public class ShowWebViewTrackingEvent extends TrackingEvent {

    /**
     * Unlike the overview event's category prefix, this name has no trailing dot and no category
     * path after it.
     */
    public static final String NATIVE_POP_PAGE_NAME = "app.product category";

    public ShowWebViewTrackingEvent(@NonNull String shopUrl,
                                    @Nullable String source,
                                    @NonNull String appVersion) {

        super(shopUrl, NATIVE_POP_PAGE_NAME, source, appVersion);
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter trackingParameter = new TrackingParameter();

        if (!TextUtils.isEmpty(mediaCode)) {
            trackingParameter.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode);
            trackingParameter.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c");
        }
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", "non-native-POP");
        trackingParameter.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"));

        return trackingParameter;
    }

    @Override
    public AdjustEvent getAdjustEvent() {
        return null;
    }
}
