/*
 * A stateless helper object; showSubtitle does nothing when the activity has no support action
 * bar.
 */
package com.ralnenix.app.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Helpers for an activity's action bar.
 */
object ActivityUtils {

    /**
     * Shows the subtitle in the action bar; null or empty hides it.
     */
    @JvmStatic
    fun showSubtitle(activity: AppCompatActivity, subtitle: String?) {
        activity.supportActionBar?.subtitle = if (subtitle.isNullOrEmpty()) null else subtitle
    }
}
