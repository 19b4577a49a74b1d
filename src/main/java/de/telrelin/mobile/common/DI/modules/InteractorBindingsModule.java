/*
 * Maps three concrete classes onto the interfaces that callers depend on. Each method returns its
 * argument unchanged, so no conversion or copy happens.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenterImpl;

public class InteractorBindingsModule {
  public FilterSelectionContract bindFilterSelectionContract(FilterSelectionInteractor interactor) {
    return interactor;
  }

  public ProductListLoader bindProductListLoader(ProductListLoaderImpl interactor) {
    return interactor;
  }

  /**
   * PresenterBindingProvider calls this but ignores the result and returns its own argument, so a
   * change here does not alter what gets injected there.
   */
  public CategoryFilterPresenter bindPresenter(CategoryFilterPresenterImpl presenter) {
    return presenter;
  }
}
