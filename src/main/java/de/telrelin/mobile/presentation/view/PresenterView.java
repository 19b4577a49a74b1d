package de.telrelin.mobile.presentation.view;

/**
 * Type of the views that PresenterViewInjector injects; it declares no members of its own.
 */
public interface PresenterView {
}
