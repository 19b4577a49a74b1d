/*
 * Drives this shop's rating prompt from two triggers: every app config delivery and every shift of
 * the app into the foreground. Both go through showInAppFeedbackIfNeeded, which needs a config
 * with in-app feedback enabled and then asks the feedback policy. The remaining methods pass
 * straight through to the shared controller. onCreate registers both listeners and onDestroy
 * removes them.
 */
package com.ralnenix.app.core.mirapodo;

import android.app.Activity;
import android.app.Application;

import com.ralnenix.app.core.ConnectionChecker;
import com.ralnenix.app.core.InAppFeedbackController;
import com.ralnenix.app.core.inappfeedback.FeedbackPolicy;
import com.ralnenix.app.core.kombishopping.ShoppingHubFeedbackListener;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;
import com.ralnenix.base.ui.ActivityTracker;

/**
 * The in-app feedback prompt for this shop: the same rating screen and policy as the other shop,
 * gated by this shop's config.
 */
public class MirapodoInAppFeedback implements LifecycleComponent, ConfigManager.ConfigListener<MirapodoAppConfig>, ActivityTracker.LifeCycleListener, ShoppingHubFeedbackListener {

    /**
     * The controller is built around the same policy object kept below, so both work on one
     * instance.
     */
    public final InAppFeedbackController controller;
    public final FeedbackPolicy feedbackManager;
    /**
     * This stays null until the first config arrives, and no prompt can be shown while it is null.
     */
    public MirapodoAppConfig appConfig;

    public MirapodoInAppFeedback(Application application, FeedbackPolicy feedbackManager, ActivityDelegate uiNavigator) {
        this.controller = new InAppFeedbackController(application, feedbackManager, uiNavigator);
        this.feedbackManager = feedbackManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(ServiceContainer container) {
        controller.showRatingDialog(container.get(ConnectionChecker.class));
        // The first launch is marked before the listeners below are registered, so every check
        // this class starts comes after it.
        feedbackManager.markFirstLaunch();
        container.get(ConfigManager.class).addAndGet(this);
        container.get(ActivityTracker.class).addLifeCycleListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDestroy(ServiceContainer container) {
        container.get(ActivityTracker.class).removeLifeCycleListener(this);
        container.get(ConfigManager.class).remove(this);
    }

    @Override
    public void onAppConfigChanged(MirapodoAppConfig appConfig, boolean isLocal) {
        this.appConfig = appConfig;
        // Local and remote configs both trigger a check.
        showInAppFeedbackIfNeeded();
    }

    /**
     * An error keeps the previous config, so the gate stays as it was.
     */
    @Override
    public void onAppConfigError(Throwable ex) {
    }

    @Override
    public void onLifeCycleEvent(ActivityTracker.LifeCycleEvent event, Activity activity) {
        if (event == ActivityTracker.LifeCycleEvent.APP_SHIFTS_INTO_FOREGROUND) {
            // The launch is recorded before the check, so the policy counts the current launch.
            feedbackManager.recordLaunch();
            showInAppFeedbackIfNeeded();
        }
    }

    public final void showInAppFeedbackIfNeeded() {
        if (appConfig == null || !appConfig.features.inAppFeedbackEnabled) {
            return;
        }
        if (feedbackManager.shouldShowRating()) {
            showInAppFeedback();
        }
    }

    @Override
    public void setCheckoutDone() {
        controller.setCheckoutDone();
    }

    @Override
    public void markAppRated() {
        controller.markAppRated();
    }

    @Override
    public void showInAppFeedback() {
        // Unlike showInAppFeedbackIfNeeded, a direct call skips both the config gate and the
        // policy.
        controller.showInAppFeedback();
    }
}
