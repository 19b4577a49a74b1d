/*
 * Static-only helper that hands a FilterSelectionInteractor to
 * InteractorBindingModule.bindInteractor and returns the same object typed as
 * FilterSelectionContract.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;

/**
 * Static entry that binds a FilterSelectionInteractor as its FilterSelectionContract.
 */
public final class FilterSelectionContractFactory {
  public static FilterSelectionContract provideInteractor(InteractorBindingModule module,
      FilterSelectionInteractor interactor) {
    // Result unused; the interactor argument is returned.
    module.bindInteractor(interactor);
    // A null interactor throws a NullPointerException here, once the module has seen it.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
