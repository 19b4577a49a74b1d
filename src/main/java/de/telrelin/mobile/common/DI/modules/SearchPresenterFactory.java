package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter2;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenterImpl2;

/**
 * Binds CategoryFilterPresenterImpl2 as CategoryFilterPresenter2 through PresenterBindings.
 */
public final class SearchPresenterFactory {
  /**
   * Static only, so the caller supplies an already resolved presenter.
   */
  public static CategoryFilterPresenter2 provideSearchPresenter(PresenterBindings module,
      CategoryFilterPresenterImpl2 presenter) {
    CategoryFilterPresenter2 bound = module.bindCategoryFilterPresenter(presenter);
    dagger.internal.Preconditions.checkNotNullFromProvides(bound);
    return bound;
  }
}
