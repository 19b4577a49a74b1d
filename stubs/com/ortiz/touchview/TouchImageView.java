/*
 * Stand-in for com.ortiz.touchview.TouchImageView of the TouchImageView library (not served by any
 * registry). Written from its use in ProductZoomPagerAdapter: looked up in a zoom page layout and
 * handed to the image loader, so only ImageView's own members are called on it. An image view the
 * user can zoom: pinch to zoom (1x to 4x), drag to move while zoomed, double tap to zoom in or out.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float lastRawX;
    private float lastRawY;
    /** A one-finger gesture; a second finger ends the drag until the next gesture. */
    private boolean dragging;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomTo(getScaleX() * detector.getScaleFactor());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScaleX() > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM);
                return true;
            }
        });
    }

    /** Zooms about the middle of the view, keeping the moved image inside its bounds. */
    private void zoomTo(float zoom) {
        float clamped = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        // This stub zooms by scaling the whole view with setScaleX and setScaleY, unlike
        // TouchImageView, which keeps the view's size and zooms by changing the image matrix it
        // draws with.
        setScaleX(clamped);
        setScaleY(clamped);
        moveTo(getTranslationX(), getTranslationY());
    }

    /** Moves the zoomed image, but never so far that an edge comes inside the view's bounds. */
    private void moveTo(float x, float y) {
        float slackX = getWidth() * (getScaleX() - 1f) / 2f;
        float slackY = getHeight() * (getScaleY() - 1f) / 2f;
        setTranslationX(Math.max(-slackX, Math.min(slackX, x)));
        setTranslationY(Math.max(-slackY, Math.min(slackY, y)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Screen coordinates: the view's own ones move with it while it is dragged.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && dragging && getScaleX() > MIN_ZOOM) {
            moveTo(getTranslationX() + rawX - lastRawX, getTranslationY() + rawY - lastRawY);
        }
        lastRawX = rawX;
        lastRawY = rawY;
        // While zoomed the drags move the image, so the pager around it must not take them.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > MIN_ZOOM
                    || event.getPointerCount() > 1);
        }
        return true;
    }
}
