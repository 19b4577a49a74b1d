/*
 * Builds the tracking for an add-to-basket action. It produces a Webtrekk parameter set that
 * extends the shared product parameters, plus an Adjust event for two specific shops. The shop
 * string is resolved once in the constructor into a Shop value that both methods read, and a null
 * string becomes UNKNOWN_SHOP_NAME.
 */
package de.telrelin.mobile.domain.model.tracking;

import android.text.TextUtils;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.ImageUrlHelper;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.product.Product;

public class AddToBasketTrackingEvent extends ProductDetailsCommonParametersTrackEvent {
    public static final String NATIVE_ADD_TO_BASKET = "app.add-to-basket";
    private static final String ADJUST_ADD_TO_BASKET_TOKEN_MYTOYS = "ADJUST_EVENT_TOKEN_2";
    private static final String ADJUST_ADD_TO_BASKET_TOKEN_MIRAPODO = "ADJUST_EVENT_TOKEN_1";
    private Shop shopName;

    public AddToBasketTrackingEvent(String shopName, Product product, String mediaCode, String adServerDeepLink) {
        super(shopName, NATIVE_ADD_TO_BASKET, product, mediaCode, adServerDeepLink);
        this.shopName = shopName != null ? Shop.getShopFromUrl(shopName) : Shop.UNKNOWN_SHOP_NAME;
    }

    @Override
    public AdjustEvent getAdjustEvent() {
        // Unknown shops get no Adjust event. Only the two shop constants below have a token, and
        // any other shop also returns null.
        if (shopName.equals(Shop.UNKNOWN_SHOP_NAME)) {
            return null;
        }
        AdjustEvent adjustEvent;
        if (shopName.equals(Shop.MIRAPODO)) {
            adjustEvent = new AdjustEvent(ADJUST_ADD_TO_BASKET_TOKEN_MIRAPODO);

        } else if (shopName.equals(Shop.MYTOYS)) {
            adjustEvent = new AdjustEvent(ADJUST_ADD_TO_BASKET_TOKEN_MYTOYS);
        } else {
            return null;
        }

        // The price is added only when it exists and formats to non-empty text. A price that
        // formats to empty is left out rather than sent as an empty value.
        if (product.getPrice() != null && !TextUtils.isEmpty(ImageUrlHelper.INSTANCE.formatPrice(product.getPrice()))) {
            adjustEvent.addCallbackParameter("price", ImageUrlHelper.INSTANCE.formatPrice(product.getPrice()));
        }

        adjustEvent.addCallbackParameter("sku", product.getArticleGroupSku());
        // Both sales categories are lowercased before sending, so these calls need them to be
        // non-null.
        adjustEvent.addCallbackParameter("salesCat 1", product.getSalesCategoryUpper().toLowerCase());
        adjustEvent.addCallbackParameter("salesCat 2", product.getSalesCategoryLower().toLowerCase());

        return adjustEvent;
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter webtrekkParameter = super.getTrackingParameter();
        // Adds the basket-specific values on top of the shared set: page category 2 as
        // "add-to-basket", product status "add", and the lowercased shop name as e-commerce
        // parameter 4.
        webtrekkParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", "add-to-basket");
        webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_STATUS, "add");
        webtrekkParameter.add(TrackingParameter.Parameter.ECOM, "4", shopName.getName().toLowerCase());
        return webtrekkParameter;
    }
}
