package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter2;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenterImpl2;

/**
 * Binding methods return their argument typed as the interface.
 */
public class PresenterBindings
{
  public CategoryFilterPresenter2 bindCategoryFilterPresenter(CategoryFilterPresenterImpl2 presenter)
  {
    return presenter;
  }
  
  public FilterSelectionContract bindFilterSelection(FilterSelectionInteractor interactor)
  {
    return interactor;
  }
}
