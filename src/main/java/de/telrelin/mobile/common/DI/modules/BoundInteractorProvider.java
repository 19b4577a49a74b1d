/*
 * Exposes a FilterSelectionInteractor as a FilterSelectionContract, after first passing it through
 * InteractorBindings.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;

public final class BoundInteractorProvider
{
  public static FilterSelectionContract provideFilterSelectionContract(InteractorBindings bindings, FilterSelectionInteractor interactor)
  {
    // The binding call's return value is dropped, and the interactor argument itself is what gets
    // returned.
    bindings.bindFilterSelectionInteractor(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
