package com.ralnenix.app.core;

import android.content.Context;
import android.webkit.CookieManager;

import com.ralnenix.app.core.kombishopping.ShoppingHubDomainHelper;
import com.ralnenix.app.util.WebCookie;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.util.AppVersionInfo;

import java.util.ArrayList;
import java.util.List;

public class AppCookieManager implements LifecycleComponent {

    public final CookieManager cookieManager;
    public final AppVersionInfo store;
    public final Context context;

    public AppCookieManager(CookieManager cookieManager, AppVersionInfo store, Context context) {
        this.cookieManager = cookieManager;
        this.store = store;
        this.context = context;
    }

    public void setCookie(WebCookie cookie) {
        String domain = cookie.getDomain();
        if (!domain.startsWith("http")) {
            domain = "https://" + domain;
        }
        this.cookieManager.setCookie(domain, cookie.toString());
    }

    /**
     * Applies the same prefixing as setCookie to each cookie in list order; an empty list writes
     * nothing.
     */
    public void setCookies(List<WebCookie> cookies) {
        for (WebCookie cookie : cookies) {
            String domain = cookie.getDomain();
            if (!domain.startsWith("http")) {
                domain = "https://" + domain;
            }
            this.cookieManager.setCookie(domain, cookie.toString());
        }
    }

    public final String getKombiShoppingId() {
        return ShoppingHubDomainHelper.getDomainSuffix(context);
    }

    /**
     * Builds the App, App_Type and App_Version cookies for one domain; the version name is read
     * from the AppVersionInfo store at call time.
     */
    public ArrayList<WebCookie> createDefaultCookies(String domain) {
        WebCookie appCookie       = new WebCookie("App"        , "true"                   , domain);
        WebCookie appTypeCookie   = new WebCookie("App_Type"   , "Android"                , domain);
        WebCookie appVersionCookie= new WebCookie("App_Version", store.getVersionName()  , domain);

        ArrayList<WebCookie> cookies = new ArrayList<>();
        cookies.add(appCookie);
        cookies.add(appTypeCookie);
        cookies.add(appVersionCookie);

        return cookies;
    }

    /**
     * True only for a non-null string that is not blank and holds at least one '=';
     * CookieManager.getCookie returns null when the URL has no cookies, which lands in the first
     * test.
     */
    public final boolean isValidCookie(String s) {
        return s != null && s.trim().length() > 0 && s.contains("=");
    }

    public List<WebCookie> getCookies(String domain) {
        String url = domain;
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }

        String cookieString = cookieManager.getCookie(url);
        List<WebCookie> cookies = new ArrayList<>();
        if (isValidCookie(cookieString)) {
            String[] split = splitCookies(cookieString);
            for (String s : split) {
                if (s.contains("=")) {
                    // A value that itself contains '=' splits into more than two parts and the
                    // pair is dropped, as is an empty value, because split drops trailing empty
                    // strings: "a=b=c" gives three parts and "a=" gives one.
                    String[] cookie = s.split("=");
                    if (cookie.length == 2) {
                        cookies.add(new WebCookie(cookie[0].trim(), cookie[1].trim(), domain));
                    }
                }
            }
        }
        return cookies;
    }

    /**
     * A string with a ';' splits into its pieces, for example "a=1; b=2" into "a=1" and " b=2",
     * whose spaces getCookies trims; otherwise the whole string is the single element.
     */
    public final String[] splitCookies(String cookieString) {
        String[] split;
        if (cookieString.contains(";")) {
            split = cookieString.split(";");
        } else {
            split = new String[]{cookieString};
        }
        return split;
    }

    /**
     * Copies name, value and maxAge into a new WebCookie bound to the given domain, then writes it
     * through setCookie and its prefixing.
     */
    public void setCookieForDomain(WebCookie cookie, String domain) {
        WebCookie copy = new WebCookie(cookie.name, cookie.value, domain, cookie.maxAge);
        setCookie(copy);
    }

    @Override
    public void onCreate(ServiceContainer container) {
        // Acceptance is switched on before the default cookies are written.
        cookieManager.setAcceptCookie(true);

        // The helper's domain suffix serves as the domain for all three default cookies.
        String domain = getKombiShoppingId();
        setCookies(createDefaultCookies(domain));
    }

    @Override
    public void onDestroy(ServiceContainer container) {

    }
}
