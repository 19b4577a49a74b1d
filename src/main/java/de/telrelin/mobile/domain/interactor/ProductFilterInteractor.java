/*
 * Contract for loading product filters asynchronously: loadFilters takes the filter category,
 * selected categories, price filter, sorting and a refresh flag, and answers through
 * FilterCallback with either onFiltersLoaded or onError.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.filters.FilterCategory;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;

import java.util.List;

public interface ProductFilterInteractor {

    public interface FilterCallback {
        void onFiltersLoaded(List<ShopFilterAtribute> categoryFilters, List<ShopFilter> shopFilters, List<ShopFilter> blacklistedShopFilters, int totalProducts, PriceFilter priceFilter);
        void onError(AppException ex);
    }
    /**
     * FilterLoadTask treats a null priceFilter or sorting as a request to use the stored value.
     */
    void loadFilters(FilterCategory category, List<String> categories, PriceFilter priceFilter, String sorting, FilterCallback callback,boolean refresh);

}
