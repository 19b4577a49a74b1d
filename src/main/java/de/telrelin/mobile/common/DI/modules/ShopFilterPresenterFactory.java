/*
 * Turns an already resolved ShopFilterPresenterImpl into a ShopFilterPresenter by calling the
 * module's bindCategoryFilterPresenter.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.ShopFilterPresenter;
import de.telrelin.mobile.presentation.presenter.ShopFilterPresenterImpl;

/**
 * Binds ShopFilterPresenterImpl as ShopFilterPresenter through PresenterBindings.
 */
public final class ShopFilterPresenterFactory {
  /**
   * Static only, so the caller supplies an already resolved presenter.
   */
  public static ShopFilterPresenter provideSearchPresenter(PresenterBindings module,
      ShopFilterPresenterImpl presenter) {
    // Unlike the repository providers here, this checks and returns the module's return value, not
    // the argument.
    ShopFilterPresenter bound = module.bindCategoryFilterPresenter(presenter);
    // Throws if the binding returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(bound);
    return bound;
  }
}
