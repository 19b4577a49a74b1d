/*
 * Tracks the current activity and whether the app is in the foreground, and passes activity events
 * on to registered listeners. After onCreate registers it with the Application, the lifecycle
 * callbacks keep currentActivity and the set of started activities up to date; onDestroy
 * unregisters it. Each start cancels any pending background check and fires
 * APP_SHIFTS_INTO_FOREGROUND if the app was in the background. Each stop schedules a
 * BackgroundCheckTask, which sets inBackground back to true only if nothing has started by the
 * time it runs.
 */
package com.ralnenix.base.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.TaskScheduler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

/**
 * 应用生命周期追踪器
 */
public class AppLifecycleTracker implements ActivityTracker
        , LifecycleComponent, Application.ActivityLifecycleCallbacks {

    /**
     * Keeps registration order, and addLifeCycleListener skips a listener that is already present,
     * so each listener hears each event once.
     */
    public final List<LifeCycleListener> lifeCycleListeners =
            new ArrayList<LifeCycleListener>();
    /**
     * Holds the activities between onActivityStarted and onActivityStopped; the background check
     * treats an empty set as nothing being visible.
     */
    public final Set<Activity> startedActivities = new HashSet<Activity>();

    public final Application application;
    public final TaskScheduler scheduler;

    /**
     * Starts as true so the very first onActivityStarted fires APP_SHIFTS_INTO_FOREGROUND; it is
     * volatile because BackgroundCheckTask writes it when the scheduler runs it, outside the
     * lifecycle callbacks.
     */
    public volatile boolean inBackground = true;
    public Activity currentActivity;
    /**
     * The single outstanding BackgroundCheckTask, or null; every start and stop cancels the
     * previous one first, so at most one check is pending.
     */
    public ScheduledFuture pendingCheck;

    /**
     * 构造方法
     * @param application Application 应用对象
     * @param scheduler TaskScheduler 任务管理器
     */
    public AppLifecycleTracker(Application application, TaskScheduler scheduler) {
        this.application = application;
        this.scheduler = scheduler;
    }

    @Override
    public Activity getActivity() {
        return this.currentActivity;
    }

    @Override
    public void addLifeCycleListener(LifeCycleListener listener) {
        if (!this.lifeCycleListeners.contains(listener)) {
            this.lifeCycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifeCycleListener(LifeCycleListener listener) {
        this.lifeCycleListeners.remove(listener);
    }

    @Override
    public void startActivity(Class<? extends Activity> activityClass) {
        this.currentActivity.startActivity(new Intent(this.currentActivity, activityClass));
    }

    /**
     * Cancels with interruption allowed and then clears the field in every case, so the next stop
     * can store a fresh future.
     */
    public final void cancelPendingCheck() {
        if (pendingCheck != null) {
            pendingCheck.cancel(true);
        }
        pendingCheck = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only clears the reference while it still points at the destroyed activity, so destroying
        // an older activity after a newer one was created or resumed leaves the newer one in
        // place.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifeCycleListener listener : this.lifeCycleListeners) {
            // Any Throwable from a listener is swallowed, so one failing listener neither stops
            // the others nor escapes into the lifecycle callback.
            try {
                listener.onLifeCycleEvent(LifeCycleEvent.ACTIVITY_PAUSED, activity);
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming sets the current activity again, which covers returning to an activity that was
        // created earlier.
        this.currentActivity = activity;

        for (LifeCycleListener listener : this.lifeCycleListeners) {
            try {
                listener.onLifeCycleEvent(LifeCycleEvent.ACTIVITY_RESUMED, activity);
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.startedActivities.add(activity);
        // Cancelling drops a check left by an earlier stop; if the app comes back before that
        // check runs, inBackground is still false and no foreground event fires.
        cancelPendingCheck();

        if (inBackground) {
            inBackground = false;
            // App just shifted to the foreground
            for (LifeCycleListener listener : this.lifeCycleListeners) {
                try {
                    listener.onLifeCycleEvent(LifeCycleEvent.APP_SHIFTS_INTO_FOREGROUND, activity);
                } catch (Throwable t) {
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.startedActivities.remove(activity);
        cancelPendingCheck();

        // The check runs after a delay of 2000 rather than at once. When switching from A to B the
        // callbacks arrive as A paused, B started, A stopped, so by the time this task runs B is
        // in the set and the check returns without a change.
        pendingCheck = scheduler.schedule(new BackgroundCheckTask(activity), 2000L);
    }

    @Override
    public void onCreate(ServiceContainer container) {
        // Registers for all activity callbacks; until this runs, getActivity returns null and no
        // listener is notified.
        this.application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onDestroy(ServiceContainer container) {
        this.application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * 后台检查任务类
     */
    public class BackgroundCheckTask extends TimerTask {
        /**
         * The activity whose stop scheduled this check; it is consulted when it implements
         * BackgroundStatus.
         */
        public final Activity activity;

        /**
         * 构造方法
         * @param activity Activity
         */
        public BackgroundCheckTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Any activity still started means the app is visible, so inBackground is left
            // unchanged.
            if (startedActivities.size() != 0) {
                return;
            }
            // no activity is started anymore
            if (activity instanceof BackgroundStatus
                    && !((BackgroundStatus) activity).isInBackground()) {
                // A stopped activity that implements BackgroundStatus and reports false blocks the
                // switch to background; activities without that interface never block it.
                return;
            }

            // This is only reached when nothing is started any more and the activity reports itself
            // in the background. The next onActivityStarted will then fire
            // APP_SHIFTS_INTO_FOREGROUND.
            inBackground = true;
        }
    }
}
