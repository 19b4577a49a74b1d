package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ErrorFragment;

/**
 * Injection entry point for ErrorFragment.
 */
public interface ViewComponent3 {
    void injectViewComponent(ErrorFragment errorFragment);
}
