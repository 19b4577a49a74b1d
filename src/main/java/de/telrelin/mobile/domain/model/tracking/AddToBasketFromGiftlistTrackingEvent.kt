/*
 * Builds the Webtrekk parameters for moving a carousel product from the multiple notepad into the
 * basket, and returns no Adjust event. The shop is resolved from the URL once, at construction.
 * Product fields are read from carouselProduct again each time getTrackingParameter runs.
 */
package de.telrelin.mobile.domain.model.tracking

import android.text.TextUtils
import com.adjust.sdk.AdjustEvent
import com.webtrekk.webtrekksdk.TrackingParameter
import de.telrelin.mobile.util.ImageUrlHelper
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.product.CarouselProduct

class AddToBasketFromGiftlistTrackingEvent(shopUrl: String, val carouselProduct: CarouselProduct, mediaCode: String?, appVersion: String) : TrackingEvent(shopUrl, ADD_TO_BASKET_FROM_GIFTLIST_PAGE_NAME, mediaCode, appVersion) {
    val shopName: Shop

    /**
     * Resolved once here, so every later parameter build reuses the same Shop value.
     */
    init {
        shopName = Shop.getShopFromUrl(shopUrl)
    }

    override fun getAdjustEvent(): AdjustEvent? {
        return null
    }

    override fun getTrackingParameter(): TrackingParameter {
        val trackingParams = TrackingParameter()
        if (!TextUtils.isEmpty(mediaCode)) {
            trackingParams.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode)
            trackingParams.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c")
        }
        trackingParams.add(TrackingParameter.Parameter.PAGE, "3", appName)
        trackingParams.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"))
        trackingParams.add(TrackingParameter.Parameter.PAGE_CAT, "2", "checkout")
        trackingParams.add(TrackingParameter.Parameter.PAGE_CAT, "3", "multiple-notepad")
        trackingParams.add(TrackingParameter.Parameter.PRODUCT_STATUS, "add")
        // Ecommerce parameter 4 carries the lowercased name of the Shop enum constant.
        trackingParams.add(TrackingParameter.Parameter.ECOM, "4", shopName.name.lowercase())
        val price = carouselProduct.price
        // Without a price, the cost parameter is left out entirely rather than sent empty.
        if (price != null) {
            trackingParams.add(TrackingParameter.Parameter.PRODUCT_COST, ImageUrlHelper.formatPrice(price))
        }
        trackingParams.add(TrackingParameter.Parameter.PRODUCT, carouselProduct.articleGroupSku)
        // Currency and count are fixed, so each hit reports exactly one item priced in euros.
        trackingParams.add(TrackingParameter.Parameter.CURRENCY, "EUR")
        trackingParams.add(TrackingParameter.Parameter.PRODUCT_COUNT, "1")
        // Category 3 joins the lowercased title and the SKU: title "Red Shoe" with SKU "A1" gives
        // "red shoe_A1". The !! below relies on this null-or-empty check.
        if (!carouselProduct.title.isNullOrEmpty()) {
            trackingParams.add(TrackingParameter.Parameter.PRODUCT_CAT, "3", carouselProduct.title!!.lowercase() + "_" + carouselProduct.articleGroupSku)
        }
        if (!carouselProduct.brandName.isNullOrEmpty()) {
            trackingParams.add(TrackingParameter.Parameter.PRODUCT_CAT, "5", carouselProduct.brandName!!.lowercase())
        }
        return trackingParams
    }

    companion object {
        const val ADD_TO_BASKET_FROM_GIFTLIST_PAGE_NAME = "app.checkout.multiple-notepad"
    }
}
