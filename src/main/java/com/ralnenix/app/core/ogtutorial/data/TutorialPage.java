/*
 * Each implementation builds its own page view, and it and its fields must stay Serializable.
 */
package com.ralnenix.app.core.ogtutorial.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One page of the tutorial; pages travel to the tutorial screen inside its intent.
 */
public interface TutorialPage extends Serializable {
    View createView(LayoutInflater inflater, ViewGroup container);
}
