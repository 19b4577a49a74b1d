/*
 * Animator listener that detaches a SplashView from its parent when the animation ends; the start,
 * repeat and cancel callbacks do nothing.
 */
package com.ralnenix.app.view;

import android.animation.Animator;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SplashAnimatorListener implements Animator.AnimatorListener {
    public final SplashView splashView;

    public SplashAnimatorListener(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewParent parent = splashView.getParent();
        // Removal needs a ViewGroup parent; a view that is already detached is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(splashView);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
