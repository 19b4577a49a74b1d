/*
 * Declares a single inject method that receives a RatingsFragment instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.RatingsFragment;

public interface DialogInjector {
  void inject(RatingsFragment fragment);
}
