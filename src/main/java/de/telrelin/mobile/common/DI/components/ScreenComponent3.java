package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ProductFiltersFragment;

/**
 * Injection entry point for ProductFiltersFragment.
 */
public interface ScreenComponent3 {
    void injectScreen(ProductFiltersFragment productFiltersFragment);
}
