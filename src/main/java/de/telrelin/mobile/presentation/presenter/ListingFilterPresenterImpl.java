/*
 * Drives the sort and filter screen shown through SortFilterView. loadFilters turns the query into
 * a filter path and asks ProductListLoader for matching filters in the given category. It then
 * shows the values of the first filter together with a title, reset URL, sort query and product
 * count. lastQuery keeps the last query whose filters were shown, and a no-results error reloads
 * it with removeFilter set. goBack and openShopFilter only forward POP or SINGLE_SHOP_FILTER to
 * FilterSelectionContract.
 */
package de.telrelin.mobile.presentation.presenter;

import android.text.TextUtils;

import de.telrelin.mobile.R;
import de.telrelin.mobile.ImageUrlHelper;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.presentation.model.UrlUtils;
import de.telrelin.mobile.presentation.view.SortFilterView;

import java.util.List;

import javax.inject.Inject;

public class ListingFilterPresenterImpl implements ListingFilterPresenter {

    public final FilterSelectionContract navigator;
    public final ProductListLoader searchInteractor;
    public SortFilterView view;
    /**
     * Empty until a load succeeds; each success overwrites it with that load's query.
     */
    public String lastQuery;

    @Inject
    public ListingFilterPresenterImpl(ProductListLoader searchInteractor, FilterSelectionContract navigator) {
        this.searchInteractor = searchInteractor;
        this.navigator = navigator;
        lastQuery = "";
    }

    @Override
    public void attachView(SortFilterView view) {
        this.view = view;
    }

    @Override
    public void goBack() {
        navigator.applyFilter(FilterSelectionContract.FilterType.POP);
    }

    @Override
    public void openShopFilter() {
        navigator.applyFilter(FilterSelectionContract.FilterType.SINGLE_SHOP_FILTER);
    }

    @Override
    public void loadFilters(String searchQuery, final String categoryId, boolean removeFilter) {
        List<String> query = ImageUrlHelper.INSTANCE.splitFilterPath(searchQuery);
        // With no path segments nothing is loaded and the view is cancelled.
        if (query.isEmpty()) {
            view.onCancel();
            return;
        }

        ProductListLoader.ProductListCallback callback = new ProductListLoader.ProductListCallback() {
            @Override
            public void onSuccess(List<ShopFilter> filters, List<ShopFilter> extraFilters, PriceFilter priceFilter, List<Sorting> sortingList, int productsCount, String category, List<String> categoryTree) {
                if (filters == null || filters.isEmpty()) {
                    view.onCancel();
                    return;
                }

                // The sort query is derived from the price filter and sorting list, and the reset
                // URL of the first filter becomes the category URL handed to the view.
                String sorting = UrlUtils.buildPriceSortQuery(priceFilter, sortingList);
                String categoryUrl = filters.get(0).getResetUrl();
                int selectedFiltersCount = 0;
                for (ShopFilterAtribute value : filters.get(0).getShopFilterValues()) {
                    selectedFiltersCount += value.getSelected() ? 1 : 0;
                }

                String title;
                // A count above zero is appended in brackets, e.g. three selected values of a
                // filter named Size give "Size (3)".
                if (selectedFiltersCount > 0) {
                    title = filters.get(0).getName() + " (" + Integer.toString(selectedFiltersCount) + ")";
                } else {
                    title = filters.get(0).getName();
                }
                view.showSortFilter(title, filters.get(0).getShopFilterValues(), categoryUrl, sorting, productsCount);
                lastQuery = searchQuery;
            }

            @Override
            public void onError(AppException exception) {
                if (exception.type == AppException.Type.NO_SEARCH_RESULTS) {
                    // The isEmpty check runs first, so lastQuery.equals is reached only for a
                    // non-empty lastQuery; with no earlier success, nothing is reloaded.
                    view.setSelectedIndex(R.string.no_results_message);
                    // fall back to the last query that returned filters
                    if (!TextUtils.isEmpty(lastQuery) && !(removeFilter && lastQuery.equals(searchQuery))) {
                        // Reloads with removeFilter set to true. If the saved query now also has
                        // no results, no further reload is made.
                        loadFilters(lastQuery, categoryId, true);
                    }
                } else {
                    // Any error other than NO_SEARCH_RESULTS ends the load here.
                    view.onCancel();
                }
            }
        };
        // The loader receives a freshly split path from searchQuery, not the list checked above,
        // and reports back through the anonymous callback.
        searchInteractor.load(null, categoryId, ImageUrlHelper.INSTANCE.splitFilterPath(searchQuery), null, null, callback, removeFilter);
    }
}
