/*
 * A button whose background is a GradientDrawable subclass that remembers its own stroke width and
 * colour. This lets either one be changed alone through a single-argument setter. The drawable is
 * created with the button and installed as its background in init.
 */
package de.telrelin.mobile.presentation.view.widget.kombishopping

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button whose background MorphingAnimator morphs: corner radius, stroke, colour and size.
 */
class MorphingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * A GradientDrawable with the stroke setters the animator drives by property name.
     */
    class StrokeGradientDrawable : GradientDrawable() {
        private var strokeWidth = 0
        private var strokeColor = 0

        /**
         * setStroke needs width and colour together, so each setter passes the other one's last
         * value. Both start at zero.
         */
        fun setStrokeWidth(strokeWidth: Int) {
            this.strokeWidth = strokeWidth
            setStroke(strokeWidth, strokeColor)
        }

        fun setStrokeColor(strokeColor: Int) {
            this.strokeColor = strokeColor
            setStroke(strokeWidth, strokeColor)
        }
    }

    val drawableNormal = StrokeGradientDrawable()

    init {
        background = drawableNormal
    }
}
