/*
 * Decides which of the two shop flavours is running by comparing the build's shop with the first
 * and second Shop constants. It then picks that flavour's app config URLs, shop URLs and tutorial
 * data. Every flavour other than the second gets the default maps from the app constants. The
 * Context arguments are not read.
 */
package com.ralnenix.app.core.kombishopping;

import android.content.Context;
import android.net.Uri;

import com.ralnenix.app.ApiEnvironment;
import com.ralnenix.app.AppConstants;
import com.ralnenix.app.core.mirapodo.MirapodoConstants;
import com.ralnenix.app.core.ogtutorial.TutorialData;

import de.telrelin.mobile.domain.model.Shop;

import java.util.Map;

/**
 * Tells the two shop flavours apart and hands out the running flavour's URL maps and tutorial.
 * The flavour is the build's shop (Shop.value); Shop declares flavour A first and flavour B second.
 */
public final class ShoppingHubDomainHelper {

    private ShoppingHubDomainHelper() {
    }

    public static boolean isMytoys(Context context) {
        return Shop.getValue() == Shop.values()[0];
    }

    public static boolean isMirapodo(Context context) {
        return Shop.getValue() == Shop.values()[1];
    }

    public static Map<ApiEnvironment, String> getAppConfigUrls(Context context) {
        return isMirapodo(context) ? MirapodoConstants.URL_MAP_APP_CONFIG : AppConstants.apiConfigUrls;
    }

    public static Map<ApiEnvironment, String> getShopUrls(Context context) {
        return isMirapodo(context) ? MirapodoConstants.URL_MAP_SHOP : AppConstants.frontendUrls;
    }

    public static TutorialData getTutorialData(Context context) {
        return isMirapodo(context) ? MirapodoConstants.TUTORIAL_DATA : AppConstants.tutorialConfig;
    }

    /**
     * The cookie domain of the live shop, e.g. ".shop.example" for "http://www.shop.example/".
     */
    public static String getDomainSuffix(Context context) {
        String host = Uri.parse(getShopUrls(context).get(ApiEnvironment.LIVE)).getHost();
        return host.startsWith("www.") ? host.substring(3) : "." + host;
    }
}
