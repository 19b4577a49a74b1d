/*
 * Tracks a visit to the baby-name page. It sends no Adjust event and builds its Webtrekk
 * parameters from scratch rather than extending a shared set.
 */
package de.telrelin.mobile.domain.model.tracking;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

public class BabynameTrackingEvent extends TrackingEvent {

    public static final String BABYNAME_PAGE_NAME = "app.cms.baby-name";

    public BabynameTrackingEvent(String shopName, String mediaCode, String adServerDeepLink) {
        super(shopName, BABYNAME_PAGE_NAME, mediaCode, adServerDeepLink);
    }

    @Override
    public AdjustEvent getAdjustEvent() {
        return null;
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        // A fresh parameter set, so this method contributes only page category 2 and page
        // parameter 52, which is built by buildCp52Parameter("yes").
        TrackingParameter trackingParameter = new TrackingParameter();
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", "baby-name-generator");
        trackingParameter.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"));
        return trackingParameter;
    }
}
