/*
 * Holds the selection as two Doubles inside two Double limits and converts to the limits' number
 * type only when it reports values. Drawing and touch both use valueToX and xToValue, which map
 * values onto a track inset by one thumb radius from each padded edge. A press picks the nearer
 * thumb, and each move shifts that thumb without crossing the other and tells the listener. A
 * release reports the final values. Until setRangeLimits runs, the limits are 0 and 100 and values
 * come out as Int.
 */
package de.telrelin.mobile.presentation.view.widget.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import de.telrelin.mobile.R
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Slider with two thumbs that select a range between two limits. Values are of the limits' number
 * type; while a thumb is dragged the listener hears every change, and once on release.
 */
class RangeSeekbar<T : Number> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRangeSeekBarChangeListener<T : Number> {
        fun onRangeSeekBarValuesChanged(bar: RangeSeekbar<T>, minValue: Number, maxValue: Number)

        fun onRangeSeekBarFinalValuesChanged(minValue: Number, maxValue: Number)
    }

    private enum class Thumb { MIN, MAX }

    private var absoluteMin: Double = 0.0
    private var absoluteMax: Double = 100.0
    /**
     * Only its runtime type matters: toValue uses it to choose the type of the values it reports.
     */
    private var sample: Number = 0
    private var selectedMin: Double = 0.0
    private var selectedMax: Double = 100.0
    private var pressedThumb: Thumb? = null
    private var listener: OnRangeSeekBarChangeListener<T>? = null

    private val density = resources.displayMetrics.density
    private val thumbRadius = 12 * density
    private val lineHeight = 4 * density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val activeColor = ContextCompat.getColor(context, R.color.secondary_shop_color)
    private val inactiveColor = 0xFFBDBDBD.toInt()
    private val disabledColor = 0xFF9E9E9E.toInt()

    fun setRangeLimits(minValue: T, maxValue: T) {
        sample = minValue
        absoluteMin = minValue.toDouble()
        absoluteMax = maxValue.toDouble()
        // Kotlin's coerceIn throws IllegalArgumentException when its lower bound is above its
        // upper bound, so minValue must not exceed maxValue. The old selection is clamped into the
        // new limits: a selection of 0..100 with new limits 10 and 50 becomes 10..50.
        selectedMin = selectedMin.coerceIn(absoluteMin, absoluteMax)
        selectedMax = selectedMax.coerceIn(absoluteMin, absoluteMax)
        invalidate()
    }

    fun setSelectedMinValue(value: T) {
        // The upper bound is the current max, raised to absoluteMin if it is lower, so the min
        // never passes the max. With the max at 30, a request for 40 gives 30.
        selectedMin = value.toDouble().coerceIn(absoluteMin, selectedMax.coerceAtLeast(absoluteMin))
        invalidate()
    }

    fun setSelectedMaxValue(value: T) {
        selectedMax = value.toDouble().coerceIn(selectedMin.coerceAtMost(absoluteMax), absoluteMax)
        invalidate()
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener<T>) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Asks for the thumb's diameter plus vertical padding: at density 2.0 with no padding,
        // this is 48 px. resolveSize uses the spec size instead for EXACTLY and caps the request
        // at it for AT_MOST.
        val wanted = (thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        paint.style = Paint.Style.FILL
        paint.color = inactiveColor
        canvas.drawRect(left(), centerY - lineHeight / 2, right(), centerY + lineHeight / 2, paint)
        val minX = valueToX(selectedMin)
        val maxX = valueToX(selectedMax)
        paint.color = if (isEnabled) activeColor else disabledColor
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint)
        canvas.drawCircle(minX, centerY, thumbRadius, paint)
        canvas.drawCircle(maxX, centerY, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedThumb = closestThumb(event.x)
                // Stops a scrolling parent from taking the drag away. The thumb also jumps to the
                // press point at once.
                parent?.requestDisallowInterceptTouchEvent(true)
                moveThumb(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (pressedThumb != null) moveThumb(event.x)
            MotionEvent.ACTION_UP -> if (pressedThumb != null) {
                moveThumb(event.x)
                pressedThumb = null
                // Only a release that ends a drag reports final values. A cancelled gesture clears
                // the thumb with no final callback.
                listener?.onRangeSeekBarFinalValuesChanged(toValue(selectedMin), toValue(selectedMax))
            }
            MotionEvent.ACTION_CANCEL -> pressedThumb = null
        }
        return true
    }

    private fun closestThumb(x: Float): Thumb {
        val minDistance = abs(x - valueToX(selectedMin))
        val maxDistance = abs(x - valueToX(selectedMax))
        // Both thumbs on one spot: the one that can still move away is taken.
        return if (minDistance == maxDistance) {
            // A tie also happens at the exact midpoint between two separate thumbs. A press left
            // of the min thumb, or any tie while the max sits at the upper limit, takes the min
            // thumb.
            if (x < valueToX(selectedMin) || selectedMax >= absoluteMax) Thumb.MIN else Thumb.MAX
        } else if (minDistance < maxDistance) Thumb.MIN else Thumb.MAX
    }

    private fun moveThumb(x: Float) {
        val value = xToValue(x)
        when (pressedThumb) {
            Thumb.MIN -> selectedMin = value.coerceAtMost(selectedMax)
            Thumb.MAX -> selectedMax = value.coerceAtLeast(selectedMin)
            null -> return
        }
        invalidate()
        // Called on every move, even when the value rounds to the same whole number as before.
        listener?.onRangeSeekBarValuesChanged(this, toValue(selectedMin), toValue(selectedMax))
    }

    private fun left() = paddingLeft + thumbRadius

    private fun right() = width - paddingRight - thumbRadius

    private fun valueToX(value: Double): Float {
        val span = absoluteMax - absoluteMin
        // Equal limits put every value at the left end instead of dividing by zero. With limits 0
        // and 100 and a track from 24 to 224 px, the value 25 maps to 74 px.
        val fraction = if (span <= 0.0) 0.0 else (value - absoluteMin) / span
        return (left() + fraction * (right() - left())).toFloat()
    }

    private fun xToValue(x: Float): Double {
        val trackWidth = right() - left()
        if (trackWidth <= 0f) {
            return absoluteMin
        }
        // Touches beyond either end are pinned to the limits. On that same track, x = 174 gives a
        // fraction of 0.75 and a value of 75.
        val fraction = ((x - left()) / trackWidth).coerceIn(0f, 1f)
        return absoluteMin + fraction * (absoluteMax - absoluteMin)
    }

    /**
     * Whole-number limits give whole-number values, rounded to the nearest step of one.
     */
    private fun toValue(value: Double): Number = when (sample) {
        is Int, is Short, is Byte -> value.roundToLong().toInt()
        is Long -> value.roundToLong()
        is Float -> value.toFloat()
        else -> value
    }
}
