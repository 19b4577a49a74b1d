/*
 * Turns a teaser type into a widget and a fixed view id. createTeaserView picks the widget
 * constructor, hands it the whole section or only parts of it, and then stamps the id returned by
 * getTeaserViewId. Several types share one widget class. CAROUSEL and SPONSORED_CAROUSEL also
 * share one id. UNKNOWN_TEASER and BRAND_LOGO build views but have no id mapping, so they receive
 * -1.
 */
package de.telrelin.mobile.presentation.view.widget;

import android.util.DisplayMetrics;
import android.view.View;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;
import de.telrelin.mobile.domain.model.teaser.TeaserType;
import de.telrelin.mobile.presentation.view.widget.teaser.BrandLogo;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserAction;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserClickListener;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserFlashSale;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserList;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserProductsCarousel;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserStory;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserStripe;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserVideo;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserW;
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserY;
import de.telrelin.mobile.presentation.view.widget.teaser.TeasersCarousel;

public class TeaserViewFactory {

    public static View createTeaserView(TeaserClickListener clickListener, TeaserType teaserType,
                                        TeaserSection teaserSection, DisplayMetrics displayMetrics,
                                        boolean isBigProductActive) {

        // Stays null for any type not handled below, and null is then returned to the caller.
        View teaserView = null;
        switch (teaserType) {
            case SLIDER:
            case TEASER_3M:
            case B:
            case POP_STORY:
            case QUER:
            case UNKNOWN_TEASER:
                // These six types share TeaserList, which receives the type so it can tell them
                // apart.
                teaserView = new TeaserList(clickListener, teaserType, teaserSection, displayMetrics,
                        isBigProductActive);
                break;
            case BRAND_LOGO:
                // Uses only the first teaser, so the section must contain at least one or get(0)
                // fails. AKTION below has the same requirement.
                teaserView = new BrandLogo(clickListener, teaserSection.getTeasers().get(0), displayMetrics);
                break;
            case Y:
                teaserView = new TeaserY(clickListener, teaserSection, displayMetrics, isBigProductActive);
                break;
            case TEASER_6W:
            case QUADRAT:
                teaserView = new TeaserW(clickListener, teaserSection, displayMetrics, isBigProductActive);
                break;
            case STRIPE:
                // Receives only the teaser list, with no display metrics or big-product flag.
                teaserView = new TeaserStripe(clickListener, teaserSection.getTeasers());
                break;
            case AKTION:
                teaserView = new TeaserAction(clickListener, teaserType, teaserSection.getTeasers().get(0),
                        displayMetrics, isBigProductActive);
                break;
            case CAROUSEL:
            case SPONSORED_CAROUSEL:
                // Both carousel types get the same widget, built from the click listener alone;
                // neither the section nor the metrics are passed here.
                teaserView = new TeaserProductsCarousel(clickListener);
                break;
            case TEASER_CAROUSEL:
                teaserView = new TeasersCarousel(clickListener, teaserSection.getTeasers(),
                        teaserSection.getTitle(), displayMetrics);
                break;
            case FLASH_SALE:
                teaserView = new TeaserFlashSale(clickListener, teaserSection, displayMetrics);
                break;
            case STORY:
                teaserView = new TeaserStory(clickListener, teaserSection);
                break;
            case VIDEO_FILE:
                teaserView = new TeaserVideo(clickListener, teaserSection, displayMetrics);
                break;
            default:
                break;
        }

        if (teaserView != null) {
            // For types that map to -1, setId(-1) sets View.NO_ID, so those views carry no id.
            teaserView.setId(getTeaserViewId(teaserType));
        }
        return teaserView;
    }

    /**
     * Returns a fixed resource id per type. Types that are not listed, such as UNKNOWN_TEASER and
     * BRAND_LOGO, fall through to -1.
     */
    public static int getTeaserViewId(TeaserType teaserType) {
        switch (teaserType) {
            case SLIDER:
                return R.id.teaser_slider;
            case TEASER_3M:
                return R.id.teaser_teaser_3m;
            case TEASER_6W:
                return R.id.teaser_teaser_6w;
            case B:
                return R.id.teaser_b;
            case QUER:
                return R.id.teaser_quer;
            case Y:
                return R.id.teaser_y;
            case QUADRAT:
                return R.id.teaser_quadrat;
            case AKTION:
                return R.id.teaser_aktion;
            case STRIPE:
                return R.id.teaser_stripe;
            case CAROUSEL:
            // Both carousel kinds return the same id, so two of them in one hierarchy share an id.
            case SPONSORED_CAROUSEL:
                return R.id.teaser_carousel;
            case TEASER_CAROUSEL:
                return R.id.teaser_teaser_carousel;
            case POP_STORY:
                return R.id.teaser_pop_story;
            case FLASH_SALE:
                return R.id.teaser_flash_sale;
            case STORY:
                return R.id.teaser_story;
            case VIDEO_FILE:
                return R.id.teaser_video;
            default:
                break;
        }

        // -1 is the value of View.NO_ID.
        return -1;
    }
}
