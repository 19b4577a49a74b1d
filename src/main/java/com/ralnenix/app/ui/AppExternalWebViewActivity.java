/*
 * Hosts the external web view for this app. It loads stored cookies on creation and refreshes them
 * for the brand domain of each loaded page, unless that page maps to the default domain. It
 * listens for network changes only between onStart and onStop and reloads the web view when
 * connectivity returns. Deep-link intents are cleared once the activity resumes, and destruction
 * posts an event on the default EventBus.
 */
package com.ralnenix.app.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.NetworkChangeReceiver;
import com.ralnenix.app.core.WebViewCookieSync;
import com.ralnenix.app.core.externalwebview.ExternalWebviewActivity;

import de.telrelin.mobile.presentation.model.DeepLinkUtils;
import de.telrelin.mobile.presentation.model.Wrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * Class for the usage of the external webview.
 */
public class AppExternalWebViewActivity extends ExternalWebviewActivity implements
        NetworkChangeReceiver.NetworkChangeListener
{

    /**
     * Both collaborators are resolved from Main when the activity is constructed, before onCreate
     * runs.
     */
    public final NetworkChangeReceiver networkChangeReceiver = Main.resolve(NetworkChangeReceiver.class);
    public final WebViewCookieSync tracker = Main.resolve(WebViewCookieSync.class);

    /**
     * Allows to override the configuration of the activity.
     *
     * @param overrideConfiguration the configuration
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        final int sdkInt = Build.VERSION.SDK_INT;
        // Super is skipped here, so the passed configuration is discarded.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && sdkInt <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 21 and 22 keep the default configuration
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onPageLoaded(final String loadedPage) {
        final String domain = extractBrandDomain(loadedPage);
        // Pages mapped to the default domain, including any page matching no brand, get no cookie
        // refresh.
        if (!".mytoys.de".equals(domain)) {
            tracker.refreshMsCookies(domain);
        }
    }

    public final String extractBrandDomain(final String loadedPage) {
        // Checks run in order and the first substring match wins, so a page containing two brand
        // domains maps to the earlier one.
        if (loadedPage.contains(".ambellis.de")) {
            return ".ambellis.de";
        }
        if (loadedPage.contains(".mirapodo.de")) {
            return ".mirapodo.de";
        }
        if (loadedPage.contains(".yomonda.de")) {
            return ".yomonda.de";
        }
        return ".mytoys.de"; // default case
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.loadMsCookies();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new Wrapper<>(null, "0"));
        super.onDestroy();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that the deep-link check in onResume sees it rather than the
        // launch intent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // replace an intent that carries a deep link with an empty one
        if (DeepLinkUtils.getDeepLinkPath(getIntent()) != null) {
            setIntent(new Intent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        networkChangeReceiver.addListener(this);
    }

    @Override
    public void onStop() {
        networkChangeReceiver.removeListener(this);
        super.onStop();
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        if (isConnected) {
            reloadWebView();
        }
    }
}
