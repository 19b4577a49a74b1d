/*
 * Builds the Webtrekk parameters shared by product-related tracking events. Subclasses call this
 * method, then add their own entries to the returned object. It adds campaign data when a media
 * code is set, and page parameter 52 in every case. Product cost, SKU, currency, count and
 * categories are added only when a product is held, and each value only when present.
 */
package de.telrelin.mobile.domain.model.tracking;

import android.text.TextUtils;

import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.ImageUrlHelper;
import de.telrelin.mobile.domain.model.product.Product;

public abstract class ProductDetailsCommonParametersTrackEvent extends TrackingEvent {
    /**
     * May be null. In that case getTrackingParameter adds only the campaign entries and page
     * parameter 52.
     */
    public final Product product;

    public ProductDetailsCommonParametersTrackEvent(String shopName, String pageName, Product product, String mediaCode, String adServerDeepLink) {
        super(shopName, pageName, mediaCode, adServerDeepLink);
        this.product = product;
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter webtrekkParameter = new TrackingParameter();

        // Campaign parameters go out only with a non-empty media code, and the action "c" is sent
        // alongside it.
        if (!TextUtils.isEmpty(mediaCode)) {
            webtrekkParameter.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode);
            webtrekkParameter.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c");
        }

        webtrekkParameter.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"));

        if (product != null) {
            if(product.getPrice() != null) {
                webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_COST, ImageUrlHelper.INSTANCE.formatPrice(product.getPrice()));
            }
            if (!TextUtils.isEmpty(product.getArticleGroupSku())) {
                webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT, product.getArticleGroupSku());
            }
            // Currency and count are fixed to "EUR" and "1" for any held product, whatever the
            // price or SKU checks above decided.
            webtrekkParameter.add(TrackingParameter.Parameter.CURRENCY, "EUR");
            webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_COUNT, "1");

            if (!TextUtils.isEmpty(product.getSalesCategoryUpper())) {
                webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_CAT, "1", product.getSalesCategoryUpper().toLowerCase());
            }
            if (!TextUtils.isEmpty(product.getSalesCategoryLower())) {
                webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_CAT, "2", product.getSalesCategoryLower().toLowerCase());
            }
            // Category 3 needs both a title and a SKU. Title "Ball" with SKU "123" gives
            // "ball_123". Category 4 is not set here.
            if (!TextUtils.isEmpty(product.getTitle()) && !TextUtils.isEmpty(product.getArticleGroupSku())) {
                webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_CAT, "3", product.getTitle().toLowerCase() + "_" + product.getArticleGroupSku());
            }
            // The logo is checked for null before its name, so products without a brand logo skip
            // category 5.
            if (product.getBrandLogo() != null && !TextUtils.isEmpty(product.getBrandLogo().getName())) {
                webtrekkParameter.add(TrackingParameter.Parameter.PRODUCT_CAT, "5", product.getBrandLogo().getName().toLowerCase());
            }
        }

        return webtrekkParameter;
    }
}
