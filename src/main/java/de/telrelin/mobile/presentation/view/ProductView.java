/*
 * Implemented by the hosting activity: RatingsFragment casts its activity to this type in onCreate
 * to reach ProductOverviewView.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.controller.ProductOverviewView;

/**
 * Host of the product sub-screens (media files, questions): gives them the product navigation
 * controller. Every NavigationView is one.
 */
public interface ProductView {

    ProductOverviewView getNavigationController();
}
