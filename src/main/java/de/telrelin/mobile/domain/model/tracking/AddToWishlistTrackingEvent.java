/*
 * Builds the tracking for adding an item to the wishlist. The constructor passes null as the
 * product to the base class, so none of the product-based Webtrekk or Adjust parameters are added.
 * The shop string becomes a Shop once in the constructor, with null mapped to UNKNOWN_SHOP_NAME.
 * That value picks the Adjust token and fills e-commerce parameter 4.
 */
package de.telrelin.mobile.domain.model.tracking;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.ImageUrlHelper;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.product.Product;

public class AddToWishlistTrackingEvent extends ProductDetailsCommonParametersTrackEvent {

    public static final String NATIVE_ADD_TO_NOTEPAD = "app.add-to-notepad";
    private static final String ADJUST_ADD_TO_WISHLIST_TOKEN_MYTOYS = "ADJUST_EVENT_TOKEN_4";
    private static final String ADJUST_ADD_TO_WISHLIST_TOKEN_MIRAPODO = "ADJUST_EVENT_TOKEN_3";
    private Shop shopName;

    public AddToWishlistTrackingEvent(String shopName, String mediaCode, String adServerDeepLink) {
        super(shopName, NATIVE_ADD_TO_NOTEPAD, null, mediaCode, adServerDeepLink);
        this.shopName = shopName != null ? Shop.getShopFromUrl(shopName) : Shop.UNKNOWN_SHOP_NAME;
    }

    @Override
    public AdjustEvent getAdjustEvent() {
        // An unknown shop returns null straight away, before any token is chosen.
        if (this.shopName.equals(Shop.UNKNOWN_SHOP_NAME)) {
            return null;
        }
        // Set only for the two shops that have a token. For any other shop it stays null, and with
        // no product held that null is what the method returns.
        AdjustEvent adjustEvent = null;
        if (this.shopName.equals(Shop.MIRAPODO)) {
            adjustEvent = new AdjustEvent(ADJUST_ADD_TO_WISHLIST_TOKEN_MIRAPODO);

        } else if (this.shopName.equals(Shop.MYTOYS)) {
            adjustEvent = new AdjustEvent(ADJUST_ADD_TO_WISHLIST_TOKEN_MYTOYS);
        }

        if (product != null) {
            if (product.getPrice() != null) {
                adjustEvent.addCallbackParameter("price", ImageUrlHelper.INSTANCE.formatPrice(product.getPrice()));
            }

            adjustEvent.addCallbackParameter("sku", product.getArticleGroupSku());
            adjustEvent.addCallbackParameter("salesCat 1", product.getSalesCategoryUpper().toLowerCase());
            adjustEvent.addCallbackParameter("salesCat 2", product.getSalesCategoryLower().toLowerCase());
        }

        return adjustEvent;
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter webtrekkParameter = super.getTrackingParameter();
        // Writes the same "add-to-notepad" label into page categories 2 and 3, then adds the
        // lowercased shop name as e-commerce parameter 4.
        webtrekkParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", "add-to-notepad");
        webtrekkParameter.add(TrackingParameter.Parameter.PAGE_CAT, "3", "add-to-notepad");
        webtrekkParameter.add(TrackingParameter.Parameter.ECOM, "4", shopName.getName().toLowerCase());
        return webtrekkParameter;
    }
}
