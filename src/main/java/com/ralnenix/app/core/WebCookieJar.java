/*
 * Bridges OkHttp and java.net cookie handling onto the Android WebView cookie manager, so cookies
 * passing through either interface land in the same WebView store. OkHttp's loadForRequest and
 * saveFromResponse route through the CookieManager-style get and put. get reads the WebView cookie
 * header for a URL, and put writes each Set-Cookie value into it. This object keeps no cookies of
 * its own, and the inherited CookieStore is not exposed.
 */
package com.ralnenix.app.core;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A cookie jar that allows synchronising cookies between webview cookie jar and OkHttp cookie jar.
 */
public class WebCookieJar extends CookieManager implements CookieJar {
    /**
     * Process-wide WebView cookie manager, looked up once when this object is constructed.
     */
    public android.webkit.CookieManager webViewCookieManager = android.webkit.CookieManager.getInstance();

    public WebCookieJar() {
        // A null store and ACCEPT_ALL go to the superclass, but get and put below override its
        // storage logic.
        super(null, CookiePolicy.ACCEPT_ALL);
    }

    @Override
    public java.util.Map<String, List<String>> get(URI uri, java.util.Map<String, List<String>> stringListMap) throws IOException {
        // Null arguments throw here, whereas put simply returns for them.
        if (uri == null || stringListMap == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        String url = uri.toString();

        HashMap<String, List<String>> resultMap = new HashMap<String, List<String>>();
        // getCookie returns every cookie for the URL as one header string, or null when there are
        // none.
        String cookie = webViewCookieManager.getCookie(url);

        if (cookie != null) {
            // At most a single Cookie entry; the map is empty when WebView has nothing for this
            // URL.
            resultMap.put("Cookie", Arrays.asList(cookie));
        }

        return resultMap;
    }

    @Override
    public CookieStore getCookieStore() {
        // Always throws, so no CookieStore can be obtained through this class.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(HttpUrl url) {
        List<okhttp3.Cookie> result = new ArrayList<okhttp3.Cookie>();
        try {
            java.util.Map<String, List<String>> cookieMap = get(url.uri(), new java.util.HashMap<String, List<String>>());

            for (java.util.Iterator<List<String>> i = cookieMap.values().iterator(); i.hasNext(); ) {
                for (String line : i.next()) {
                    // Splits the WebView header into pairs; for example, "a=1; b=2" gives the
                    // tokens "a=1" and " b=2", each parsed against the request URL.
                    String[] tokens = line.split(";");

                    for (String token : tokens) {
                        // Cookie.parse returns null for an unparseable token, and such a token
                        // is skipped.
                        Cookie parsed = Cookie.parse(url, token);
                        if (parsed != null) {
                            result.add(parsed);
                        }
                    }

                }
            }
        } catch (IOException e) {
        }

        // On an IOException, the list built so far is returned; an empty list means no cookies.
        return result;
    }

    @Override
    public void put(URI uri, java.util.Map<String, List<String>> stringListMap) throws IOException {
        if (uri == null || stringListMap == null) {
            return;
        }

        String url = uri.toString();

        for (String headerKey : stringListMap.keySet()) {
            // java.net header maps can carry a null key for the status line; it is skipped.
            if (headerKey == null)
                continue;

            // Only Set-Cookie and Set-Cookie2 headers, matched case-insensitively, are written;
            // all other headers are ignored.
            if (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")) {
                for (String headerValue : stringListMap.get(headerKey)) {
                    // Each header value is written unchanged, against the full request URL.
                    webViewCookieManager.setCookie(url, headerValue);
                }
            }
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

        java.util.HashMap<String, List<String>> cookieMap = new java.util.HashMap<String, List<String>>();
        java.util.ArrayList<String> cookiesValue = new java.util.ArrayList<String>();

        // Cookie.toString renders each cookie in Set-Cookie form, so put can pass it to WebView
        // unchanged.
        for (Cookie cuk : cookies)
            cookiesValue.add(cuk.toString());

        cookieMap.put("Set-Cookie", cookiesValue);

        try {
            // Reuses put so that both entry points write cookies the same way.
            put(url.uri(), cookieMap);
        } catch (IOException e) {
        }
    }
}
