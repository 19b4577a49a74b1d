/*
 * Frame layout that inflates the splash layout into itself and then removes itself after a timed
 * fade. Each constructor calls initView, which posts a task on the main looper; 1500 ms later that
 * task starts a 1500 ms alpha fade from 1 to 0, and SplashAnimatorListener detaches the view when
 * the fade ends, about 3 seconds after creation.
 */
package com.ralnenix.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import de.telrelin.mobile.R;

public class SplashView extends FrameLayout {

    public SplashView(Context context) {
        super(context);
        initView();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public static void startFadeOut(SplashView view) {
        view.fadeOut();
    }

    public final void fadeOut() {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(this, "alpha", 1.0f, 0.0f)
                .setDuration(1500);
        animator.addListener(new SplashAnimatorListener(this));
        animator.start();
    }

    public final void initView() {
        // Passing attachToRoot as true adds the inflated children directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_splash, this, true);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFadeOut(SplashView.this);
            }
        }, 1500);
    }
}
