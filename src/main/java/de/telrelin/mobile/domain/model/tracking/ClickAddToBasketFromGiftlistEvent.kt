/*
 * Produces the click hit for adding to the basket from the multiple notepad, and returns no Adjust
 * event. Unlike the notepad page-view events, it sends only advertisement data, page parameter 52
 * and an action name, with no page categories.
 */
package de.telrelin.mobile.domain.model.tracking

import android.text.TextUtils
import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter

class ClickAddToBasketFromGiftlistEvent(shopUrl: String, mediaCode: String?, appVersion: String) : TrackingEvent(shopUrl, CLICK_ADD_TO_BASKET_FROM_GIFTLIST_PAGE_NAME, mediaCode, appVersion) {

    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParams = TrackingParameter()

        if (!TextUtils.isEmpty(mediaCode)) {
            trackingParams.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode)
            trackingParams.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c")
        }
        // Passes "yes", the same argument the notepad page-view events give to buildCp52Parameter.
        trackingParams.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"))
        trackingParams.add(TrackingParameter.Parameter.ACTION_NAME, ADD_TO_BASKET_FROM_GIFTLIST_ACTION)
        return trackingParams
    }

    companion object {
        const val CLICK_ADD_TO_BASKET_FROM_GIFTLIST_PAGE_NAME = "app.checkout.multiple-notepad"
        const val ADD_TO_BASKET_FROM_GIFTLIST_ACTION = "add_to_basket"
    }
}
