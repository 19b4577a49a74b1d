/*
 * Declares filter loading and selection state for product lists. Load and refresh calls report
 * category and brand filters, list categories, price filter, sort options, product count and
 * active sorting through FilterCallback. The other methods reset, replace or read the filters
 * held.
 */
package de.telrelin.mobile.domain.repository;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;
import de.telrelin.mobile.domain.model.teaser.Sorting;

import java.util.List;

public interface FilterRepository {

    interface FilterCallback {
        /**
         * listCategories has the element type that ProductOverviewTrackingEvent turns into its
         * page name and category path.
         */
        void onSuccess(List<ShopFilter> categoryFilters, List<ShopFilter> brandFilters, List<ShopFilterAtribute> listCategories, PriceFilter priceFilter, List<Sorting> sortingList, int productNumber, String sorting);
        void onError(AppException error);
    }

    void loadFilteredProducts(String trackingUrl, PriceFilter priceFilter, List<String> filterIDs, String sorting, FilterCallback callback, boolean forceLoad);

    void refreshFilteredProducts(String trackingUrl, PriceFilter priceFilter, List<String> filterIDs, String sorting, FilterCallback callback, boolean forceLoad);

    void clearFilters();

    void refreshFilters();

    void applyDefaultFilters();

    void clearPriceFilter();

    void setFilters(Filters filters);

    void setSelectedCategories(List<String> selectedCategories);

    List<String> getSelectedCategories();

    void cancelFilterRequests();
}
