/*
 * Implements ActivityDelegate by asking the ActivityTracker for its current activity on every
 * call. When there is no current activity, the launch methods return without doing anything and
 * createDialogBuilder and createActivityIntent return null, so callers must check those results.
 */
package com.ralnenix.base.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * 默认的起动Activity的委托处理类
 */
public class DefaultActivityDelegate implements ActivityDelegate {

    public final ActivityTracker host;

    /**
     * 构造方法
     * @param host ActivityTracker Activity执行对象
     */
    public DefaultActivityDelegate(ActivityTracker host) {
        this.host = host;
    }

    @Override
    public void startActivity(Intent intent) {
        // The activity is looked up on each call rather than cached, so the delegate follows
        // activity changes in the tracker.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.startActivity(intent);
    }

    @Override
    public void openAppRating() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        String appPackageName = activity.getPackageName();
        // Tries the store app through the market scheme first; if no app handles it,
        // ActivityNotFoundException leads to the same details page over https instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public androidx.appcompat.app.AlertDialog.Builder createDialogBuilder() {
        Activity activity = getActivity();
        return activity != null ? new androidx.appcompat.app.AlertDialog.Builder(activity) : null;
    }

    @Override
    public boolean isActivityInstance(Class<? extends Activity> activityClass) {
        // Class.isInstance returns false for null, so with no current activity this is false for
        // every class.
        return activityClass.isInstance(getActivity());
    }

    @Override
    public Intent createActivityIntent(Class<? extends Activity> activityClass) {
        Activity activity = getActivity();

        if (activity == null) {
            return null;
        }

        return new Intent(activity, activityClass);
    }

    @Override
    public void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        // Uses a new Handler bound to the main Looper on each call, so it can be called from any
        // thread; the runnable then runs on the main thread after delayMillis milliseconds.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void startActivityForResult(int request, Intent intent) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The arguments are swapped to match Activity.startActivityForResult(intent, requestCode).
        activity.startActivityForResult(intent, request);
    }
}
