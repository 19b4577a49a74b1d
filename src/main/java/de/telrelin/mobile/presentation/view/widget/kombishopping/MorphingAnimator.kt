/*
 * Animates a MorphingButton from one size and look to another in one timed run. A MorphParams is
 * filled through chained setters, each storing a start/end pair and returning the same instance,
 * and is then passed to MorphingAnimator. playMorphAnimation reads those pairs. It animates corner
 * radius, stroke width, stroke color and fill color on the button's drawableNormal by property
 * name, and resizes the button through its layout params. All six animators share one duration.
 * The start listener fires just before the set starts, and the end listener fires after it
 * finishes.
 */
package de.telrelin.mobile.presentation.view.widget.kombishopping

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator

/**
 * Holds one MorphParams and can replay it, since each playMorphAnimation call builds fresh
 * animators and no animator state is kept between calls.
 */
class MorphingAnimator(private val params: MorphParams) {
    /**
     * Called once the whole animator set has finished, when the button has its end size and
     * colors.
     */
    interface AnimationEndListener {
        fun onAnimationEnd()
    }

    /**
     * Called synchronously just before the animator set starts, so the caller can put the button
     * into its starting state first.
     */
    interface AnimationStartListener {

        fun onPrepare()

    }

    /**
     * Mutable holder of start/end values. Every field defaults to 0, so any pair left unset
     * animates from 0 to 0, and for width or height that sets the layout size to 0.
     */
    class MorphParams(internal val button: MorphingButton) {
        internal var duration: Int = 0
        internal var startWidth: Int = 0
        internal var endWidth: Int = 0
        internal var startHeight: Int = 0
        internal var endHeight: Int = 0
        /**
         * startColor and endColor carry the corner radius as a Float. They are written only by
         * setCornerRadius and feed the float cornerRadius animator.
         */
        internal var startColor: Float = 0f
        internal var endColor: Float = 0f
        internal var strokeWidthStart: Int = 0
        internal var strokeWidthEnd: Int = 0
        internal var strokeColorStart: Int = 0
        internal var strokeColorEnd: Int = 0
        /**
         * startColor2 and endColor2 are the ARGB fill colors set by setColors, interpolated with
         * ArgbEvaluator.
         */
        internal var startColor2: Int = 0
        internal var endColor2: Int = 0
        internal var startListener: AnimationStartListener? = null
        internal var endListener: AnimationEndListener? = null

        /**
         * The Int radii are converted to Float because cornerRadius is animated with ofFloat.
         */
        fun setCornerRadius(startValue: Int, endValue: Int): MorphParams {
            this.startColor = startValue.toFloat()
            this.endColor = endValue.toFloat()
            return this
        }

        fun setWidths(startValue: Int, endValue: Int): MorphParams {
            this.startWidth = startValue
            this.endWidth = endValue
            return this
        }

        fun setHeights(startValue: Int, endValue: Int): MorphParams {
            this.startHeight = startValue
            this.endHeight = endValue
            return this
        }

        fun setStrokeWidths(startValue: Int, endValue: Int): MorphParams {
            this.strokeWidthStart = startValue
            this.strokeWidthEnd = endValue
            return this
        }

        fun setStrokeColors(startValue: Int, endValue: Int): MorphParams {
            this.strokeColorStart = startValue
            this.strokeColorEnd = endValue
            return this
        }

        fun setColors(startValue: Int, endValue: Int): MorphParams {
            this.startColor2 = startValue
            this.endColor2 = endValue
            return this
        }

        /**
         * Duration in milliseconds, converted to Long at play time and applied to the whole
         * AnimatorSet.
         */
        fun setDuration(duration: Int): MorphParams {
            this.duration = duration
            return this
        }

        fun setStartListener(animationListener: AnimationStartListener): MorphParams {
            this.startListener = animationListener
            return this
        }

        fun setEndListener(animationListener: AnimationEndListener): MorphParams {
            this.endListener = animationListener
            return this
        }

        companion object {
            fun create(button: MorphingButton): MorphParams {
                return MorphParams(button)
            }
        }
    }

    fun playMorphAnimation() {
        // Every drawable property is animated on drawableNormal only. ObjectAnimator looks up
        // setters such as setCornerRadius and setStrokeColor on it by name through reflection, so
        // the drawable must expose them.
        val background = params.button.drawableNormal
        val cornerAnimation = ObjectAnimator.ofFloat(
            background, "cornerRadius",
            params.startColor, params.endColor
        )
        val strokeWidthAnimation = ObjectAnimator.ofInt(
            background, "strokeWidth",
            params.strokeWidthStart, params.strokeWidthEnd
        )
        val strokeColorAnimation = ObjectAnimator.ofInt(
            background, "strokeColor",
            params.strokeColorStart, params.strokeColorEnd
        )
        // ArgbEvaluator blends the alpha, red, green and blue channels separately; interpolating
        // the packed Int directly would carry between channels and flash unrelated colors.
        strokeColorAnimation.setEvaluator(ArgbEvaluator())
        val colorAnimation = ObjectAnimator.ofInt(
            background, "color",
            params.startColor2, params.endColor2
        )
        colorAnimation.setEvaluator(ArgbEvaluator())

        val heightAnimation = ValueAnimator.ofInt(params.startHeight, params.endHeight)
        // Reassigning layoutParams, rather than only changing height, makes the view request
        // layout, so each frame's size takes effect.
        heightAnimation.addUpdateListener { animation ->
            val `val` = animation.animatedValue as Int
            val layoutParams = params.button.layoutParams
            layoutParams.height = `val`
            params.button.layoutParams = layoutParams
        }

        // Width follows the same reassign-to-relayout pattern as height and runs in step with it.
        val widthAnimation = ValueAnimator.ofInt(params.startWidth, params.endWidth)
        widthAnimation.addUpdateListener { animation ->
            val `val` = animation.animatedValue as Int
            val layoutParams = params.button.layoutParams
            layoutParams.width = `val`
            params.button.layoutParams = layoutParams
        }

        val animation = AnimatorSet()
        // The set's duration overrides each child's own duration, so all six animations start and
        // end together.
        animation.duration = params.duration.toLong()
        animation.playTogether(
            strokeWidthAnimation,
            strokeColorAnimation,
            cornerAnimation,
            colorAnimation,
            heightAnimation,
            widthAnimation
        )
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                params.endListener?.let {
                    it.onAnimationEnd()
                }
            }
        })
        // onPrepare runs before start(), so state changed there is in place before the first
        // frame.
        params.startListener?.let {
            it.onPrepare()
        }
        animation.start()
    }


}
