package de.telrelin.mobile.presentation.view;

/**
 * Type of the views that ViewModelViewInjector injects; it declares no members of its own.
 */
public interface ViewModelView {
}
