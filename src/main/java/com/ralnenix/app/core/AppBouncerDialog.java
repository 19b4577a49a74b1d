/*
 * Blocks use of the app with a non-cancelable alert whenever the current app config says the app
 * may not start. onCreate registers this object for activity lifecycle events and for config
 * updates. Each resumed activity and each config change runs updateBouncer, which first dismisses
 * any earlier dialog and shows a new one only while isAllowedToStart is false. The dialog's
 * message and button label come from the config's bouncer section, with string resources as
 * fallbacks. Its single button opens the bouncer link or, failing that, the app rating.
 * updateBouncer and the text getters read config, so onAppConfigChanged has to have run before
 * them.
 */
package com.ralnenix.app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.ralnenix.app.core.kombishopping.ShoppingHubMarker;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;
import com.ralnenix.base.ui.ActivityTracker;

import de.telrelin.mobile.R;

public class AppBouncerDialog implements ActivityTracker.LifeCycleListener, ConfigManager.ConfigListener<MyToysAppConfig>, LifecycleComponent, ShoppingHubMarker {

    public final ActivityDelegate activityProvider;
    public final ResourceStrings resourceProvider;
    /**
     * Latest config passed to onAppConfigChanged; every start decision and every dialog text is
     * read from it.
     */
    public MyToysAppConfig config;
    /**
     * Dialog currently on screen, or null; kept so that the next update can dismiss it before
     * showing another.
     */
    public AlertDialog dialog;

    public AppBouncerDialog(ActivityDelegate activityProvider, ResourceStrings resourceProvider) {
        this.activityProvider = activityProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void onLifeCycleEvent(ActivityTracker.LifeCycleEvent lifeCycleEvent, Activity activity) {
        if (lifeCycleEvent == ActivityTracker.LifeCycleEvent.ACTIVITY_RESUMED) {
            updateBouncer();
        }
    }

    /**
     * Dismissing first means that a config which now allows starting removes a bouncer already on
     * screen, and a config that still forbids it replaces the bouncer with fresh text.
     */
    public final void updateBouncer() {
        dismissDialog();
        if (isAllowedToStart()) {
            return;
        }
        showDialog();
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final String getBouncerMessage() {
        // Any non-null bouncer section is used as is, whatever its message holds; the default
        // resource string is used only when the section itself is missing.
        return config.bouncer != null ? config.bouncer.message : resourceProvider.getString(R.string.default_app_bouncer);
    }

    public final String getButtonText() {
        // Unlike the message, the label falls back to the OK string when the section is missing,
        // its text is null or its text is empty; for example, buttonText "" yields the OK label.
        return (config.bouncer == null || config.bouncer.buttonText == null || config.bouncer.buttonText.isEmpty()) ?
                activityProvider.getActivity().getString(R.string.ok) : config.bouncer.buttonText;
    }

    public final boolean isAllowedToStart() {
        return config.isAppAllowedToStart;
    }

    @Override
    public void onAppConfigChanged(MyToysAppConfig appConfig, boolean isCachedAppConfig) {
        this.config = appConfig;
        updateBouncer();
    }

    /**
     * Opens the configured link with an ACTION_VIEW intent. If the link is missing or empty, or if
     * parsing or starting the intent throws (for example when no app handles the URI), control
     * falls through to openAppRating.
     */
    private void onBouncerButtonClicked(DialogInterface dialog, int which) {
        if (config.bouncer != null && config.bouncer.link != null && !config.bouncer.link.isEmpty()) {
            try {
                String url = config.bouncer.link;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activityProvider.getActivity().startActivity(i);
                // Returning here skips the rating fallback once the link has been handed off.
                return;
            } catch (Exception e) {
                //fallback to app-rating occurs
            }
        }
        activityProvider.openAppRating();
    }

    public final void showDialog() {
        AlertDialog.Builder dialogBuilder = activityProvider.createDialogBuilder();
        // Without a builder no dialog is shown and dialog stays null; the bouncer is tried again
        // on the next resume or config change.
        if (dialogBuilder == null) {
            return;
        }
        dialogBuilder.setTitle(HtmlCompat.fromHtml("<font color='#323246'>" +
                activityProvider.getActivity().getResources().getString(R.string.hint) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        dialogBuilder.setMessage(HtmlCompat.fromHtml("<font color='#323246'>" +
                getBouncerMessage() + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Non-cancelable, so the back key and touches outside the dialog do not close it; only the
        // button does.
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton(getButtonText(), (di, which) -> {
            onBouncerButtonClicked(di, which);
        });
        dialog = dialogBuilder.show();
        // The button only exists after the dialog is shown, so the colour is set after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activityProvider.getActivity(), R.color.colorAccent));
    }

    @Override
    public void onAppConfigError(Throwable e) {

    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        // Listens to both sources here; onDestroy removes the two registrations in reverse order.
        serviceContainer.get(ActivityTracker.class).addLifeCycleListener(this);
        serviceContainer.get(ConfigManager.class).addAndGet(this);
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ConfigManager.class).remove(this);
        serviceContainer.get(ActivityTracker.class).removeLifeCycleListener(this);
    }
}
