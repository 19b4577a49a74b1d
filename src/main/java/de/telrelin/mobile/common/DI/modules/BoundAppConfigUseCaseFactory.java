/*
 * Supplies a FilterSelectionContract through BindingModule.bindAppConfigInteractor and throws
 * NullPointerException instead of ever returning null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;

public final class BoundAppConfigUseCaseFactory {
  public static FilterSelectionContract provideBoundAppConfigUseCase(BindingModule module,
      FilterSelectionInteractor interactor) {
    FilterSelectionContract contract = module.bindAppConfigInteractor(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(contract);
    return contract;
  }
}
