/*
 * Finds a Toolbar's navigation button by matching its drawable, and retries a block recursively,
 * rethrowing the last exception once attempts run out. Retry exposes the same function on an
 * object.
 */
package de.telrelin.mobile

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar

fun Toolbar.navigationIconView(): View? {
  for (i in 0 until childCount) {
    val view = getChildAt(i)
    if (view is AppCompatImageButton && view.drawable == navigationIcon) return view
  }
  return null
}

// Runs block, making up to `times` attempts in total and sleeping delayMs between failed attempts.
fun <O> retry(times: Int, delayMs: Long = 0, block: () -> O): O =
  try {
    block()
  } catch (e: Exception) {
    // times 3 allows up to three calls. A times value of 0 or 1 still makes one call.
    if (times <= 1) {
      throw e
    } else {
      if (delayMs > 0) Thread.sleep(delayMs)
      retry(times - 1, delayMs, block)
    }
  }

object Retry {
  fun <O> retry(times: Int, delayMs: Long = 0, block: () -> O): O = de.telrelin.mobile.retry(times, delayMs, block)
}
