/*
 * Returns a FilterSelectionInteractor as a FilterSelectionContract after passing it to
 * AppModule.bindAppConfigUseCase.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;

public final class InteractorBindingProvider
{
  public static FilterSelectionContract bindFilterSelectionContract(AppModule module, FilterSelectionInteractor interactor)
  {
    // That call's return value is unused. The interactor is returned after the null check.
    module.bindAppConfigUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
