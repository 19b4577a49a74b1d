/*
 * Runs the price filter search and turns its outcome into calls on the attached view. search
 * checks the query through ImageUrlHelper.splitFilterPath and passes the segments, the last query
 * and the price filter to ProductListLoader. The callback then applies the returned price filter
 * with the selected sorting and the count, shows a no-results message, or closes the view.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.R;
import de.telrelin.mobile.ImageUrlHelper;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.presentation.view.PriceFilterView;

import java.util.List;

import javax.inject.Inject;

/**
 * Search presenter. It reports only to the view set by attachView, so that must happen before
 * search.
 */
public class PriceFilterPresenterImpl implements PriceFilterPresenter {
    public final ProductListLoader searchInteractor;
    /**
     * The callbacks read this public, mutable field when they run. A later attachView therefore
     * redirects pending results to the new view, and a null view makes search throw a
     * NullPointerException.
     */
    public PriceFilterView view;
    public final FilterSelectionContract navigator;

    @Inject
    public PriceFilterPresenterImpl(final ProductListLoader searchInteractor, FilterSelectionContract navigator) {
        this.searchInteractor = searchInteractor;
        this.navigator = navigator;
    }

    /**
     * Both navigation actions only send a filter type to the navigator and leave the view
     * untouched.
     */
    @Override
    public void popScreen() {
        navigator.applyFilter(FilterSelectionContract.FilterType.POP);
    }

    @Override
    public void openPriceFilter() {
        navigator.applyFilter(FilterSelectionContract.FilterType.PRICE_FILTER);
    }

    @Override
    public void attachView(final PriceFilterView view){
        this.view = view;
    }

    /**
     * A query without path segments closes the view without loading. Otherwise its segments are
     * the selected filters and lastSearchQuery is the search term.
     */
    @Override
    public void search(final String searchQuery, final String lastSearchQuery, final PriceFilter priceFilter, final boolean filterPressed){
        // A query without path segments counts as empty here.
        if (ImageUrlHelper.INSTANCE.splitFilterPath(searchQuery).isEmpty()) {
            view.onClose();
        } else {
            searchInteractor.load(null, lastSearchQuery,
                ImageUrlHelper.INSTANCE.splitFilterPath(searchQuery), priceFilter, null,
                new ProductListLoader.ProductListCallback() {
                    @Override
                    public void onError(final AppException e) {
                        // No results keeps the dialog open with a message and a cleared price
                        // filter. Any other error closes it.
                        if (e.type == AppException.Type.NO_SEARCH_RESULTS) {
                            view.setFilterCount(R.string.no_results_message);
                            view.clearPriceFilter();
                        } else {
                            view.onClose();
                        }
                    }

                    @Override
                    public void onSuccess(final List<ShopFilter> shopFilters, final List<ShopFilter> trendFilters,
                                          final PriceFilter priceFilter, final List<Sorting> availableSortings,
                                          final int totalProductCount, final String selectedSorting,
                                          final List<String> selectedFilters) {
                        // The price filter is shown only when a price filter came back and the
                        // view is visible and still has a context. In every other case the view
                        // closes.
                        if (priceFilter != null && view.isFilterVisible() && view.getContext() != null) {
                            // Example: with sortings price_asc (selected) and newest (not
                            // selected), value becomes "price_asc". With a null sorting list,
                            // applyPriceFilter also gets "".
                            String value = "";
                            // If several sortings are selected, the last one in the list wins.
                            // With none selected, an empty value is passed.
                            if (null != availableSortings && !availableSortings.isEmpty()) {
                                for (final Sorting sorting : availableSortings) {
                                    if (sorting.isSelected()) {
                                        value = sorting.getValue();
                                    }
                                }
                            }
                            // totalProductCount goes to the view unchanged, while shopFilters,
                            // trendFilters and selectedFilters are not used here.
                            view.applyPriceFilter(priceFilter, value, totalProductCount);
                        } else {
                            view.onClose();
                        }
                    }
                }, filterPressed);
        }
    }
}
