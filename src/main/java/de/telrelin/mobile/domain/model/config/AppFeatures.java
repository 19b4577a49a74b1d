/*
 * Public mutable switches filled from the config. Every field starts with a constant default.
 * Every field but goodies is a primitive, so none can be null. A config that omits a switch keeps
 * the constant's value.
 */
package de.telrelin.mobile.domain.model.config;

import de.telrelin.mobile.domain.model.app.CommonAppDefaultConfigConstants;

import java.util.Collections;
import java.util.List;

/**
 * Feature switches of the app config, each defaulting to AppDefaultConfigConstants.
 */
public class AppFeatures {
    public boolean adjustEnabled = AppDefaultConfigConstants.ADJUST_ENABLED;
    public boolean criteoEnabled = AppDefaultConfigConstants.CRITEO_ENABLED;
    public boolean myFeedTrackingEnabled = AppDefaultConfigConstants.MYFEED_TRACKING_ENABLED;
    public boolean welcomeMessageEnabled = AppDefaultConfigConstants.WELCOME_MESSAGE_ENABLED;
    public boolean userActivityEnabled = AppDefaultConfigConstants.USER_ACTIVITY_ENABLED;
    public boolean babyNameGeneratorEnabled = AppDefaultConfigConstants.BABY_NAME_GENERATOR_ENABLED;
    public boolean fixTooLongCookiesEnabled = AppDefaultConfigConstants.TOO_LONG_COOKIES_ENABLED;
    public boolean tutorialEnabled = AppDefaultConfigConstants.TUTORIAL_ENABLED;
    public boolean welcomeCacheEnabled = AppDefaultConfigConstants.WELCOME_CACHE_ENABLED;
    public boolean shoppingHub = AppDefaultConfigConstants.SHOPPING_HUB;
    public boolean inAppFeedbackEnabled = AppDefaultConfigConstants.IN_APP_FEEDBACK_ENABLED;
    public boolean webviewSwipeToRefreshEnabled = AppDefaultConfigConstants.SWIPE_TO_REFRESH_ENABLED;
    /**
     * The only int field. It holds a number of launches and is never read as a switch.
     */
    public int numOfLaunchesBeforeShowingKombishopFab = AppDefaultConfigConstants.NUM_OF_LAUNCHES_BEFORE_SHOWING_KOMBISHOP_FAB;
    public boolean addToBasketInGridEnabled = AppDefaultConfigConstants.ADD_TO_BASKET_IN_GRID_ENABLED;
    public boolean fullScreenWebviewEnabled = AppDefaultConfigConstants.FULLSCREEN_WEBVIEW_ENABLED;
    /**
     * Takes its default from CommonAppDefaultConfigConstants, unlike every other field here.
     */
    public boolean downtimeMessageEnabled = CommonAppDefaultConfigConstants.DOWNTIME_MESSAGE_ENABLED;
    /**
     * Collections.emptyList() cannot be added to, so code must assign a new list. Without goodies
     * in the config the field stays empty, never null.
     */
    public List<AppGoodie> goodies = Collections.emptyList();
}
