/*
 * Single-method contract for supplying dependencies to an ActivityView instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ActivityView;

public interface ActivityViewInjector {
    void inject(ActivityView item);
}
