/*
 * A Kotlin object holding one conversion helper that delegates to ImageUrlHelper.
 */
package de.telrelin.mobile

import android.util.DisplayMetrics

object DisplayUtils {

  /** Density-independent pixels to pixels, rounded. */
  fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = ImageUrlHelper.dpToPixels(dp, metrics)
}
