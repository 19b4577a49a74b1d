/*
 * Static helper that runs InteractorBindingModule.bindPresenter on a ListingFilterPresenterImpl,
 * then returns that presenter as ListingFilterPresenter once Dagger's null check passes.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.ListingFilterPresenter;
import de.telrelin.mobile.presentation.presenter.ListingFilterPresenterImpl;

public final class PresenterProviderFactory {
  public static ListingFilterPresenter providePresenter(InteractorBindingModule module,
      ListingFilterPresenterImpl presenter) {
    module.bindPresenter(presenter);
    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
