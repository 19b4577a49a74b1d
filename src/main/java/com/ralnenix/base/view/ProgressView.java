/*
 * An image view that shows an animated spinner: a ring arc drawn by SpinnerDrawable, whose
 * rotation and length are driven by two animators that repeat without end. Stroke colour and width
 * come from XML attributes or from resource defaults, and any change rebuilds the drawable through
 * updateIndicator. Visibility changes start and stop the animation, so a hidden spinner does not
 * keep animating.
 */
package com.ralnenix.base.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ralnenix.base.ColorResIds;
import com.ralnenix.base.DimenResIds;
import com.ralnenix.base.StyleableResIds;

/**
 * 进度显示的View
 */
public class ProgressView extends AppCompatImageView {

    /**
     * 默认的进度显示图形Drawable实现
     */
    public static class SpinnerDrawable extends Drawable implements
            Animatable {
        /**
         * Interpolators are stateless, so one static instance of each serves every drawable.
         */
        public static final Interpolator linearInterpolator = new LinearInterpolator();
        public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
        /**
         * The drawable's bounds inset by half the stroke plus half a pixel; onBoundsChange
         * recomputes them.
         */
        public final RectF bounds = new RectF();
        /**
         * Rotation of the arc in degrees, animated from 0 to 360 by rotateAnimator.
         */
        public float angle;
        /**
         * A phase value animated from 0 to 300 by sweepAnimator; draw turns it into a shrinking or
         * growing arc length, depending on reverse.
         */
        public float sweep;
        /**
         * An offset subtracted from angle; it grows by 60, modulo 360, each time the arc enters
         * its growing phase.
         */
        public float baseRotation;
        /**
         * running records whether the animators were started; reverse selects the growing phase
         * and flips on each repeat of the sweep animation.
         */
        public boolean running, reverse;
        /**
         * Lets ObjectAnimator read and write angle through the getter and setter; the setter calls
         * invalidateSelf, so every animation frame redraws.
         */
        public Property<SpinnerDrawable, Float> angleProperty = new Property<SpinnerDrawable, Float>(
                Float.class, "angle") {
            @Override
            public Float get(SpinnerDrawable object) {
                return object.getAngle();
            }

            @Override
            public void set(SpinnerDrawable object, Float value) {
                object.setAngle(value);
            }
        };
        /**
         * Plays the same role as angleProperty, but for sweep.
         */
        public Property<SpinnerDrawable, Float> sweepProperty = new Property<SpinnerDrawable, Float>(
                Float.class, "arc") {
            @Override
            public Float get(SpinnerDrawable object) {
                return object.getSweep();
            }

            @Override
            public void set(SpinnerDrawable object, Float value) {
                object.setSweep(value);
            }
        };
        public ObjectAnimator rotateAnimator, sweepAnimator;
        public Paint paint;
        public float strokeWidth;

        /**
         * 构造方法
         * @param color int 颜色
         * @param width float 宽度
         */
        public SpinnerDrawable(int color, float width) {
            // The stroke is centred on the arc path, which is why onBoundsChange insets by half
            // this width.
            this.strokeWidth = width;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);

            // The animators are created here but not started; start() begins them.
            initAnimators();
        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
            invalidateSelf();
        }

        public float getSweep() {
            return sweep;
        }

        public void setSweep(float sweep) {
            this.sweep = sweep;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // In the forward phase the start is angle - baseRotation + sweep and the length is 330
            // - sweep, so as sweep goes from 0 to 300 the arc shrinks from 330 to 30 degrees. In
            // the reverse phase the start is angle - baseRotation and the length is 30 + sweep, so
            // the arc grows from 30 back to 330.
            float from = angle - baseRotation;
            float to = sweep;

            // Example at the switch: forward ends with sweep 300, start angle - b + 300 and length
            // 30. toggleDirection adds 60 to b and sweep restarts at 0, so reverse begins at angle
            // - b - 60, the same point modulo 360, also with length 30.
            if (!reverse) {
                from += sweep;
                to = 360f - sweep - 30f;
            } else {
                to = 30f + sweep;
            }

            // With useCenter false only the arc stroke is drawn, with no wedge to the centre.
            canvas.drawArc(bounds, from, to, false, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        /**
         * Reported as TRANSPARENT regardless of the paint's alpha.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        /**
         * The running guard turns repeated start calls into no-ops, so the animators are not
         * restarted in the middle of a cycle.
         */
        @Override
        public void start() {
            if (isRunning()) return;
            running = true;
            rotateAnimator.start();
            sweepAnimator.start();
            invalidateSelf();
        }

        /**
         * Cancelling leaves angle and sweep where they were; the final invalidateSelf redraws that
         * frame.
         */
        @Override
        public void stop() {
            if (!isRunning()) return;
            running = false;
            rotateAnimator.cancel();
            sweepAnimator.cancel();
            invalidateSelf();
        }

        /**
         * Each edge is inset by strokeWidth / 2 + 0.5 so the whole stroke stays inside the
         * drawable; with width 8 and bounds 0..100, the arc rectangle spans 4.5..95.5.
         */
        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            this.bounds.left = bounds.left + strokeWidth / 2f + 0.5f;
            this.bounds.right = bounds.right - strokeWidth / 2f - 0.5f;
            this.bounds.top = bounds.top + strokeWidth / 2f + 0.5f;
            this.bounds.bottom = bounds.bottom - strokeWidth / 2f - 0.5f;
        }

        public final void initAnimators() {
            // With a single target value the animator starts from the property's current value, 0
            // on a new drawable, and loops from 0 to 360 every 2000 ms at constant speed.
            rotateAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
            rotateAnimator.setInterpolator(linearInterpolator);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(Animation.INFINITE);

            // Loops sweep from 0 to 300 every 600 ms, slowing down within each cycle; each repeat
            // is where the phase flips.
            sweepAnimator = ObjectAnimator.ofFloat(this, sweepProperty, 300f);
            sweepAnimator.setInterpolator(decelerateInterpolator);
            sweepAnimator.setDuration(600);
            sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
            sweepAnimator.setRepeatCount(Animation.INFINITE);
            // Only onAnimationRepeat does anything: it flips the phase once per completed sweep
            // cycle.
            sweepAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    toggleDirection();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }

        public final void toggleDirection() {
            reverse = !reverse;

            // baseRotation only moves when entering the reverse phase; 60 equals the 360 - 300
            // gap, which keeps the arc's start continuous, and the modulo keeps the value below
            // 360.
            if (reverse) {
                baseRotation += 60f;
                baseRotation %= 360f;
            }
        }
    }

    /**
     * The drawable currently shown; updateIndicator replaces it as a whole rather than changing it
     * in place.
     */
    public SpinnerDrawable indicator;
    public int strokeColor;
    /**
     * Stroke width in whole pixels; resource dimensions are truncated to int when read.
     */
    public int strokeWidth;

    /**
     * 构造方法
     * @param context Context
     */
    public ProgressView(Context context) {
        super(context);
        applyAttributes(null);
    }

    /**
     * 构造方法
     * @param context Context
     * @param attrs AttributeSet
     */
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * 构造方法
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * 更新进度指示图形Drawable
     */
    public final void updateIndicator() {
        // The view is cleared and the old drawable is stopped before it is dropped, which ends its
        // endlessly repeating animators.
        setImageDrawable(null);

        if (this.indicator != null) {
            this.indicator.stop();
            this.indicator = null;
        }

        this.indicator = new SpinnerDrawable(strokeColor, strokeWidth);

        // A drawable created while the view is hidden stays stopped until onVisibilityChanged
        // reports VISIBLE.
        if (getVisibility() == VISIBLE) {
            this.indicator.start();
        }

        setImageDrawable(this.indicator);
    }

    /**
     * 应用新的属性值
     * @param attrs AttributeSet
     */
    public final void applyAttributes(AttributeSet attrs) {
        // With attrs, XML values override the resource defaults; without attrs, the same defaults
        // are used directly, so an unset attribute gives the same colour and width either way.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    StyleableResIds.pairAttrs);
            strokeWidth = (int) a.getDimension(StyleableResIds.pairAttrsFirstIndex,
                    getResources().getDimension(DimenResIds.secondDimenId));
            strokeColor = a.getColor(StyleableResIds.pairAttrsSecondIndex,
                    ContextCompat.getColor(getContext(), ColorResIds.secondColorId));

            a.recycle();
        } else {
            strokeColor = ContextCompat.getColor(getContext(),
                    ColorResIds.secondColorId);
            strokeWidth = (int) getResources().getDimension(DimenResIds.secondDimenId);

        }
        // Every constructor ends here, so a spinner exists as soon as the view is built.
        updateIndicator();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // indicator is null until the first updateIndicator call, so visibility events that arrive
        // before then are ignored.
        if (indicator != null) {
            if (visibility == VISIBLE) {
                indicator.start();
                // A spinner that becomes visible also requests focus; if the view is not focusable
                // the request has no effect.
                this.requestFocus();
            } else {
                indicator.stop();
            }
        }
    }

    /**
     * Each setter rebuilds the drawable, so its animation starts again from the beginning.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        updateIndicator();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateIndicator();
    }
}
