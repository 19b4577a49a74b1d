/*
 * Builds the page-view hit for the native multiple notepad screen and returns no Adjust event. Its
 * page name has the same value as the one used by both add-to-basket notepad events. Its page
 * parameters and categories repeat those of AddToBasketFromGiftlistTrackingEvent, minus the
 * product fields.
 */
package de.telrelin.mobile.domain.model.tracking

import android.text.TextUtils
import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter

class GiftListTrackingEvent(shopUrl: String, mediaCode: String?, appVersion: String) : TrackingEvent(shopUrl, NATIVE_GIFTLIST_PAGE_NAME, mediaCode, appVersion) {

    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParams = TrackingParameter()

        // A null or empty media code skips both advertisement parameters together.
        if (!TextUtils.isEmpty(mediaCode)) {
            trackingParams.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode)
            trackingParams.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c")
        }
        trackingParams.add(TrackingParameter.Parameter.PAGE, "3", appName)
        trackingParams.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"))
        trackingParams.add(TrackingParameter.Parameter.PAGE_CAT, "2", "checkout")
        trackingParams.add(TrackingParameter.Parameter.PAGE_CAT, "3", "multiple-notepad")
        return trackingParams
    }

    companion object {
        const val NATIVE_GIFTLIST_PAGE_NAME = "app.checkout.multiple-notepad"
    }

}
