/*
 * Reports a click on a story as a bare action hit that carries no shop, page, media code or
 * version.
 */
package de.telrelin.mobile.domain.model.tracking

import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter

class PopStoryClickEvent(private val storyTitle: String) : TrackingEvent(null, "", null, null) {

    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParameter = TrackingParameter()
        // The title is lowercased, so "Summer Looks" gives "story.summer looks".
        trackingParameter.add(TrackingParameter.Parameter.ACTION_NAME, "story." + storyTitle.lowercase())
        return trackingParameter
    }
}
