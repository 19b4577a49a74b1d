/*
 * Lets a vertically scrolling nested child inside this RecyclerView scroll first, and hands the
 * gesture back to this list only when the child does not move. The nested-scroll callbacks record
 * the active target and whether its first scroll report consumed anything. dispatchTouchEvent
 * reads that state: it first delivers the event with interception turned off through
 * touchDispatching and onInterceptTouchEvent. It then dispatches the event a second time, with
 * interception allowed, if the child left the scroll unconsumed or did not handle the event.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

open class NestedRecyclerView : RecyclerView, NestedScrollingParent {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var touchDispatching = false
    private var nestedScrolling = false
    private var nestedScrollUnconsumed = false
    private var nestedScrollTarget: View? = null


    /**
     * Tracking starts only for vertical scrolls; the target is remembered and both flags are reset
     * for the new gesture.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            nestedScrollTarget = target
            nestedScrolling = false
            nestedScrollUnconsumed = false
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStopNestedScroll(child: View) {
        nestedScrollUnconsumed = false
        nestedScrollTarget = null
        nestedScrolling = nestedScrollUnconsumed
    }

    /**
     * Only gestures that carry the vertical axis bit are accepted, so horizontal nested scrolls
     * are not tracked here.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int) = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // Only the tracked target's first scroll report decides. Once it has consumed any dy,
        // nestedScrolling stays true and later reports are ignored until the next accept or stop.
        if (target == nestedScrollTarget && !nestedScrolling) {
            if (dyConsumed != 0) {
                nestedScrolling = true
                nestedScrollUnconsumed = false
            } else if (dyConsumed == 0 && dyUnconsumed != 0) {
                nestedScrollUnconsumed = true
                // The target's parent may intercept touches again, undoing any disallow request
                // the target made.
                target.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Interception is suppressed only while a nested target is known.
        val dispatching = nestedScrollTarget != null
        if (dispatching) {
            touchDispatching = true
        }
        var superDispatch: Boolean = super.dispatchTouchEvent(ev)
        if (dispatching) {
            touchDispatching = false
            // dispatch again, this time allowing interception, when the nested child did not take the scroll
            if (!superDispatch || nestedScrollUnconsumed) {
                superDispatch = super.dispatchTouchEvent(ev)
            }
        }
        return superDispatch
    }

    override fun onInterceptTouchEvent(e: MotionEvent) = if (touchDispatching) false else super.onInterceptTouchEvent(e)
}
