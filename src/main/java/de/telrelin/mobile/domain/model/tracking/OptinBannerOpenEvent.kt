/*
 * Reports a consent banner interaction chosen by type, sending its action plus page categories for
 * the app name and the page.
 */
package de.telrelin.mobile.domain.model.tracking

import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter

class OptinBannerOpenEvent(shopUrl: String, pageName: String, mediaCode: String?, version: String, val type: OptinBannerEventType) : TrackingEvent(shopUrl, pageName, mediaCode, version) {

    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParameter = TrackingParameter()
        trackingParameter.add(TrackingParameter.Parameter.ACTION_NAME, type.action)
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "1", appName)
        // Page category 2 is the page name with every "appName." removed, the same derivation
        // OptInBannerClickEvent uses.
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", pageName.replace("$appName.", ""))

        return trackingParameter
    }
}
