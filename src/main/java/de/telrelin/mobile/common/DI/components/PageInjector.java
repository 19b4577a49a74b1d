/*
 * Declares one inject method taking a ProductCategoriesFragment.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ProductCategoriesFragment;

public interface PageInjector {
  void inject(ProductCategoriesFragment prioritffilterFragment);
}
