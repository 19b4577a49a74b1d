/*
 * Binds a FilterPresenter as a FilterDialogPresenter through a static method. That method calls
 * BindingModule.bindConfigPresenter and returns the presenter itself. The instance get() is not a
 * working path.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.FilterDialogPresenter;
import de.telrelin.mobile.presentation.presenter.FilterPresenter;

import javax.inject.Provider;

/**
 * Stateless, so get() always throws. Callers must use bindPresenter, which requires a
 * BindingModule and a FilterPresenter.
 */
public final class FilterDialogPresenterBindingFactory implements Provider<FilterDialogPresenter> {

  // Only the static provision method is used.
  @Override
  public FilterDialogPresenter get() {
    throw new UnsupportedOperationException();
  }

  public static FilterDialogPresenter bindPresenter(
      BindingModule instance, FilterPresenter presenter) {
    // Called for its effect only. The presenter passed in is what callers receive.
    instance.bindConfigPresenter(presenter);
    // A null presenter throws here, after bindConfigPresenter has already received it.
    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
