/*
 * Builds a page view in code instead of inflating a layout: an ImageView that fills its parent and
 * shows the stored drawable resource.
 */
package com.ralnenix.app.core.ogtutorial.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * A tutorial page that shows one drawable, centred.
 */
public class DrawablePage implements TutorialPage {
    public final int drawableRes;

    public DrawablePage(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ImageView image = new ImageView(inflater.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_INSIDE scales the image down only when it is larger than the view and keeps its
        // aspect ratio; a smaller image keeps its size and stays centred.
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setImageResource(drawableRes);
        return image;
    }
}
