/*
 * Declares the single injection method for ProductDetailFragment.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ProductDetailFragment;

public interface PageViewInjector {
  void inject(ProductDetailFragment productDetailFragment);
}
