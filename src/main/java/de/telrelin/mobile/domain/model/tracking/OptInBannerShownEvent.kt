/*
 * Wraps another event, copies it through the TrackingEvent copy constructor, and reports the
 * banner action given by type, which defaults to SHOWN.
 */
package de.telrelin.mobile.domain.model.tracking

import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter

class OptInBannerShownEvent(private val event: TrackingEvent, private val type: OptinBannerEventType = OptinBannerEventType.SHOWN) : TrackingEvent(event) {
    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParameter = TrackingParameter()
        trackingParameter.add(TrackingParameter.Parameter.ACTION_NAME, type.action)
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "1", appName)
        // Category 2 is borrowed from the wrapped event, so the wrapped event's
        // getTrackingParameter runs on every call here.
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", event.getTrackingParameter().getPageCategories()["2"])
        return trackingParameter
    }
}
