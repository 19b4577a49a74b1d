/*
 * Declares the single injection method for ProductMediaFragment.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.ProductMediaFragment;

public interface ScreenViewInjector {
  void inject(ProductMediaFragment fragment);
}
