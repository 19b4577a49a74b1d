/*
 * Static helper that passes a CategoryApplierImpl to AppModule.bindOfferUseCase and returns that
 * same instance as CategoryApplier after Dagger's null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.CategoryApplier;
import de.telrelin.mobile.domain.interactor.CategoryApplierImpl;

public final class UseCaseFactory {
  public static CategoryApplier provideUseCase(AppModule module, CategoryApplierImpl categoryApplier) {
    module.bindOfferUseCase(categoryApplier);
    dagger.internal.Preconditions.checkNotNullFromProvides(categoryApplier);
    return categoryApplier;
  }
}
