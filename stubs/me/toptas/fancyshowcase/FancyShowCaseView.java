/*
 * Stand-in for me.toptas.fancyshowcase.FancyShowCaseView of the FancyShowCaseView library (not
 * served by any registry). Written from its one caller, WelcomeFragment:
 *   new FancyShowCaseView.Builder(activity).focusOn(view).enableTouchOnFocusedView(true)
 *       .customView(R.layout.x, null).build(); then show(), and later hide() while attached.
 *
 * An overlay over the whole activity window: it dims everything except a circle around the
 * focused view and shows the custom layout on top. A tap anywhere hides it; with touch on the
 * focused view enabled, a tap inside the circle also reaches the focused view.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public class FancyShowCaseView extends FrameLayout {

    private static final int DIM_COLOR = Color.argb(0xB3, 0, 0, 0);

    private final Activity activity;
    private final View focusView;
    private final boolean touchOnFocusedView;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final int[] focusLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private float focusCenterX;
    private float focusCenterY;
    private float focusRadius;

    private FancyShowCaseView(Activity activity, View focusView, boolean touchOnFocusedView,
                              @LayoutRes int customViewRes, OnViewInflateListener inflateListener) {
        super(activity);
        this.activity = activity;
        this.focusView = focusView;
        this.touchOnFocusedView = touchOnFocusedView;
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(DIM_COLOR);
        dimPath.setFillType(Path.FillType.INVERSE_WINDING);
        if (customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(customViewRes, this, false);
            addView(custom);
            if (inflateListener != null) {
                inflateListener.onViewInflated(custom);
            }
        }
    }

    /** Puts the overlay over the activity's window. */
    public void show() {
        // The overlay appears at once here, whereas the library brings it in with a circular
        // reveal animation by default.
        if (getParent() != null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the overlay away again. */
    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Removal is immediate here, with none of the exit animation the library plays by
            // default.
            parent.removeView(this);
        }
    }

    private void locateFocus() {
        focusRadius = 0f;
        if (focusView == null || !focusView.isShown()) {
            return;
        }
        focusView.getLocationInWindow(focusLocation);
        getLocationInWindow(ownLocation);
        focusCenterX = focusLocation[0] - ownLocation[0] + focusView.getWidth() / 2f;
        focusCenterY = focusLocation[1] - ownLocation[1] + focusView.getHeight() / 2f;
        focusRadius = (float) Math.hypot(focusView.getWidth(), focusView.getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        locateFocus();
        dimPath.rewind();
        if (focusRadius > 0f) {
            // The circle stays still here, whereas the library animates the focus ring unless its
            // focus animation is turned off.
            dimPath.addCircle(focusCenterX, focusCenterY, focusRadius, Path.Direction.CW);
        }
        // An inverse fill of the circle: everything outside it is dimmed.
        canvas.drawPath(dimPath, dimPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchOnFocusedView
                && insideFocus(event.getX(), event.getY())) {
            // Not taken here, so the view below (the focused one) gets this gesture.
            post(this::hide);
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    private boolean insideFocus(float x, float y) {
        locateFocus();
        return focusRadius > 0f && Math.hypot(x - focusCenterX, y - focusCenterY) <= focusRadius;
    }

    /** Builds a showcase for an activity. */
    public static class Builder {
        private final Activity activity;
        private View focusView;
        private boolean touchOnFocusedView;
        private int customViewRes;
        private OnViewInflateListener inflateListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view the overlay leaves uncovered. */
        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        /** Whether a tap on the focused view reaches it (and hides the overlay). */
        public Builder enableTouchOnFocusedView(boolean enable) {
            touchOnFocusedView = enable;
            return this;
        }

        /** The layout shown on the overlay; the listener (may be null) gets the inflated view. */
        public Builder customView(@LayoutRes int layoutResource, OnViewInflateListener listener) {
            customViewRes = layoutResource;
            inflateListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, focusView, touchOnFocusedView, customViewRes,
                    inflateListener);
        }
    }
}
