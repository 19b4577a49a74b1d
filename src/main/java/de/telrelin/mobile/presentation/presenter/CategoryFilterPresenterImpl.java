/*
 * Loads the filter options for one filter path and passes the first returned filter to a
 * CategorySortFilterView, while goBack and openShopFilter only send a FilterType to
 * FilterSelectionContract. loadFilters splits the query and hands it, with the category id, to
 * ProductListLoader. The callback then does one of three things: it shows a titled value list and
 * stores the query in lastQuery, it cancels the view, or it reports no results and reloads the
 * last query that succeeded. attachView must run before loadFilters, since every outcome calls
 * view.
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
import de.telrelin.mobile.presentation.view.CategorySortFilterView;

import java.util.List;

import javax.inject.Inject;

public class CategoryFilterPresenterImpl implements CategoryFilterPresenter {
    public final FilterSelectionContract navigator;
    public final ProductListLoader searchInteractor;
    public CategorySortFilterView view;
    /**
     * Query of the last load that reached showSortFilter; the empty start value keeps the
     * no-results reload off until one load has succeeded.
     */
    public String lastQuery;

    @Inject
    public CategoryFilterPresenterImpl(ProductListLoader searchInteractor, FilterSelectionContract navigator) {
        this.searchInteractor = searchInteractor;
        this.navigator = navigator;
        lastQuery = "";
    }

    @Override
    public void attachView(CategorySortFilterView view) {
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
        // An empty split path cancels at once without calling the loader, so lastQuery stays as it
        // was.
        if (query.isEmpty()) {
            view.onCancel();
            return;
        }

        ProductListLoader.ProductListCallback callback = new ProductListLoader.ProductListCallback() {
            @Override
            public void onSuccess(List<ShopFilter> filters, List<ShopFilter> extraFilters, PriceFilter priceFilter, List<Sorting> sortingList, int productsCount, String category, List<String> categoryTree) {
                // Null or empty filters cancel without touching lastQuery; below, only the first
                // ShopFilter is read, and extraFilters, category and categoryTree are not used.
                if (filters == null || filters.isEmpty()) {
                    view.onCancel();
                    return;
                }

                String sorting = UrlUtils.buildPriceSortQuery(priceFilter, sortingList);
                String categoryUrl = filters.get(0).getResetUrl();
                // Counts values whose getSelected is true: a first filter named Color with two of
                // four values selected gets the title "Color (2)", and with none selected just
                // "Color".
                int selectedFiltersCount = 0;
                for (ShopFilterAtribute value : filters.get(0).getShopFilterValues()) {
                    selectedFiltersCount += value.getSelected() ? 1 : 0;
                }

                String title;
                if (selectedFiltersCount > 0) {
                    title = filters.get(0).getName() + " (" + Integer.toString(selectedFiltersCount) + ")";
                } else {
                    title = filters.get(0).getName();
                }
                view.showSortFilter(title, filters.get(0).getShopFilterValues(), categoryUrl, sorting, productsCount);
                // Stored only after the view has the data, so a later no-results error can reload
                // this query.
                lastQuery = searchQuery;
            }

            @Override
            public void onError(AppException exception) {
                if (exception.type == AppException.Type.NO_SEARCH_RESULTS) {
                    // The no-results string id goes to the view before any reload, so it is set
                    // even if the reload then succeeds.
                    view.setSelectedIndex(R.string.no_results_message);
                    // fall back to the last query that returned filters
                    if (!TextUtils.isEmpty(lastQuery)
                            && !(removeFilter && TextUtils.equals(searchQuery, lastQuery))) {
                        // Retries the remembered query with removeFilter set to true; if it also
                        // returns no results, it is not retried again.
                        loadFilters(lastQuery, categoryId, true);
                    }
                } else {
                    // Every error type other than NO_SEARCH_RESULTS only cancels, with no reload.
                    view.onCancel();
                }
            }
        };
        // Splits searchQuery again instead of reusing query; the first, fourth and fifth loader
        // arguments are null, and removeFilter is passed on unchanged.
        searchInteractor.load(null, categoryId, ImageUrlHelper.INSTANCE.splitFilterPath(searchQuery), null, null, callback, removeFilter);
    }
}
