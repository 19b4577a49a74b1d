/*
 * Provides an ordinal-indexed table for switching over four Screen constants.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.domain.model.Screen;

// Lookup table from Screen ordinals to switch case indexes.
public final class ScreenSwitchMap {
  /**
   * Sized to all Screen constants; a constant not listed below keeps 0 and matches no numbered
   * case.
   */
  public static final int[] $SwitchMap$de$telrelin$mobile$domain$model$Screen = new int[Screen.values().length];

  static {
    $SwitchMap$de$telrelin$mobile$domain$model$Screen[Screen.POP.ordinal()] = 1;
    $SwitchMap$de$telrelin$mobile$domain$model$Screen[Screen.PDP.ordinal()] = 2;
    $SwitchMap$de$telrelin$mobile$domain$model$Screen[Screen.ADD_TO_BASKET.ordinal()] = 3;
    $SwitchMap$de$telrelin$mobile$domain$model$Screen[Screen.WELCOME.ordinal()] = 4;
  }
}
