/*
 * Passes a FilterSelectionInteractor through PresenterBindings.bindFilterSelection to expose it as
 * a FilterSelectionContract, and refuses a null result before handing it back.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;

public final class AppConfigUseCaseFactory {
  public static FilterSelectionContract provideAppConfigUseCase(PresenterBindings module,
      FilterSelectionInteractor interactor) {
    FilterSelectionContract contract = module.bindFilterSelection(interactor);
    // checkNotNullFromProvides throws NullPointerException if the module method returned null, so
    // a caller never receives a null contract.
    dagger.internal.Preconditions.checkNotNullFromProvides(contract);
    return contract;
  }
}
