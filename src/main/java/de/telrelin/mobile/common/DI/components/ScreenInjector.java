/*
 * Declares one inject method taking a PriceFilterFragment.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.PriceFilterFragment;

public interface ScreenInjector {
  void inject(PriceFilterFragment priceFilterFragment);
}
