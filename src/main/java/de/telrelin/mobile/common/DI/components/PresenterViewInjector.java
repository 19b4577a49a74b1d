/*
 * Single-method contract for supplying dependencies to a PresenterView instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.PresenterView;

public interface PresenterViewInjector {
    void inject(PresenterView item);
}
