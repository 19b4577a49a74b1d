/*
 * Blocks use of the app with a dialog that cannot be cancelled whenever the current config says
 * the app may not start. The check runs on each config change and on each activity resume. Each
 * run first dismisses the dialog it showed before, so at most one dialog is tracked, and a config
 * that allows start again removes it. Message and button text come from the config's bouncer
 * section, with resource fallbacks. The button opens the bouncer link, or the app rating page when
 * that is not possible.
 */
package com.ralnenix.app.core.mirapodo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.ralnenix.app.core.kombishopping.ShoppingHubMarker;
import com.ralnenix.app.core.ResourceStrings;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;
import com.ralnenix.base.ui.ActivityTracker;
import com.ralnenix.appconfig.ConfigManager;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.config.AppBouncer;

public class MirapodoBouncer implements LifecycleComponent, ActivityTracker.LifeCycleListener, ConfigManager.ConfigListener<MirapodoAppConfig>, ShoppingHubMarker {

    private final ActivityDelegate ui;
    private final ResourceStrings resourceData;
    private MirapodoAppConfig appConfig;
    /**
     * The last dialog shown, or null. It is set only in showBouncerDialog and cleared only in
     * dismissExistingDialog.
     */
    private AlertDialog dialog;

    public MirapodoBouncer(ActivityDelegate ui, ResourceStrings resourceData) {
        this.ui = ui;
        this.resourceData = resourceData;
    }

    private void openBouncerLink(DialogInterface dialogInterface, int i) {
        // A missing bouncer, a missing or empty link, and any failure to start a view intent such
        // as a missing handler, falls back to the app rating page.
        if (appConfig.bouncer == null || appConfig.bouncer.link == null || appConfig.bouncer.link.isEmpty()) ui.openAppRating();
        else try {
            String url = appConfig.bouncer.link;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ui.getActivity().startActivity(intent);
        } catch (Exception e) {
            ui.openAppRating();
        }
    }

    private void checkAppAllowedToStart() {
        // Dismissing first means a repeated check replaces the dialog instead of stacking a second
        // one. It also removes the dialog when start is now allowed.
        dismissExistingDialog();
        if (isAppAllowedToStart()) return;
        showBouncerDialog();
    }

    private void dismissExistingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The resource default is used only when the bouncer section is absent; a section that is
     * present supplies its message as is.
     */
    private String getBouncerMessage() {
        return appConfig.bouncer != null ?
                appConfig.bouncer.message :
                resourceData.getString(R.string.default_app_bouncer);
    }

    private String getButtonText() {
        // A missing bouncer or an empty or null button text falls back to the platform "OK" string.
        return appConfig.bouncer == null || appConfig.bouncer.buttonText == null
                || appConfig.bouncer.buttonText.isEmpty() ?
                ui.getActivity().getString(R.string.ok) : appConfig.bouncer.buttonText;
    }

    /**
     * Needs a config to have been delivered, because appConfig is dereferenced directly.
     */
    private boolean isAppAllowedToStart() {
        return appConfig.isAppAllowedToStart;
    }

    private void showBouncerDialog() {
        AlertDialog.Builder builder = ui.createDialogBuilder();
        // With no builder, no dialog is shown and the field stays null, so the next resume or
        // config change tries again.
        if (builder == null) return;
        // Flag 0 is HtmlCompat's legacy mode; the font tag colours the title text.
        builder.setTitle(HtmlCompat.fromHtml("<font color='#323246'>" + ui.getActivity().getResources().getString(R.string.hint) + "</font>", 0));
        builder.setMessage(HtmlCompat.fromHtml("<font color='#323246'>" + getBouncerMessage() + "</font>", 0));
        // Back presses and taps outside do not close the dialog, so the button is the only way
        // out.
        builder.setCancelable(false);
        builder.setPositiveButton(getButtonText(), this::openBouncerLink);
        dialog = builder.show();
        // The positive button exists only after show(), so it can only be recoloured after that
        // call.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ui.getActivity(), R.color.secondary_shop_color));
    }

    @Override
    public void onAppConfigChanged(MirapodoAppConfig config, boolean needsReInit) {
        this.appConfig = config;
        checkAppAllowedToStart();
    }

    @Override
    public void onAppConfigError(Throwable throwable) {
        // no-op
    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        serviceContainer.get(ActivityTracker.class).addLifeCycleListener(this);
        serviceContainer.get(ConfigManager.class).addAndGet(this);
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ConfigManager.class).remove(this);
        serviceContainer.get(ActivityTracker.class).removeLifeCycleListener(this);
    }

    @Override
    public void onLifeCycleEvent(ActivityTracker.LifeCycleEvent event, Activity nothing) {
        // Checking again on resume brings the dialog back when the user returns from another
        // screen or app while start is still disallowed.
        if (event == ActivityTracker.LifeCycleEvent.ACTIVITY_RESUMED) checkAppAllowedToStart();
    }
}
