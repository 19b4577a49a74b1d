/*
 * Static helper that yields ProductMediaPresenter as FilterLoadCallback.
 * PresenterBindingModule.bindPresenter returns its argument, so ignoring its result changes
 * nothing, and Dagger's check rejects null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.FilterLoadCallback;
import de.telrelin.mobile.presentation.presenter.ProductMediaPresenter;

public final class PresenterFactory {
  public static FilterLoadCallback providePresenter(PresenterBindingModule module,
      ProductMediaPresenter productMediaPresenter) {
    module.bindPresenter(productMediaPresenter);
    dagger.internal.Preconditions.checkNotNullFromProvides(productMediaPresenter);
    return productMediaPresenter;
  }
}
