/*
 * Draws a circular image. onDraw paints a stroked ring, then a filled disc, then clips the canvas
 * to a circle before the image view draws its drawable inside. Stroke width, stroke color, fill
 * color and padding are plain fields set from outside. Both colors are state lists resolved
 * against the current drawable state on every draw.
 */
package de.telrelin.mobile.presentation.view.widget.story

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * An implementation of [AppCompatImageView] that draws a circular border and a background
 * fill.
 */
class StoryImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * These fields do not trigger a redraw themselves; new values show on the next draw.
     */
    internal var strokeWidth: Int = 0
    internal var strokeColor: ColorStateList? = null
    internal var backgroundColor: ColorStateList? = null

    /**
     * Mirrors every new padding value into equal view padding on all sides, so the drawable is
     * inset by the same amount the fill circle is shrunk.
     */
    private inner class PaddingProperty(initialValue: Int) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            setPadding(newValue, newValue, newValue, newValue)
        }
    }

    private val paddingDelegate = PaddingProperty(0)

    internal var padding by paddingDelegate
    private val strokePaint = Paint()
    private val clipPath = Path()

    init {
        // Makes sure onDraw is invoked for this view.
        setWillNotDraw(false)
    }

    private fun applyFillPaint(paint: Paint) {
        paint.reset()
        paint.isAntiAlias = true
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        // A null state list yields 0, fully transparent, so no disc shows.
        paint.color = backgroundColor?.getColorForState(drawableState, 0) ?: 0
    }

    private fun applyStrokePaint(paint: Paint) {
        paint.reset()
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor?.getColorForState(drawableState, 0) ?: 0
    }

    private fun buildCirclePath(path: Path) {
        path.rewind()
        // The radius comes from width only, so in a non-square view the circle is sized by its
        // width.
        path.addCircle(width / 2f, height / 2f, width / 2f - padding, Path.Direction.CCW)
    }

    override fun onDraw(canvas: Canvas) {
        // Draw the circular border.
        applyStrokePaint(strokePaint)
        // The ring's path radius is pulled in by the full stroke width while the stroke is
        // centered on that path; width 100 with stroke 4 gives radius 46, painting from 44 to 48.
        canvas.drawCircle(
                width / 2f,
                height / 2f,
                width / 2f - strokePaint.strokeWidth,
                strokePaint
        )

        // Draw the background
        applyFillPaint(strokePaint)
        // The same Paint is reset and reused for the fill, so the stroke must be drawn before
        // applyFillPaint.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - padding, strokePaint)

        // Clip image within the circular border.
        buildCirclePath(clipPath)
        // Clipping only after both circles leaves them unclipped, while the image drawn by
        // super.onDraw is confined to the padded circle.
        canvas.clipPath(clipPath)

        super.onDraw(canvas)
    }
}
