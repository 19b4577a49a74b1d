/*
 * Implemented by DaggerErrorComponent, which sets a presenter and a config interactor on the given
 * ErrorFragment.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ErrorFragment;

/**
 * Injection entry point for ErrorFragment.
 */
public interface ErrorComponent {
    void injectViewComponent(ErrorFragment errorFragment);
}
