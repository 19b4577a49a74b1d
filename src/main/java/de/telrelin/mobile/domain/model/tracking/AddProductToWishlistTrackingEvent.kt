/*
 * Describes the analytics hit sent when a product is added to the multiple notepad. It returns no
 * Adjust event, only Webtrekk parameters. The superclass gets a blank Product, so this event
 * carries no product details.
 */
package de.telrelin.mobile.domain.model.tracking

import android.text.TextUtils
import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter
import de.telrelin.mobile.domain.model.product.Product

class AddProductToWishlistTrackingEvent(shopUrl: String,
                                   pageName: String,
                                   mediacode: String?,
                                   version: String) : ProductDetailsCommonParametersTrackEvent(shopUrl, pageName, Product(), mediacode, version) {

    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParam = TrackingParameter()

        // Advertisement and its action are added as a pair, and only when a media code is present;
        // TextUtils.isEmpty treats null and "" the same way.
        if (!TextUtils.isEmpty(mediaCode)) {
            trackingParam.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode)
            trackingParam.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c")
        }
        trackingParam.add(TrackingParameter.Parameter.ACTION_NAME, ADD_TO_GIFTLIST_ACTION)
        return trackingParam
    }

    companion object {
        const val ADD_TO_GIFTLIST_ACTION = "add-to-multiple notepad"
        const val PAGE_NAME = "app.add-to-multiple notepad"
    }
}
