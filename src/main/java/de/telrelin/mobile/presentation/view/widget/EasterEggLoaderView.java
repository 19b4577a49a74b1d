/*
 * Draws a bitmap that bounces vertically above a flat oval, driven by a ValueAnimator that runs
 * from attach until detach. Each animation frame recomputes the oval and bitmap positions from the
 * animated fraction and the canvas size saved by the previous onDraw, then invalidates. onDraw
 * then stores the new size and draws at those positions. Until the first draw the size fields are
 * zero, so the first frame's positions are computed against an empty canvas.
 */
package de.telrelin.mobile.presentation.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import de.telrelin.mobile.R;

public class EasterEggLoaderView extends View implements ValueAnimator.AnimatorUpdateListener {

    public Paint paint;
    public Bitmap bitmap;
    public ValueAnimator animator;
    public int bitmapX;
    public int bitmapY;
    public int ovalRight;
    public int ovalLeft;
    public int ovalBottom;
    public int ovalTop;
    public int canvasWidth;
    public int canvasHeight;
    public float animationFraction;

    public EasterEggLoaderView(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.blue_with_Alpha));
        bitmap = BitmapFactory.decodeResource(getResources(), 2131230907);
        canvasWidth = 0;
        canvasHeight = 0;
    }

    public EasterEggLoaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.blue_with_Alpha));
        bitmap = BitmapFactory.decodeResource(getResources(), 2131230907);
        canvasWidth = 0;
        canvasHeight = 0;
    }

    /**
     * The fraction goes from 0 to 1 in 500 ms and then reverses, forever, so a full down-and-up
     * cycle takes one second. A new animator is created on every attach.
     */
    public final void startAnimation() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animationFraction = (float)animation.getAnimatedValue();
        // The oval is centered horizontally and narrows as the fraction grows. For a width of 300
        // and a fraction of 0.5, left = 150 - 75 = 75 and right = 225. At fraction 1 both edges
        // meet at 150. canvasWidth/2 is integer division.
        ovalLeft = Math.round((canvasWidth/2) - (canvasWidth/2) * (1 - animationFraction));
        ovalRight = Math.round((canvasWidth/2) + (canvasWidth/2) * (1 - animationFraction));
        ovalBottom = canvasHeight - 10;
        // The oval's bottom stays 10 px above the canvas bottom. Its height is 30 px at fraction 0
        // and shrinks to 0 at fraction 1.
        ovalTop = Math.round(canvasHeight - 10 - (1 - animationFraction) * 30);
        bitmapX = Math.round((canvasWidth - bitmap.getWidth()) / 2);
        // The bitmap is centered horizontally. Its top moves from 0 at fraction 0 to canvasHeight
        // - 20 - bitmap height at fraction 1.
        bitmapY = Math.round((canvasHeight - 20 - bitmap.getHeight()) * animationFraction);
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops the update callbacks, so a detached view is no longer invalidated. The
        // animator is null only if the view was never attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();

        canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);

        // The drawOval overload that takes four floats exists only from API 21, so older versions
        // draw through a RectF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawOval(ovalLeft, ovalTop, ovalRight, ovalBottom, paint);
        } else {
            RectF rect = new RectF(ovalLeft, ovalTop, ovalRight, ovalBottom);
            canvas.drawOval(rect, paint);
        }
    }
}
