package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.SearchPresenter2;
import de.telrelin.mobile.presentation.presenter.SearchPresenterImpl;

/**
 * Returns the presenter unchanged, typed as SearchPresenter2.
 */
public final class BoundPresenterProvider
{
  public static SearchPresenter2 bindSearchPresenter(InteractorBindings bindings, SearchPresenterImpl presenter)
  {
    bindings.bindPresenter(presenter);
    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
    return (SearchPresenter2)presenter;
  }
}
