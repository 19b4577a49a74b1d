/*
 * Handles results from activities started with request codes 10001 and 10002. Code 10002 records
 * in-app feedback: any result except cancel marks the app as rated, and only RESULT_OK also opens
 * the rating page. A RESULT_OK from 10001 loads the login or registration URL from the latest
 * config into the web view fragment. When that fragment is not showing, the work is posted as a
 * HandleTutorialResult that first switches to it. The config arrives through the listener
 * registered in onCreate, and the navigator arrives through use(); both are read at handling time.
 */
package com.ralnenix.app.core.mirapodo;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralnenix.app.core.kombishopping.ShoppingHubFeedbackListener;
import com.ralnenix.app.core.kombishopping.ShoppingHubHost;
import com.ralnenix.app.core.ui.ShopNavigator;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;

import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;

public class MirapodoActivityResultController implements LifecycleComponent, ConfigManager.ConfigListener<MirapodoAppConfig>, ShoppingHubHost {

    private final ActivityDelegate ui;
    private final ShoppingHubFeedbackListener inAppFeedback;
    private MirapodoAppConfig appConfig;
    /**
     * Navigator set through use(). Every current-fragment check reads it when the check runs, so
     * the latest navigator passed in is the one used.
     */
    private ShopNavigator context;

    public MirapodoActivityResultController(ShoppingHubFeedbackListener inAppFeedback,
                                            ActivityDelegate activityDelegate) {
        this.inAppFeedback = inAppFeedback;
        ui = activityDelegate;
    }

    /**
     * Login takes precedence: an intent with both extras true yields the login URL, and an intent
     * with neither yields null.
     */
    private String getTutorialResultURL(Intent data) {
        if (data.getBooleanExtra("open_login", false))
            return appConfig.getLoginUrl();
        else if (data.getBooleanExtra("open_registration", false))
            return appConfig.getRegisterUrl();
        else
            return null;
    }

    private void handleTutorialResultIntent(Intent data) {
        Fragment fragment = context.getCurrentFragment();
        // The fragment is checked again because the deferred path calls this after a switch
        // attempt whose failure is silenced; if the switch did not happen, the result is dropped.
        if (!(fragment instanceof SimpleWebViewFragment)) return;

        String url = getTutorialResultURL(data);
        // A null or empty URL, for example when the checkout config has none, loads nothing.
        if (url != null && !url.isEmpty())
            ((SimpleWebViewFragment) fragment).loadUrlIfAllowed(url, false);
    }

    private void onInAppFeedback(int resultCode) {
        // With Android's constants, RESULT_OK (-1) marks the app as rated and opens the rating
        // page, RESULT_FIRST_USER (1) only marks it, and RESULT_CANCELED (0) does neither.
        if (resultCode != Activity.RESULT_CANCELED) inAppFeedback.markAppRated();
        if (resultCode == Activity.RESULT_OK) ui.openAppRating();
    }

    private void onTutorial(Intent data) {
        if (context.getCurrentFragment() instanceof SimpleWebViewFragment) {
            handleTutorialResultIntent(data);
        }
        else {
            // The fragment is not ready yet, so the handling is retried later on the main thread
            // instead of being dropped.
            ui.postToMainThreadDelayed(new HandleTutorialResult(data), 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The two checks are independent: feedback is handled for every result code, while the
        // tutorial is handled only when the result is OK.
        if (requestCode == 10002) onInAppFeedback(resultCode);

        if (resultCode == Activity.RESULT_OK && requestCode == 10001)
            onTutorial(data);
    }

    @Override
    public void onAppConfigChanged(MirapodoAppConfig config, boolean needsReInit) {
        this.appConfig = config;
    }

    @Override
    public void onAppConfigError(Throwable throwable) {
        //no-op
    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        // Paired with the removal in onDestroy, so the manager stops calling back into this
        // controller after destruction.
        serviceContainer.get(ConfigManager.class).addAndGet(this);
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ConfigManager.class).remove(this);
    }

    @Override
    public void use(ShopNavigator context) {
        this.context = context;
    }

    /**
     * Inner class so it can reach the outer controller's navigator and URL handling; it holds the
     * result intent until it runs.
     */
    public class HandleTutorialResult implements Runnable {
        private final Intent data;

        public HandleTutorialResult(Intent data) {
            this.data = data;
        }

        private void goImmediatelyToWebViewFragmentIfNecessary() {
            try {
                if (!(context.getCurrentFragment() instanceof SimpleWebViewFragment))
                    context.showWebViewFragment(); // Bring app to WebView state as soon as possible
            } catch (Exception e) {
                // silenced
            }
        }

        @Override
        public void run() {
            // Switching first lets the fragment check in handleTutorialResultIntent pass.
            goImmediatelyToWebViewFragmentIfNecessary();
            handleTutorialResultIntent(data);
        }
    }
}
