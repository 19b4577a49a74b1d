/*
 * Callback that receives the new KombiShoppingConfig through onConfigChanged.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.KombiShoppingConfig;

public interface KombiShoppingConfigListener {
  void onConfigChanged(KombiShoppingConfig kombiShoppingConfig);
}
