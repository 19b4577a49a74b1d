/*
 * Identity bindings that return a ShopFilterPresenterImpl as a ShopFilterPresenter and a
 * FilterSelectionInteractor as a FilterSelectionContract, without creating or changing either
 * object.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.presentation.presenter.ShopFilterPresenter;
import de.telrelin.mobile.presentation.presenter.ShopFilterPresenterImpl;

public class PresenterBindings
{
  public ShopFilterPresenter bindCategoryFilterPresenter(ShopFilterPresenterImpl presenter)
  {
    return presenter;
  }
  
  /**
   * This gives the same mapping as InteractorBindings.bindFilterSelectionInteractor.
   */
  public FilterSelectionContract bindFilterSelection(FilterSelectionInteractor interactor)
  {
    return interactor;
  }
}
