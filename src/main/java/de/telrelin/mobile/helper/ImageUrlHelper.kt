/*
 * Lets Kotlin code call the dp-to-pixel conversion in de.telrelin.mobile.ImageUrlHelper under this
 * object.
 */
package de.telrelin.mobile.helper

import android.util.DisplayMetrics

object ImageUrlHelper {

  /** Density-independent pixels to pixels, rounded; see de.telrelin.mobile.ImageUrlHelper.dpToPixels. */
  fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = de.telrelin.mobile.ImageUrlHelper.dpToPixels(dp, metrics)
}
