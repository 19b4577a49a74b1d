/*
 * Host contract that shows or hides a loading screen and hands out a CategoryView filter
 * controller.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.controller.CategoryView;

/**
 * Controller Host
 */
public interface FilterControllerHost {

    void showLoadingScreen();

    void hideLoadingScreen();

    CategoryView getFilterController();
}
