/*
 * Copies MS_-prefixed cookies from the app's own shop domain to partner shop domains, then opens
 * the target URL in AppExternalWebViewActivity. isMytoys picks which of .shop-one.example and
 * .shop-two.example is home; the other one plus .shop-three.example and .shop-four.example count
 * as external. loadMsCookies snapshots home cookie values into syncedCookies, and refreshMsCookies
 * later writes home only the cookies whose value at a target domain differs from that snapshot, so
 * it relies on loadMsCookies having run first.
 */
package com.ralnenix.app.core;

import android.content.Intent;

import com.ralnenix.app.ui.AppExternalWebViewActivity;
import com.ralnenix.app.util.WebCookie;
import com.ralnenix.base.ui.ActivityDelegate;

import de.telrelin.mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewCookieSync {

    public final ActivityDelegate navigator;
    public final AppCookieManager cookieManager;

    /**
     * Cookie name to value as last seen by loadMsCookies or refreshMsCookies; only names present
     * here are written back home.
     */
    public final Map<String, String> syncedCookies = new HashMap<>();
    public final boolean isMytoys;

    public WebViewCookieSync(ActivityDelegate navigator, AppCookieManager cookieManager, boolean isMytoys) {
        this.navigator = navigator;
        this.cookieManager = cookieManager;
        this.isMytoys = isMytoys;
    }

    public void reset() {
    }

    /**
     * Copies each MS_ cookie from the from domain to the to domain with maxAge 600; for example
     * MS_X=1 read from .shop-one.example becomes MS_X=1 for .shop-two.example. Other cookies are
     * not copied.
     */
    public final void syncMsCookies(String to, String from) {
        List<WebCookie> allCookies = cookieManager.getCookies(from);
        List<WebCookie> result = new ArrayList<>();
        for (WebCookie cookie : allCookies) {
            String key = cookie.getName();
            if (key.startsWith("MS_")) {
                String value = cookie.getValue();
                result.add(new WebCookie(key, value, to, 600L));
            }
        }
        cookieManager.setCookies(result);
    }

    public void loadMsCookies() {
        // Reads from whichever shop domain is home for this instance.
        List<WebCookie> allCookies = isMytoys ? cookieManager.getCookies(".shop-one.example") : cookieManager.getCookies(".shop-two.example");
        for (WebCookie cookie : allCookies) {
            String key = cookie.getName();
            if (!key.startsWith("MS_")) {
                continue;
            }
            String value = cookie.getValue();

            syncedCookies.put(key, value);
            if (key.contains("USER")) {
                cookie.toString();
            }
        }
    }

    /**
     * Case-insensitive substring match anywhere in the URL, path and query included; the home
     * domain itself never counts as supported.
     */
    public boolean isSupportedUrl(String url) {
        String myUrl = url.toLowerCase();

        return (isMytoys)
                ? (myUrl.contains(".shop-two.example")
                    || myUrl.contains(".shop-three.example")
                    || myUrl.contains(".shop-four.example"))

                : (myUrl.contains(".shop-one.example")
                    || myUrl.contains(".shop-three.example")
                    || myUrl.contains(".shop-four.example"));
    }

    /**
     * Domains are checked in a fixed order and only the first match opens; a URL matching none
     * opens nothing. The url is passed on without lowercasing.
     */
    public void openUrlForDomain(String url, boolean enableSwipeToRefresh) {
        String myUrl = url.toLowerCase();
        if (isMytoys) {
            if (myUrl.contains(".shop-two.example")) {
                openExternalWebView(".shop-one.example", ".shop-two.example", url, enableSwipeToRefresh);
            } else if (myUrl.contains(".shop-three.example")) {
                openExternalWebView(".shop-one.example", ".shop-three.example", url, enableSwipeToRefresh);
            } else if (myUrl.contains(".shop-four.example")) {
                openExternalWebView(".shop-one.example", ".shop-four.example", url, enableSwipeToRefresh);
            }
        }else{
            if (myUrl.contains(".shop-one.example")) {
                openExternalWebView(".shop-two.example", ".shop-one.example", url, enableSwipeToRefresh);
            } else if (myUrl.contains(".shop-three.example")) {
                openExternalWebView(".shop-two.example", ".shop-three.example", url, enableSwipeToRefresh);
            } else if (myUrl.contains(".shop-four.example")) {
                openExternalWebView(".shop-two.example", ".shop-four.example", url, enableSwipeToRefresh);
            }
        }
    }

    public final void openExternalWebView(String currentDomain, String targetDomain, String url, boolean enableSwipeToRefresh) {
        // Cookies are copied to the target domain before the activity is started.
        syncMsCookies(targetDomain, currentDomain);

        // createActivityIntent must return a non-null intent here, because putExtra is called on
        // it directly.
        Intent intent = navigator.createActivityIntent(AppExternalWebViewActivity.class);
        intent.putExtra("INTENT_EXTRA_URL", url);

        putToolbarExtras(intent, enableSwipeToRefresh);
        navigator.startActivity(intent);
    }

    /**
     * Resource ids rather than resolved values go into the extras, so the receiving activity
     * resolves them itself.
     */
    public static void putToolbarExtras(Intent intent, boolean enableSwipeToRefresh){
        intent.putExtra("TOOLBAR_COLOR", R.color.colorPrimary);
        intent.putExtra("TOOLBAR_TITLE", R.string.back_to_mytoys);
        intent.putExtra("TOOLBAR_BACK_BUTTON", R.drawable.external_back_icon);
        intent.putExtra("TOOLBAR_EXTERNAL_BUTTON", false);
        intent.putExtra("ENABLE_SWIPE_TO_REFRESH", enableSwipeToRefresh);
    }

    public void onStop() {
    }

    public void refreshMsCookies(String targetDomain) {
        List<WebCookie> allCookies = cookieManager.getCookies(targetDomain);
        for (WebCookie cookie : allCookies) {
            String key = cookie.getName();
            if (!key.startsWith("MS_")) {
                continue;
            }

            String value = cookie.getValue();
            String oldValue = syncedCookies.get(key);
            // Only cookies already in the snapshot with a different value are copied home; new
            // names and unchanged values are skipped. For example, snapshot MS_A=1 and target
            // MS_A=2 update the snapshot to 2 and set MS_A=2 on the home domain.
            if (oldValue != null && !oldValue.equals(value)) {
                syncedCookies.put(key, cookie.getValue());
                if(isMytoys) {
                    cookieManager.setCookieForDomain(cookie, ".shop-one.example");
                }else{
                    cookieManager.setCookieForDomain(cookie, ".shop-two.example");
                }
                if (key.contains("USER")) {
                    cookie.toString();
                }
            }
        }
    }

}
