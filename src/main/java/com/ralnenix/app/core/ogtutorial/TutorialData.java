/*
 * Bundles a theme style and an ordered page list into one Serializable value that is handed to the
 * tutorial launcher.
 */
package com.ralnenix.app.core.ogtutorial;

import androidx.annotation.StyleRes;

import com.ralnenix.app.core.ogtutorial.data.TutorialPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The theme and the pages of a tutorial, in the order they are shown.
 */
public class TutorialData implements Serializable {
    public final int themeRes;
    public final ArrayList<TutorialPage> pages;

    public TutorialData(@StyleRes int themeRes, List<TutorialPage> pages) {
        this.themeRes = themeRes;
        // A copy, so later changes to the caller's list do not reach these pages.
        this.pages = new ArrayList<>(pages);
    }
}
