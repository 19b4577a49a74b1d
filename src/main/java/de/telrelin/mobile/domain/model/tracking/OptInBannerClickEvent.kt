/*
 * Records a click on the consent banner as the action "cb." followed by the given value,
 * categorised by app name and page.
 */
package de.telrelin.mobile.domain.model.tracking

import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter

class OptInBannerClickEvent(shopUrl: String, pageName: String, mediaCode: String?, version: String, private val actionValue: String) : TrackingEvent(shopUrl, pageName, mediaCode, version) {

    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParameter = TrackingParameter()
        trackingParameter.add(TrackingParameter.Parameter.ACTION_NAME, "cb.$actionValue")
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "1", appName)
        // Removes every occurrence of appName plus a dot: with appName "app", "app.navigation"
        // becomes "navigation".
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", pageName.replace("$appName.", ""))
        return trackingParameter
    }
}
