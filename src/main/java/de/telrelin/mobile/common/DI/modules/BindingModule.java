/*
 * Binds three interfaces by returning each argument unchanged: the filter-selection contract, the
 * product-list loader and the filter dialog presenter. BoundAppConfigUseCaseFactory calls
 * bindAppConfigInteractor and checks its result for null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;
import de.telrelin.mobile.presentation.presenter.FilterDialogPresenter;
import de.telrelin.mobile.presentation.presenter.FilterPresenter;

public class BindingModule {
  public FilterSelectionContract bindAppConfigInteractor(FilterSelectionInteractor interactor) {
    return interactor;
  }

  public ProductListLoader bindWishlistInteractor(ProductListLoaderImpl interactor) {
    return interactor;
  }

  public FilterDialogPresenter bindConfigPresenter(FilterPresenter presenter) {
    return presenter;
  }
}
