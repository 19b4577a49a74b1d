/*
 * Holds the remote app configuration, giving each field an initial value so a freshly built
 * instance is usable before any config arrives. The @Keep annotation stops code shrinking from
 * removing or renaming the class. map() turns it into the domain-layer AppConfig, copying each
 * field by reference except securityUrls, which goes through MenuEntryMapper.
 */
package com.ralnenix.app.core;

import androidx.annotation.Keep;

import com.ralnenix.app.AppConstants;
import com.ralnenix.app.BaseModel;

import de.telrelin.mobile.data.model.menu.MenuEntryModel;
import de.telrelin.mobile.domain.model.app.Flush;
import de.telrelin.mobile.domain.model.config.AirshipConfig;
import de.telrelin.mobile.domain.model.config.AppBouncer;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.AppFeatures;
import de.telrelin.mobile.domain.model.config.CheckoutConfig;
import de.telrelin.mobile.domain.model.config.CookieBannerConfig;
import de.telrelin.mobile.domain.model.config.LockPaymentScreenConfig;
import de.telrelin.mobile.domain.model.config.MenuConfig;
import de.telrelin.mobile.domain.model.config.OneTrustConfig;
import de.telrelin.mobile.domain.model.config.WishlistsConfig;

import java.util.Collections;
import java.util.List;

@Keep
public class MyToysAppConfig extends BaseModel {

    /**
     * Starts as true, so the app may start unless a loaded config sets it to false.
     */
    public boolean isAppAllowedToStart = true;

    public String shopUrl = "http://www.shop-one.example";
    public String autoSuggestUrl = "https://www.shop-one.example/micro/ajax/autosuggest/grouped/";
    public String searchUrl = "http://www.shop-one.example/suche/";
    public String shippingAndDeliveryInfoUrl = "https://www.shop-one.example/c/lieferung.html";
    public String partnerProgrammInfoUrl = "https://www.shop-one.example/c/partnerprogramm-info.html";
    public CheckoutConfig checkout = new CheckoutConfig();
    public String createReviewUrl = "https://www.shop-one.example/rating/create/";
    public CookieBannerConfig cookieBanner = new CookieBannerConfig();
    public WishlistsConfig wishlists = new WishlistsConfig();
    public String appCookiesUrl = "https://www.shop-one.example/c/app-cookie.html";
    public String kombiShopUrl = "https://mspublicapi.apps.shop-one.example/api/ksh/www/ksh.json";

    public boolean enableWebViewDebugOutput = false;
    public AppFeatures features = new AppFeatures();
    public AppBouncer bouncer = new AppBouncer();
    public OneTrustConfig oneTrust = new OneTrustConfig();
    public AirshipConfig airship = new AirshipConfig();
    public LockPaymentScreenConfig lockPaymentScreen = new LockPaymentScreenConfig();

    /**
     * These lists hold the AppConstants instances themselves, not copies, so changing one in place
     * also changes the constant.
     */
    public List<String> internalUrls = AppConstants.trustedDomains;
    public List<String> contentUrls = AppConstants.imageHosts;
    public List<String> externalUrls = AppConstants.partnerDomains;
    public List<String> refreshTriggerUrls = AppConstants.basketEndpoints;
    public List<String> urlPathsToShowInWebView = AppConstants.contentPaths;
    public List<String> blacklistUrl = AppConstants.promoPaths;
    public MenuEntryModel securityUrls = AppConstants.legalMenu;

    /**
     * Collections.emptyList() is immutable, so adding to this default throws; assign a new list
     * instead.
     */
    public List<MenuConfig> menuConfiguration = Collections.emptyList();

    public Flush flush = new Flush(0);

    /**
     * Both URL getters delegate to checkout, so they follow whatever CheckoutConfig is assigned at
     * call time.
     */
    public String getLoginUrl() {
        return checkout.getLoginUrl();
    }

    public String getRegisterUrl() {
        return checkout.getRegisterUrl();
    }

    /**
     * Copies fields one by one; objects and lists are shared with this instance rather than
     * duplicated, so both see the same CheckoutConfig, AppFeatures and lists. A field added to
     * this class reaches AppConfig only if it is also copied here.
     */
    public AppConfig map() {
        AppConfig config = new AppConfig();
        config.isAppAllowedToStart = isAppAllowedToStart;
        config.shopUrl = shopUrl;
        config.autoSuggestUrl = autoSuggestUrl;
        config.enableWebViewDebugOutput = enableWebViewDebugOutput;
        config.searchUrl = searchUrl;
        config.shippingAndDeliveryInfoUrl = shippingAndDeliveryInfoUrl;
        config.partnerProgrammInfoUrl = partnerProgrammInfoUrl;
        config.appCookiesUrl = appCookiesUrl;
        config.checkout = checkout;
        config.kombiShopUrl = kombiShopUrl;
        config.features = features;
        config.bouncer = bouncer;
        config.lockPaymentScreen = lockPaymentScreen;
        config.airship = airship;
        config.contentUrls = contentUrls;
        config.externalUrls = externalUrls;
        config.internalUrls = internalUrls;
        config.refreshTriggerUrls = refreshTriggerUrls;
        config.urlPathsToShowInWebView = urlPathsToShowInWebView;
        // securityUrls is the only field converted rather than copied, from a MenuEntryModel into
        // the type AppConfig.securityUrls holds.
        config.securityUrls = MenuEntryMapper.INSTANCE.toMenuEntry(securityUrls);
        config.blacklistUrl = blacklistUrl;
        config.createReviewUrl = createReviewUrl;
        config.menuConfiguration = menuConfiguration;
        config.flush = flush;
        config.oneTrust = oneTrust;
        config.cookieBanner = cookieBanner;
        config.wishlists = wishlists;
        return config;
    }
}
