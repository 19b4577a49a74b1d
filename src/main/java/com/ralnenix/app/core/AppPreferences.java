/*
 * Backs both the tutorial gate's boolean store and the feedback policy's key-value store with one
 * SharedPreferences-based store, adding no code of its own.
 */
package com.ralnenix.app.core;

import android.content.SharedPreferences;

import com.ralnenix.app.core.inappfeedback.FeedbackPolicy;
import com.ralnenix.app.core.ogtutorial.TutorialGate;
import com.ralnenix.base.SharedPreferencesStore;

public class AppPreferences extends SharedPreferencesStore implements TutorialGate.BooleanStore, FeedbackPolicy.KeyValueStore {

    public AppPreferences(SharedPreferences preferences) {
        super(preferences);
    }

}
