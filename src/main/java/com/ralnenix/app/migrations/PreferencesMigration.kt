/*
 * run reads the package's first install time from the package manager and writes it, in
 * milliseconds since the epoch, under the feedback policy's first-launch key in the key-value
 * store.
 */
package com.ralnenix.app.migrations

import android.app.Application
import com.ralnenix.base.KeyValueStore
import com.ralnenix.base.Migration

/**
 * Sets the first-launch time of the in-app feedback policy to the package's install time, so that
 * users who update from a version without it keep their real install age.
 */
class PreferencesMigration(
    private val application: Application,
    private val preferences: KeyValueStore
) : Migration {

    override fun getKey(): String = "PreferencesMigration"

    override fun run() {
        val installed = application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
        // A zero or negative time leaves any stored value untouched.
        if (installed > 0L) preferences.putLong("OG_BASE_FIRST_LAUNCH_AFTER_INSTALL_TIMESTAMP", installed)
    }
}
