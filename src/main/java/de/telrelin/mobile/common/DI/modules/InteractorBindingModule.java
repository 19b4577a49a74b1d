/*
 * Declares three bindings, each mapping an implementation to the interface it is requested as by
 * returning the argument unchanged.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;
import de.telrelin.mobile.presentation.presenter.ListingFilterPresenter;
import de.telrelin.mobile.presentation.presenter.ListingFilterPresenterImpl;

/**
 * Holds no state, so one instance can serve every binding call.
 */
public class InteractorBindingModule {

    public FilterSelectionContract bindInteractor(FilterSelectionInteractor interactor) {
        return interactor;
    }

    /**
     * Binds presenter.
     *
     * @param presenter the ListingFilterPresenterImpl.
     * @return ListingFilterPresenter.
     */
    public ListingFilterPresenter bindPresenter(ListingFilterPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Upcasts ProductListLoaderImpl to ProductListLoader; a null argument comes back as null,
     * because this method does no check.
     */
    public ProductListLoader bindUseCase(ProductListLoaderImpl productListLoader) {
        return productListLoader;
    }

}
