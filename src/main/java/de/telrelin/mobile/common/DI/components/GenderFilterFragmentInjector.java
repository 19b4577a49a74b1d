/*
 * Declares one inject method that receives a GenderFilterFragment to be filled with its
 * dependencies.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.GenderFilterFragment;

/**
 * Injection entry point for GenderFilterFragment.
 */
public interface GenderFilterFragmentInjector {
    void inject(GenderFilterFragment fragment);
}
