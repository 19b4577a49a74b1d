/*
 * Reacts to two activity results and keeps the latest app config for them. onCreate registers this
 * object as a listener with the config manager, which passes each config to onAppConfigChanged,
 * and onDestroy unregisters it. Feedback results update the feedback listener and may open app
 * rating. Tutorial results read an extra, take the matching URL from the stored config and open it
 * through the resolved main navigator.
 */
package com.ralnenix.app.core.ui;

import android.app.Activity;
import android.content.Intent;

import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.MyToysAppConfig;
import com.ralnenix.app.core.kombishopping.ShoppingHubFeedbackListener;
import com.ralnenix.app.core.kombishopping.ShoppingHubHost;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;

import de.telrelin.mobile.presentation.controller.MainNavigator;

/**
 * Routes the results of the tutorial (request 10001) and the feedback screen (request 10002):
 * a tutorial that asks for login or registration opens that page through the main navigator.
 */
public class ActivityResultController implements LifecycleComponent, ConfigManager.ConfigListener<MyToysAppConfig>, ShoppingHubHost {

    public final ShoppingHubFeedbackListener inAppFeedback;
    public final ActivityDelegate ui;
    /**
     * Null until the config manager delivers a config; a tutorial result that arrives before then
     * opens nothing.
     */
    public MyToysAppConfig appConfig;
    public ShopNavigator navigator;

    public ActivityResultController(ShoppingHubFeedbackListener inAppFeedback, ActivityDelegate activityDelegate) {
        this.inAppFeedback = inAppFeedback;
        this.ui = activityDelegate;
    }

    @Override
    public void use(ShopNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancelled marks the app as rated, and RESULT_OK alone also opens
        // app rating. For example, RESULT_FIRST_USER marks the app as rated but opens nothing, and
        // a cancelled result changes nothing.
        if (requestCode == 10002) {
            if (resultCode != Activity.RESULT_CANCELED) inAppFeedback.markAppRated();
            if (resultCode == Activity.RESULT_OK) ui.openAppRating();
        }
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null && appConfig != null) {
            String url = null;
            // Login wins when both extras are true; when neither is set, url stays null and
            // nothing opens.
            if (data.getBooleanExtra("open_login", false)) {
                url = appConfig.getLoginUrl();
            } else if (data.getBooleanExtra("open_registration", false)) {
                url = appConfig.getRegisterUrl();
            }
            // An empty URL from the config is skipped, just as a missing one is.
            if (url != null && !url.isEmpty()) {
                Main.resolve(MainNavigator.class).openLink(url);
            }
        }
    }

    @Override
    public void onAppConfigChanged(MyToysAppConfig appConfig, boolean isLocal) {
        this.appConfig = appConfig;
    }

    @Override
    public void onAppConfigError(Throwable ex) {
    }

    @Override
    public void onCreate(ServiceContainer container) {
        container.get(ConfigManager.class).addAndGet(this);
    }

    @Override
    public void onDestroy(ServiceContainer container) {
        container.get(ConfigManager.class).remove(this);
    }
}
