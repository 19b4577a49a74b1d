/*
 * Opens the shopping hub activity at once when the preloader reports it is ready; otherwise it
 * requests a preload and shows a progress dialog. When the preloader calls onPreloaded, the dialog
 * and its pending timeout are cleared, and the hub opens if MainActivity is current. A handler
 * dismisses the dialog after ten seconds. ProgressTimeoutTask, set as the dialog's
 * dismissCallback, sets timedOut, which makes onPreloaded do nothing until the next launch that
 * has to wait.
 */
package com.ralnenix.app.core;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenix.app.core.kombishopping.ShoppingHubPreloadListener;
import com.ralnenix.app.core.kombishopping.ShoppingHubPreloader;
import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.ProgressDialogFragment;
import com.ralnenix.app.ui.ShoppingHubActivity;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityTracker;

import de.telrelin.mobile.R;

/**
 * Utility for launching the shopping hub after the images and resources required have been preloaded.
 */
public class ShoppingHubLauncher implements LifecycleComponent, ShoppingHubPreloadListener {

    /**
     * Dialog shown while waiting; nulled when the preload finishes before a timeout.
     */
    public ProgressDialogFragment progressDialog;
    public Handler timeoutHandler;
    /**
     * Reset by each launch that has to wait; while it is true, completion is ignored.
     */
    public boolean timedOut;
    public final ActivityTracker navigator;
    public final ShoppingHubPreloader shoppingHubTracker;

    public ShoppingHubLauncher(ActivityTracker activityNavigator, ShoppingHubPreloader shoppingHubTracker) {
        this.navigator = activityNavigator;
        this.shoppingHubTracker = shoppingHubTracker;
    }

    @Override
    public void onPreloaded() {
        // A completion after the timeout neither dismisses anything nor opens the hub.
        if (timedOut) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
            // removeCallbacksAndMessages(null) drops everything queued on this handler, including
            // the pending dismissal runnable.
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        }
        // The hub opens only when MainActivity is current; from any other activity, completion
        // just clears the dialog.
        if (navigator.getActivity() instanceof MainActivity) {
            openShoppingHub();
        }
    }

    public final void showProgressDialog(AppCompatActivity activity) {
        progressDialog = ProgressDialogFragment.newInstance(R.string.shopping_hub_loading);
        progressDialog.dismissCallback = new ProgressTimeoutTask();
        progressDialog.show(activity.getSupportFragmentManager(), "progress_dialog");

        Runnable killProgressDialog = new Runnable() {
            @Override
            public void run() {
                // Dismisses without nulling progressDialog; timedOut changes only through
                // ProgressTimeoutTask.
                if (progressDialog != null) {
                    progressDialog.dismissAllowingStateLoss();
                }
            }
        };
        // A Handler created with no arguments binds to the calling thread's looper, so this method
        // needs a looper thread such as the main thread.
        timeoutHandler = new Handler();
        // 10000 ms, ten seconds before the dialog is forced closed.
        int fixedTimeout = 10000;
        timeoutHandler.postDelayed(killProgressDialog, fixedTimeout);
    }

    public final void openShoppingHub() {
        navigator.startActivity(ShoppingHubActivity.class);
    }

    public void launchShoppingHub(AppCompatActivity appCompatActivity) {
        if (shoppingHubTracker.isPreloaded()) {
            openShoppingHub();
        } else {
            // Cleared before starting so that a timeout from an earlier attempt does not suppress
            // this one.
            timedOut = false;
            shoppingHubTracker.preloadNow();
            showProgressDialog(appCompatActivity);
        }
    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        // Registers as a preload listener so that onPreloaded is called; onDestroy removes it
        // again.
        serviceContainer.get(ShoppingHubPreloader.class).add(this);
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ShoppingHubPreloader.class).remove(this);
    }

    public class ProgressTimeoutTask implements Runnable {
        @Override
        public void run() {
            timedOut = true;
        }
    }
}
