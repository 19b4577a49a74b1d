/*
 * Tracks opening the questions section of a product detail page. The page name is the product
 * detail prefix plus the article group SKU. getTrackingParameter adds the advertisement pair when
 * a media code is present, then a fixed action name.
 */
package de.telrelin.mobile.domain.model.tracking;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.domain.model.product.Product;

public class QuestionsTrackingEvent extends TrackingEvent {

    public static final String QUESTIONS_PAGE_NAME = "app.product detail.";

    public QuestionsTrackingEvent(@NonNull String shopUrl,
                                    @NonNull Product product,
                                    @Nullable String source,
                                    @NonNull String appVersion) {

        // The constant ends with a dot so the SKU follows directly; the superclass may still put a
        // shop label in front.
        super(shopUrl, QUESTIONS_PAGE_NAME + product.getArticleGroupSku(), source, appVersion);
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter trackingParameter = new TrackingParameter();

        if (!TextUtils.isEmpty(mediaCode)) {
            trackingParameter.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode);
            trackingParameter.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c");
        }
        trackingParameter.add(TrackingParameter.Parameter.ACTION_NAME, "pdp.questions_open");

        return trackingParameter;
    }

    @Override
    public AdjustEvent getAdjustEvent() {
        return null;
    }
}
