/*
 * Declares the single inject call that fills a ProductOverviewFragment's dependencies.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ProductOverviewFragment;

/**
 * Injects a product overview fragment; the implementation is not part of this component.
 */
public interface ProductOverviewFragmentInjector {
  void inject(ProductOverviewFragment fragment);
}
