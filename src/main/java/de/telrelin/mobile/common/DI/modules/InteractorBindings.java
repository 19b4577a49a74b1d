/*
 * Holds identity binding methods that hand back their argument typed as an interface: a filter
 * selection interactor, a price filter presenter and a product list loader. None of them creates
 * or alters the object it receives.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;
import de.telrelin.mobile.presentation.presenter.PriceFilterPresenter;
import de.telrelin.mobile.presentation.presenter.PriceFilterPresenterImpl;

public class InteractorBindings
{
  /**
   * BoundInteractorProvider calls this and ignores the returned value.
   */
  public FilterSelectionContract bindFilterSelectionInteractor(FilterSelectionInteractor interactor)
  {
    return interactor;
  }
  
  public PriceFilterPresenter bindPresenter(PriceFilterPresenterImpl presenter)
  {
    return presenter;
  }
  
  public ProductListLoader bindProductListLoader(ProductListLoaderImpl loader)
  {
    return loader;
  }
}
