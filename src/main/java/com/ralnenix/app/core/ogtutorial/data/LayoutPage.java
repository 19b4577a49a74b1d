/*
 * Inflates the stored layout resource as one tutorial page.
 */
package com.ralnenix.app.core.ogtutorial.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * A tutorial page made of a layout resource.
 */
public class LayoutPage implements TutorialPage {
    public final int layoutRes;

    public LayoutPage(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only supplies layout parameters and the view
        // comes back unattached, so the caller adds it itself.
        return inflater.inflate(layoutRes, container, false);
    }
}
