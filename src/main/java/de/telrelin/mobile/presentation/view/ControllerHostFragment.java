/*
 * Declares the same two accessors as ControllerHost, a MainNavigator and a DependenciesInjector,
 * as a separate interface.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.MainNavigator;

public interface ControllerHostFragment {

    MainNavigator getController();

    DependenciesInjector getDependenciesInjector();

}
