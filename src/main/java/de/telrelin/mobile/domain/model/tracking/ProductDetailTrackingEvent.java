/*
 * Tracks a product-detail page view. The page name is a fixed prefix followed by the product's
 * article-group SKU. Tracking adds a Webtrekk "view" status on top of the shared product
 * parameters, plus an Adjust event for two shops. The shop string becomes a Shop once in the
 * constructor, with null mapped to UNKNOWN_SHOP_NAME, and both methods read that field.
 */
package de.telrelin.mobile.domain.model.tracking;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.ImageUrlHelper;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.product.Product;

public class ProductDetailTrackingEvent extends ProductDetailsCommonParametersTrackEvent {

    public static final String NATIVE_PDP_PAGE_NAME = "app.product detail.";
    private static final String ADJUST_PDP_VISITED_TOKEN_MYTOYS = "ADJUST_EVENT_TOKEN_6";
    private static final String ADJUST_PDP_VISITED_TOKEN_MIRAPODO = "ADJUST_EVENT_TOKEN_5";
    private Shop shopName;

    public ProductDetailTrackingEvent(String shopName, Product product, String mediaCode, String adServerDeepLink) {

        // The product is dereferenced here to build the page name, so it must be non-null. SKU
        // "123" gives "app.product detail.123".
        super(shopName, NATIVE_PDP_PAGE_NAME + product.getArticleGroupSku(), product, mediaCode, adServerDeepLink);
        this.shopName = shopName != null ? Shop.getShopFromUrl(shopName) : Shop.UNKNOWN_SHOP_NAME;
    }

    @Override
    public AdjustEvent getAdjustEvent() {
        // Unknown shops get no Adjust event.
        if (this.shopName.equals(Shop.UNKNOWN_SHOP_NAME)) {
            return null;
        }
        AdjustEvent adjustEvent = null;
        // Each of the two shops checked has its own visit token constant.
        if (this.shopName.equals(Shop.MIRAPODO)) {
            adjustEvent = new AdjustEvent(ADJUST_PDP_VISITED_TOKEN_MIRAPODO);

        } else if (this.shopName.equals(Shop.MYTOYS)) {
            adjustEvent = new AdjustEvent(ADJUST_PDP_VISITED_TOKEN_MYTOYS);
        }

        // The price is added only when present. Unlike the basket event, it is not checked for
        // empty formatted text.
        if (product.getPrice() != null) {
            adjustEvent.addCallbackParameter("price", ImageUrlHelper.INSTANCE.formatPrice(product.getPrice()));
        }

        adjustEvent.addCallbackParameter("sku", product.getArticleGroupSku());
        // A missing sales category is sent as an empty string instead of being lowercased, so null
        // categories do not stop the event.
        adjustEvent.addCallbackParameter("salesCat 1", product.getSalesCategoryUpper() != null ? product.getSalesCategoryUpper().toLowerCase() : "");
        adjustEvent.addCallbackParameter("salesCat 2", product.getSalesCategoryLower() != null ? product.getSalesCategoryLower().toLowerCase() : "");

        return adjustEvent;
    }

    @Override
    public TrackingParameter getTrackingParameter() {

        TrackingParameter webtrekkParameter = super.getTrackingParameter();
        // Adds page category 2 as "product detail", product status "view", and the lowercased shop
        // name as e-commerce parameter 4 to the shared set.
        webtrekkParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", "product detail");
        webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_STATUS, "view");
        webtrekkParameter.add(TrackingParameter.Parameter.ECOM, "4", shopName.getName().toLowerCase());
        return webtrekkParameter;
    }
}
