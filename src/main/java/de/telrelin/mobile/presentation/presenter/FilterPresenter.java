/*
 * Loads the shop filters for a filter path and hands them to the attached FilterListView, and
 * turns the dismiss, price and shop requests into FilterType values for the navigation interactor.
 * attachView must run before loadShopFilters, because every outcome of a load calls the view.
 * ImageUrlHelper splits the path string into keys before loading. On success each ShopFilter
 * becomes a FilterSelection, a price filter is appended last, and the returned state keys are
 * joined back into one string for the view. An empty path, an error, or a null filter or sorting
 * list ends with view.onDone() instead.
 */
package de.telrelin.mobile.presentation.presenter;

import android.content.Context;

import de.telrelin.mobile.ImageUrlHelper;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.model.filters.FilterCategory;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.presentation.model.FilterSelection;
import de.telrelin.mobile.presentation.view.FilterListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilterPresenter implements FilterDialogPresenter {

    public ProductListLoader filterInteractor;
    public FilterSelectionContract navigationInteractor;

    /**
     * Set only by attachView; it stays null until then, and loadShopFilters dereferences it in
     * each branch.
     */
    public FilterListView view;

    @Inject
    public FilterPresenter(ProductListLoader filterInteractor, FilterSelectionContract navigationInteractor) {
        this.filterInteractor = filterInteractor;
        this.navigationInteractor = navigationInteractor;
    }

    @Override
    public void dismiss() {
        // Closing the dialog is expressed as a POP navigation rather than a direct view call.
        navigationInteractor.applyFilter(FilterSelectionContract.FilterType.POP);
    }

    @Override
    public void showPriceFilter() {
        navigationInteractor.applyFilter(FilterSelectionContract.FilterType.PRICE_FILTER);
    }

    @Override
    public void showShopFilters() {
        navigationInteractor.applyFilter(FilterSelectionContract.FilterType.SHOP_FILTERS);
    }

    @Override
    public void attachView(FilterListView view) {
        this.view = view;
    }

    @Override
    public void loadShopFilters(final String filterPath, PriceFilter priceFilterState, String sortParam, final Context context, boolean showLoading) {

        // If splitting the path yields no keys there is nothing to filter by, so no load starts
        // and the view is simply told it is done.
        if (ImageUrlHelper.INSTANCE.splitFilterPath(filterPath).isEmpty()) {
            view.onDone();
            return;
        }

        ProductListLoader.ProductListCallback callback = new ProductListLoader.ProductListCallback() {

            @Override
            public void onError(AppException e) {
                view.onDone();
            }

            @Override
            public void onSuccess(List<ShopFilter> shopFilters, List<ShopFilter> requestKeys, PriceFilter filter, List<Sorting> sortings, int productCount, String sortBy, List<String> stateKeys) {

                // A null shop filter list or a null sorting list is handled like a failure, so the
                // view never receives a partial list.
                if (shopFilters == null || sortings == null) {
                    view.onDone();
                } else {
                    List<FilterSelection> list = new ArrayList<>();
                    for (ShopFilter shopFilter : shopFilters) {
                        list.add(new FilterSelection(shopFilter));
                    }
                    // The price entry goes after every shop filter; with three shop filters it
                    // lands at index 3.
                    if (filter != null) {
                        // Always at the end of the list
                        list.add(new FilterSelection(filter, filterPath, context));
                    }

                    // The state keys are joined back into a single path string, which is passed as
                    // the view's last argument.
                    String json = ImageUrlHelper.INSTANCE.joinFilterPath(stateKeys);
                    view.showFilterSelections(list, sortings, productCount, sortBy, filter, json);
                }
            }
        };
        // The path is split again here, and the request uses the SHOP_FILTERS category with a null
        // second argument; showLoading is passed through unchanged.
        filterInteractor.load(FilterCategory.SHOP_FILTERS.category, null, ImageUrlHelper.INSTANCE.splitFilterPath(filterPath), priceFilterState, sortParam, callback, showLoading);
    }
}
