/*
 * Switches a single AppGoodie type on or off.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.AppGoodie;

public interface GoodieSetter {
  void setGoodieEnabled(AppGoodie.Type type, boolean enabled);
}
