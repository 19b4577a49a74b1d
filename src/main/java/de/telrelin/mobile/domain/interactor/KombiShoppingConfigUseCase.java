/*
 * Use case whose execute returns the current KombiShoppingConfig.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.KombiShoppingConfig;

public interface KombiShoppingConfigUseCase {
  KombiShoppingConfig execute();
}
