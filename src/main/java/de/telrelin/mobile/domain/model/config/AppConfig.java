/*
 * A mutable holder with public fields. Nested configs start as a fresh object per instance.
 * Strings, lists, securityUrls and flush start as references to the constant objects themselves,
 * not copies. Every new AppConfig therefore shares those list objects.
 */
package de.telrelin.mobile.domain.model.config;

import de.telrelin.mobile.domain.model.app.Flush;

import java.util.List;

/**
 * The app configuration as the domain sees it. Each field starts with its default from
 * AppDefaultConfigConstants, so a config that leaves a value out keeps the default.
 */
public class AppConfig {
    /**
     * AppBouncer's fields describe what is shown when the app may not start.
     */
    public boolean isAppAllowedToStart = AppDefaultConfigConstants.IS_APP_ALLOWED_TO_START;
    public String shopUrl = AppDefaultConfigConstants.SHOP_URL;
    public String autoSuggestUrl = AppDefaultConfigConstants.AUTOSUGGEST_URL;
    public boolean enableWebViewDebugOutput = AppDefaultConfigConstants.ENABLE_WEBVIEW_DEBUG_OUTPUT;
    public String searchUrl = AppDefaultConfigConstants.SEARCH_URL;
    public String shippingAndDeliveryInfoUrl = AppDefaultConfigConstants.SHIPPING_AND_DELIVERY_INFO_URL;
    public String partnerProgrammInfoUrl = AppDefaultConfigConstants.PARTNER_PROGRAMM_INFO_URL;
    public String appCookiesUrl = AppDefaultConfigConstants.APP_COOKIES_URL;
    /**
     * Each nested config here and below is a new object per AppConfig, so none is null until it is
     * replaced.
     */
    public CheckoutConfig checkout = new CheckoutConfig();
    public String kombiShopUrl = AppDefaultConfigConstants.KOMBI_SHOP_URL;
    public AppFeatures features = new AppFeatures();
    public AppBouncer bouncer = new AppBouncer();
    public LockPaymentScreenConfig lockPaymentScreen = new LockPaymentScreenConfig();
    public AirshipConfig airship = new AirshipConfig();
    /**
     * This is the constant list itself, as are the lists below. Adding to one changes the default
     * seen by every AppConfig, or fails if the constant cannot be modified. Assigning a new list
     * leaves the others alone.
     */
    public List<String> contentUrls = AppDefaultConfigConstants.INITIAL_CONTENT_URLS;
    public List<String> externalUrls = AppDefaultConfigConstants.INITIAL_EXTERNAL_URLS;
    public List<String> internalUrls = AppDefaultConfigConstants.INITIAL_INTERNAL_URLS;
    public List<String> refreshTriggerUrls = AppDefaultConfigConstants.INITIAL_REFRESH_TRIGGER_URLS;
    public List<String> urlPathsToShowInWebView = AppDefaultConfigConstants.URL_PATHS_TO_SHOW_IN_WEBVIEW;
    public MenuEntry securityUrls = AppDefaultConfigConstants.INITIAL_SECURITY_NAVIGATION_LINKS;
    public List<String> blacklistUrl = AppDefaultConfigConstants.INITIAL_BLACKLISTED_URLS;
    public String createReviewUrl = AppDefaultConfigConstants.CREATE_REVIEW_URL;
    public List<MenuConfig> menuConfiguration = AppDefaultConfigConstants.MENU_CONFIGURATIONS;
    /**
     * Shares the constant's object, as securityUrls does. Changing its state reaches every
     * instance still holding the default.
     */
    public Flush flush = AppDefaultConfigConstants.FLUSH;
    public OneTrustConfig oneTrust = new OneTrustConfig();
    public CookieBannerConfig cookieBanner = new CookieBannerConfig();
    public WishlistsConfig wishlists = new WishlistsConfig();
}
