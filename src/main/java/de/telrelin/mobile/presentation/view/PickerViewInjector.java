/*
 * Puts a ViewModelProvider.Factory into a QuestionsFragment's viewModelFactory field through one
 * static method.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class PickerViewInjector {

    public static void injectViewModelFactory(QuestionsFragment questionsFragment, ViewModelProvider.Factory factory) {
        questionsFragment.viewModelFactory = factory;
    }
}
