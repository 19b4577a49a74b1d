/*
 * Single-method contract for supplying dependencies to a DetailView instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.DetailView;

public interface DetailViewInjector {
    void inject(DetailView item);
}
