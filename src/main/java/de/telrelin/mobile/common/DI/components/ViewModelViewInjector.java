/*
 * Single-method contract for supplying dependencies to a ViewModelView instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ViewModelView;

public interface ViewModelViewInjector {
    void inject(ViewModelView item);
}
