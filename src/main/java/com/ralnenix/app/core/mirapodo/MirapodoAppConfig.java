/*
 * Holds the app config with a default for every field, so a new instance is usable before any
 * remote values arrive. The URL-list fields start as the shared lists from MirapodoConstants, and
 * securityUrls starts as the shared default menu model. map() copies each field onto the domain
 * AppConfig and converts only securityUrls through MenuEntryMapper. The login and registration
 * URLs come from the nested checkout config.
 */
package com.ralnenix.app.core.mirapodo;

import androidx.annotation.Keep;

import com.ralnenix.app.BaseModel;
import com.ralnenix.app.core.MenuEntryMapper;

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
public class MirapodoAppConfig extends BaseModel {
    /**
     * Defaults to true, so MirapodoBouncer shows no dialog until a config sets this to false.
     */
    public boolean isAppAllowedToStart = true;
    /**
     * The config loader's fallback replaces this default with the URL for the current environment.
     */
    public String shopUrl = "http://www.shoeshop.example";
    public String autoSuggestUrl = "https://www.shoeshop.example/micro/ajax/autosuggest/grouped/";
    public String searchUrl = "http://www.shoeshop.example/suche/";
    public String shippingAndDeliveryInfoUrl = "https://www.shoeshop.example/c/lieferung.html";
    public String partnerProgrammInfoUrl = "https://www.shoeshop.example/c/partnerprogramm-info.html";
    /**
     * Non-null by default, so getLoginUrl and getRegisterUrl work on a fresh instance; they throw
     * NullPointerException if a config sets checkout to null.
     */
    public CheckoutConfig checkout = new CheckoutConfig();
    public String createReviewUrl = "https://www.shoeshop.example/rating/create/";
    public CookieBannerConfig cookieBanner = new CookieBannerConfig();
    public WishlistsConfig wishlists = new WishlistsConfig();
    public String appCookiesUrl = "https://www.shoeshop.example/c/app-cookie.html";
    public String kombiShopUrl = "https://mspublicapi.apps.aws.toygroup.example/api/ksh/www/ksh.json";
    public boolean enableWebViewDebugOutput = false;
    public AppFeatures features = new AppFeatures();
    public AppBouncer bouncer = new AppBouncer();
    public OneTrustConfig oneTrust = new OneTrustConfig();
    public AirshipConfig airship = new AirshipConfig();
    public LockPaymentScreenConfig lockPaymentScreen = new LockPaymentScreenConfig();
    /**
     * These defaults are Arrays.asList lists shared by every instance that keeps its default. They
     * are fixed-size: add and remove throw UnsupportedOperationException, and set writes through
     * to the constant.
     */
    public List<String> internalUrls = MirapodoConstants.INITIAL_INTERNAL_URLS;
    public List<String> contentUrls = MirapodoConstants.INITIAL_CONTENT_URLS;
    public List<String> externalUrls = MirapodoConstants.INITIAL_EXTERNAL_URLS;
    public List<String> refreshTriggerUrls = MirapodoConstants.INITIAL_REFRESH_TRIGGER_URLS;
    public List<String> urlPathsToShowInWebView = MirapodoConstants.URL_PATHS_TO_SHOW_IN_WEBVIEW;
    public List<String> blacklistUrl = MirapodoConstants.INITIAL_BLACKLIST_URLS;
    /**
     * Kept as the data-layer model; map() converts it to the domain menu entry.
     */
    public MenuEntryModel securityUrls = MirapodoConstants.INITIAL_SECURITY_NAVIGATION_URLS;
    /**
     * Collections.emptyList() is immutable; a config must replace the list, not add to it.
     */
    public List<MenuConfig> menuConfiguration = Collections.emptyList();
    public Flush flush = new Flush(0);

    public String getLoginUrl() {
        return checkout.getLoginUrl();
    }

    public String getRegisterUrl() {
        return checkout.getRegisterUrl();
    }

    /**
     * The copy is shallow. Nested config objects and lists are shared with the returned AppConfig,
     * so mutating one after mapping is visible through the other.
     */
    public AppConfig map() {
        AppConfig config = new AppConfig();
        config.isAppAllowedToStart = this.isAppAllowedToStart;
        config.shopUrl = this.shopUrl;
        config.autoSuggestUrl = this.autoSuggestUrl;
        config.enableWebViewDebugOutput = this.enableWebViewDebugOutput;
        config.searchUrl = this.searchUrl;
        config.shippingAndDeliveryInfoUrl = this.shippingAndDeliveryInfoUrl;
        config.partnerProgrammInfoUrl = this.partnerProgrammInfoUrl;
        config.appCookiesUrl = this.appCookiesUrl;
        config.checkout = this.checkout;
        config.kombiShopUrl = this.kombiShopUrl;
        config.features = this.features;
        config.bouncer = this.bouncer;
        config.lockPaymentScreen = this.lockPaymentScreen;
        config.airship = this.airship;
        config.contentUrls = this.contentUrls;
        config.externalUrls = this.externalUrls;
        config.internalUrls = this.internalUrls;
        config.refreshTriggerUrls = this.refreshTriggerUrls;
        config.urlPathsToShowInWebView = this.urlPathsToShowInWebView;
        // The only field that is converted instead of assigned; any change to the model type has
        // to go through MenuEntryMapper.
        config.securityUrls = MenuEntryMapper.INSTANCE.toMenuEntry(this.securityUrls);
        config.blacklistUrl = this.blacklistUrl;
        config.createReviewUrl = this.createReviewUrl;
        config.menuConfiguration = this.menuConfiguration;
        config.flush = this.flush;
        config.oneTrust = this.oneTrust;
        config.cookieBanner = this.cookieBanner;
        config.wishlists = this.wishlists;
        return config;
    }
}
