/*
 * Decides when to open the in-app rating screen and feeds launch, checkout and rating events into
 * a FeedbackPolicy. onCreate builds the dialog config and hands it to the policy, marks the first
 * launch, then subscribes to config changes and activity lifecycle events; onDestroy unsubscribes
 * from both. Each config change and each return to the foreground re-runs
 * showInAppFeedbackIfNeeded, which needs both the remote feature flag and the policy's consent
 * before starting InAppFeedbackActivity from MainActivity. The appConfig and ratingDialogConfig
 * fields are the state those callbacks share.
 */
package com.ralnenix.app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.ralnenix.app.core.inappfeedback.FeedbackPolicy;
import com.ralnenix.app.core.inappfeedback.InAppFeedbackConfig;
import com.ralnenix.app.core.inappfeedback.MessageDisplay;
import com.ralnenix.app.core.kombishopping.ShoppingHubFeedbackListener;
import com.ralnenix.app.ui.InAppFeedbackActivity;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;
import com.ralnenix.base.ui.ActivityTracker;

import de.telrelin.mobile.R;

public class InAppFeedbackController implements LifecycleComponent, ConfigManager.ConfigListener<MyToysAppConfig>, ActivityTracker.LifeCycleListener, ShoppingHubFeedbackListener {

    public final Application application;
    /**
     * Set by onAppConfigChanged and read by showInAppFeedbackIfNeeded for the feature flag.
     */
    public MyToysAppConfig appConfig;
    /**
     * Built in showRatingDialog and sent as the iaf_config extra when the feedback screen opens.
     */
    public InAppFeedbackConfig ratingDialogConfig;
    public final ActivityDelegate uiNavigator;
    public final FeedbackPolicy feedbackManager;

    public InAppFeedbackController(Application application, FeedbackPolicy feedbackManager, ActivityDelegate uiNavigator) {
        this.application = application;
        this.feedbackManager = feedbackManager;
        this.uiNavigator = uiNavigator;
    }

    public final void showRatingDialog(ConnectionChecker connectionChecker) {
        ratingDialogConfig = new InAppFeedbackConfig();

        ratingDialogConfig.badIconRes           = R.drawable.ic_rating_bad;
        ratingDialogConfig.neutralIconRes       = R.drawable.ic_rating_neutral;
        ratingDialogConfig.goodIconRes          = R.drawable.ic_rating_good;
        // Context.getColor exists only from API 23 (M), so older devices use Resources.getColor;
        // all three colours resolve the same resource.
        ratingDialogConfig.iconTintColor        = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                    ? application.getColor(R.color.rating_dialog_text)
                                                    : application.getResources().getColor(R.color.rating_dialog_text);
        ratingDialogConfig.subtitleColor        = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                    ? application.getColor(R.color.rating_dialog_text)
                                                    : application.getResources().getColor(R.color.rating_dialog_text);
        ratingDialogConfig.textColor            = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                    ? application.getColor(R.color.rating_dialog_text)
                                                    : application.getResources().getColor(R.color.rating_dialog_text);
        ratingDialogConfig.minOverallLaunchCount= 25;
        // The config reaches the policy before the connectivity check, so it is set even when
        // offline.
        feedbackManager.setConfig(ratingDialogConfig);

        // When offline the method returns before installing the toaster, so this call gives the
        // policy no MessageDisplay.
        if(!connectionChecker.isConnected()){
            return;
        }

        feedbackManager.setToaster(new MessageDisplay() {
            @Override
            public void show(String message) {
                Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(ServiceContainer container) {

        // The container must already hold a ConnectionChecker; showRatingDialog runs before
        // markFirstLaunch, so the policy has its config first.
        ConnectionChecker connectionChecker = container.get(ConnectionChecker.class);
        showRatingDialog(connectionChecker);
        feedbackManager.markFirstLaunch();

        // Subscribing to config and lifecycle events comes last, after the policy is configured
        // and the first launch is marked.
        container.get(ConfigManager.class).addAndGet(this);
        container.get(ActivityTracker.class).addLifeCycleListener(this);
    }

    @Override
    public void onDestroy(ServiceContainer container) {
        // Leaves the same two sources onCreate joined, in reverse order.
        container.get(ActivityTracker.class).removeLifeCycleListener(this);
        container.get(ConfigManager.class).remove(this);
    }

    @Override
    public void onAppConfigChanged(MyToysAppConfig appConfig, boolean error) {
        this.appConfig = appConfig;
        showInAppFeedbackIfNeeded();
    }

    @Override
    public void onAppConfigError(Throwable e) {
    }

    @Override
    public void setCheckoutDone() {
        feedbackManager.markCheckoutDone();
    }

    @Override
    public void onLifeCycleEvent(ActivityTracker.LifeCycleEvent event, Activity activity) {
        // Only the shift into the foreground counts as a launch; all other lifecycle events are
        // ignored.
        if(event == ActivityTracker.LifeCycleEvent.APP_SHIFTS_INTO_FOREGROUND){
            feedbackManager.recordLaunch();
            showInAppFeedbackIfNeeded();
        }
    }

    /**
     * Both gates must pass: the remote feature flag first, then the policy's shouldShowRating.
     */
    public final void showInAppFeedbackIfNeeded() {
        if(!appConfig.features.inAppFeedbackEnabled){
            return;
        }

        if(!feedbackManager.shouldShowRating()){
            return;
        }

        showInAppFeedback();
    }

    @Override
    public void markAppRated() {
        feedbackManager.markRated();
    }

    @Override
    public void showInAppFeedback(){
        // The feedback screen opens only while MainActivity is the delegate's current activity;
        // otherwise nothing happens and dismissDialog is not called.
        if(!uiNavigator.isActivityInstance(MainActivity.class)){
            return;
        }
        Intent intent = uiNavigator.createActivityIntent(InAppFeedbackActivity.class);
        if(intent!=null) {
            intent.putExtra("iaf_config", ratingDialogConfig);
        }
        // Request code 10002 identifies this screen's result; the policy is told the dialog was
        // dismissed right after the launch, not after the user answers.
        uiNavigator.startActivityForResult(10002, intent);
        feedbackManager.dismissDialog();
    }
}
