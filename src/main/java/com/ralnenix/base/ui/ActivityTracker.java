package com.ralnenix.base.ui;

import android.app.Activity;

/**
 * 用Activity追踪对象
 */
public interface ActivityTracker {
    /**
     * 添加Activity的生命周期事件监听器
     * @param listener LifeCycleListener 监听器对象
     */
    void addLifeCycleListener(LifeCycleListener listener);

    /**
     * 移除Activity的生命周期事件监听器
     * @param listener LifeCycleListener 监听器对象
     */
    void removeLifeCycleListener(LifeCycleListener listener);

    /**
     * 获取当前的Activity
     * @return Activity 对象
     */
    Activity getActivity();

    /**
     * 启动一个activity
     *
     * @param activityClass Class 被启动的Activity对象
     */
    void startActivity(Class<? extends Activity> activityClass);

    /**
     * 生命周期事件接口
     */
    interface LifeCycleListener {
        /**
         * 事件回调方法
         * @param event LifeCycleEvent 事件对象
         * @param activity Activity 事件发生的Activity
         */
        void onLifeCycleEvent(LifeCycleEvent event, Activity activity);
    }

    /**
     * Activity生命周期事件枚举值
     */
    enum LifeCycleEvent {
        /**
         * APP_SHIFTS_INTO_FOREGROUND is sent at most once per return from background, from
         * onActivityStarted, before the RESUMED event of that activity.
         */
        ACTIVITY_RESUMED, ACTIVITY_PAUSED, APP_SHIFTS_INTO_FOREGROUND
    }
}
