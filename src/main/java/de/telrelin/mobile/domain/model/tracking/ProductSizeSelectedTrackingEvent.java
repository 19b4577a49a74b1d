/*
 * Tracks a size selection on a product detail page. The page name is a fixed action prefix
 * followed by the product's article group SKU, and the only parameter sent is the custom page
 * value from buildCp52Parameter.
 */
package de.telrelin.mobile.domain.model.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.domain.model.product.Product;

public class ProductSizeSelectedTrackingEvent extends TrackingEvent {

    public final Product product;

    private static final String NATIVE_PDP_SIZE_SELECT =  "action: pdp.select size.sku:";

    public ProductSizeSelectedTrackingEvent(@NonNull Product product,
                                            @Nullable String source,
                                            @NonNull String appVersion) {

        // Passes a null shop URL, so the superclass adds no shop prefix and uses the generic
        // client name "app".
        super(null, NATIVE_PDP_SIZE_SELECT+product.getArticleGroupSku(), source, appVersion);
        this.product = product;
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter trackingParameter = new TrackingParameter();
        trackingParameter.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"));

        return trackingParameter;
    }

    @Override
    public AdjustEvent getAdjustEvent() {
        return null;
    }
}
