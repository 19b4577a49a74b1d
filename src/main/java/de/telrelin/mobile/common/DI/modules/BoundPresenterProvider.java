/*
 * Supplies a PriceFilterPresenterImpl through one static method, with no provider instance to
 * create.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.PriceFilterPresenter;
import de.telrelin.mobile.presentation.presenter.PriceFilterPresenterImpl;

/**
 * Returns the presenter unchanged, typed as PriceFilterPresenter.
 */
public final class BoundPresenterProvider
{
  public static PriceFilterPresenter bindSearchPresenter(InteractorBindings bindings, PriceFilterPresenterImpl presenter)
  {
    // The result of bindPresenter is ignored. A null presenter fails the next check with
    // NullPointerException.
    bindings.bindPresenter(presenter);
    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
