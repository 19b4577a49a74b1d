/*
 * Reads this app's own version name and code from the PackageManager, turning lookup failures into
 * fallback values instead of exceptions.
 */
package com.ralnenix.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppVersionInfo {

    public final Context context;

    /**
     * 构造方法
     * @param context Context
     */
    public AppVersionInfo(Context context) {
        this.context = context;
    }

    /**
     * 获取版本包的信息
     * @return PackageInfo
     * @throws PackageManager.NameNotFoundException
     */
    public final PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        // Flags of 0 ask only for the basic package record, which carries versionName and
        // versionCode.
        PackageInfo pi = context
                .getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);

        return pi;
    }

    /**
     * 获取版本名称
     * @return 版本名称
     */
    public String getVersionName() {
        try {
            return getPackageInfo().versionName;
        } catch (Exception e) {
            // On failure the exception's text is returned in place of a name, so the caller gets a
            // String either way.
            return e.toString();
        }
    }

    /**
     * 获取版本码
     * @return int 版本码
     */
    public int getVersionCode() {
        try {
            return getPackageInfo().versionCode;
        } catch (Exception e) {
            // On failure 0 is returned instead of throwing.
            return 0;
        }
    }

}
