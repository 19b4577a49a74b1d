/*
 * Holds a table indexed by Sdk ordinal that gives nine Sdk constants the case numbers 1 through 9,
 * so a switch over Sdk can find its case by ordinal.
 */
package de.telrelin.mobile.data.repository.consent.datasource;

import de.telrelin.mobile.domain.model.tracking.Sdk;

// Lookup table from Sdk ordinals to switch case indexes.
public final class SdkSwitchMap {
  /**
   * Sized to every Sdk constant; a constant not set below keeps Java's default 0, which matches no
   * numbered case. Example: the slot at Sdk.PUSH.ordinal() holds 7.
   */
  public static final int[] $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk = new int[Sdk.values().length];

  static {
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.CRASHLYTICS.ordinal()] = 1;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.FIREBASE.ordinal()] = 2;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.WEBTREKK.ordinal()] = 3;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.ADJUST.ordinal()] = 4;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.ADITION.ordinal()] = 5;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.CRITEO.ordinal()] = 6;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.PUSH.ordinal()] = 7;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.USER_ACTIVITY.ordinal()] = 8;
    $SwitchMap$de$telrelin$mobile$domain$model$tracking$Sdk[Sdk.MYFEED.ordinal()] = 9;
  }
}
