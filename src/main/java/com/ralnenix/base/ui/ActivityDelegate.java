package com.ralnenix.base.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * 定义一些启动Activity的辅助方法
 */
public interface ActivityDelegate {

    /**
     * 启动Activity
     *
     * @param intent Intent 启动Intent对象
     */
    void startActivity(Intent intent);

    /**
     * 打开应用评估页
     */
    void openAppRating();

    /**
     * 获取当前Activity对象
     * @return Activity 当前Activity对象
     */
    Activity getActivity();

    /**
     * 创建对话框构建类对象
     * @return Builder 对话框构建类对象
     */
    androidx.appcompat.app.AlertDialog.Builder createDialogBuilder();

    /**
     * 判断传入该Activity是否当前Activity的实例.
     * @param activityClass Class Activity对象
     * @return boolean
     */
    boolean isActivityInstance(Class<? extends Activity> activityClass);

    /**
     * 创建当前Activity对象启动传入的Activity的Intent
     * @param activityClass Class Activity对象
     * @return Intent Intent对象
     */
    Intent createActivityIntent(Class<? extends Activity> activityClass);

    /**
     * 发送Runnable到主线程，延迟指定的时间后执行。
     * @param runnable Runnable 要发送的Runnable
     * @param delayMillis long 延迟时间
     */
    @Deprecated
    void postToMainThreadDelayed(Runnable runnable, long delayMillis);

    /**
     * 根据请求码启动Activity
     * @param request int 请求码
     * @param intent Intent Activity的启动参数
     */
    void startActivityForResult(int request, Intent intent);
}
