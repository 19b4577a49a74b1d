/*
 * Declares the single method a component implements to inject a ProductFiltersFragment.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ProductFiltersFragment;

/**
 * Injection entry point for ProductFiltersFragment.
 */
public interface ProductFiltersFragmentInjector {
    void injectScreen(ProductFiltersFragment productFiltersFragment);
}
