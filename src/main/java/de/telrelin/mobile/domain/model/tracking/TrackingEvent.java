package de.telrelin.mobile.domain.model.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.domain.model.Shop;

/**
 * A TrackingEvent wraps the data for the different tracking events
 */
public abstract class TrackingEvent {

    public final String pageName;
    public final String appName;
    public final String mediaCode;
    public final String appVersion;

    public enum Type {
        ADD_TO_BASKET,              // Add single product to basket
        ADD_TO_WISHLIST,            // Add products to the wishlist
        SIZE_SELECT,                // Product size select
        SHOW_PDP,                   // Show Product detail Page
        SHOW_WELCOME,               // Show welcome screen
        SHOW_POP,                   // Show Product Overview page, also called Product Search Page (PSP)
        SHOW_WEBVIEW,               // Show WebView
        STORY_CLICK,                // Story click event
        SHOW_BABYNAME,              // Show Babyname Carousel
        COOKIE_BANNER_CLICK,        // Press on one of the cookie banner buttons
        COOKIE_BANNER_SHOWN,        // Cookie banner is shown
        COOKIE_BANNER_OPEN,
        SHOW_QUESTIONS,             // Show question and answers
        ADD_PRODUCT_TO_WISHLIST,    // Add single product to wishlist
        ADD_TO_BASKET_FROM_WISHLIST,// Add to basket from wishlist
        CLICK_ADD_TO_BASKET_FROM_WISHLIST,// Press add to basket from wishlist items
        WISHLIST,
    }

    public TrackingEvent(@Nullable String shopUrl,
                            @NonNull String pageName,
                            @Nullable String mediaCode,
                            @Nullable String appVersion) {

        // A null or unrecognised shop URL leaves pageName without a prefix and appName as "app".
        String clientName = "app";
        if (shopUrl != null && Shop.getShopFromUrl(shopUrl).equals(Shop.MYTOYS)) {
            this.pageName = "mytoys_" + pageName;
            clientName = "mytoys_app";
        } else if (shopUrl != null && Shop.getShopFromUrl(shopUrl).equals(Shop.MIRAPODO)) {
            this.pageName = "mirapodo_" + pageName;
            clientName = "mirapodo_app";
        } else {
            this.pageName = pageName;
        }

        this.appName = clientName;
        this.mediaCode = mediaCode;
        this.appVersion = appVersion;
    }

    /**
     * The copy constructor takes the already prefixed pageName, so the shop prefix is not added a
     * second time.
     */
    public TrackingEvent(@NonNull TrackingEvent event) {

        this.pageName = event.pageName;
        this.appName = event.appName;
        this.mediaCode = event.mediaCode;
        this.appVersion = event.appVersion;
    }

    /**
     * Example: passing "yes" gives "yes_Android_" followed by appVersion.
     */
    public String buildCp52Parameter(final String isPageReload) {
        return isPageReload + "_" + "Android" + "_" + appVersion;
    }

    public abstract TrackingParameter getTrackingParameter();

    public abstract AdjustEvent getAdjustEvent();
}
