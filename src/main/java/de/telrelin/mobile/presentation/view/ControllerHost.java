/*
 * Lets a component fetch its MainNavigator controller and the DependenciesInjector from whatever
 * object hosts it.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.MainNavigator;

/**
 * Controller Host
 */
public interface ControllerHost {

    MainNavigator getController();

    DependenciesInjector getDependenciesInjector();

}
