/*
 * Loads category filters for a slash-separated path and hands the outcome to the attached view.
 * loadCategory turns the path into a list of segments and asks ProductFilterInteractor for
 * CATEGORY_FILTERS. The callback either shows the filters with their product count and a sort
 * query built from the returned price filter, or clears the view. openSortingFilter only hands
 * SORTING_FILTER to the navigator.
 */
package de.telrelin.mobile.presentation.presenter;

import android.text.TextUtils;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.ProductFilterInteractor;
import de.telrelin.mobile.domain.model.filters.FilterCategory;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;
import de.telrelin.mobile.presentation.model.UrlUtils;
import de.telrelin.mobile.presentation.view.ShopFilterView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads category filters for a path and reports the result to the view set through attachView.
 */
public class ShopFilterPresenterImpl implements ShopFilterPresenter {
    public final ProductFilterInteractor filterInteractor;
    /**
     * This field is read when a callback runs, so attachView must come first; a null view throws a
     * NullPointerException there.
     */
    public ShopFilterView view;
    public final FilterSelectionContract navigator;

    @Inject
    public ShopFilterPresenterImpl(final ProductFilterInteractor filterInteractor, FilterSelectionContract navigator) {
        this.filterInteractor = filterInteractor;
        this.navigator = navigator;
    }

    @Override
    public void openSortingFilter() {
        navigator.applyFilter(FilterSelectionContract.FilterType.SORTING_FILTER);
    }

    @Override
    public void attachView(final ShopFilterView view){
        this.view = view;
    }

    /**
     * Splits the path into segments. For example, "/toys/lego" becomes ["toys", "lego"].
     */
    @Override
    public void loadCategory(final String queryPath){
        // String.split drops trailing empty segments but keeps a leading one and any inner ones.
        // "/toys/lego/" gives ["", "toys", "lego"], and "a//b" gives ["a", "", "b"]. A null path
        // throws here.
        String[] queries = queryPath.split("/");
        // remove the first empty segment when the path starts with '/'
        if (queries.length > 0 && TextUtils.isEmpty(queries[0])) {
            // Only one leading segment is removed: "//toys" splits to ["", "", "toys"] and becomes
            // ["", "toys"]. An empty path gives [""] and then no segments. "/" already splits to
            // no segments, which the length check covers.
            queries = Arrays.copyOfRange(queries, 1, queries.length);
        }
        // Arrays.asList wraps the array in a fixed-size list, so adding or removing segments on it
        // throws.
        filterInteractor.loadFilters(FilterCategory.CATEGORY_FILTERS, Arrays.asList(queries), null, null,
            new ProductFilterInteractor.FilterCallback() {
                @Override
                public void onFiltersLoaded(final List<ShopFilterAtribute> filters, final List<ShopFilter> selectedFilters,
                                            final List<ShopFilter> availableFilters, final int totalProductCount,
                                            final PriceFilter priceFilter) {
                    // A null filter list is treated like a cleared state, the same as an error.
                    if (null != filters) {
                        // The sort query comes only from the returned price filter.
                        final String sortQuery = UrlUtils.buildPriceSortQuery(priceFilter, null);
                        view.showShopFilters(filters, totalProductCount, sortQuery);
                    }else{
                        view.onFiltersCleared();
                    }
                }

                @Override
                public void onError(final AppException exception) {
                    view.onFiltersCleared();
                }
            }, false);
    }
}
