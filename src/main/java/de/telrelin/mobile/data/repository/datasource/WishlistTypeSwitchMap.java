package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.domain.model.Wishlist;

// Lookup table from Wishlist.Type ordinals to switch case indexes.
public final class WishlistTypeSwitchMap {
  /**
   * Only USER has a case index; every other Wishlist.Type stays 0 and falls to the default branch.
   */
  public static final int[] $SwitchMap$de$telrelin$mobile$domain$model$Wishlist$Type = new int[Wishlist.Type.values().length];

  static {
    $SwitchMap$de$telrelin$mobile$domain$model$Wishlist$Type[Wishlist.Type.USER.ordinal()] = 1;
  }
}
