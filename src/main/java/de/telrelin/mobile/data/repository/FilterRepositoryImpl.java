/*
 * Serves shop filters for product listings, either from a per-shop FilterState cache or from the
 * remote product service. Cache entries are keyed by the current shop name from
 * LocalConfigDataSource, so every read and write looks that name up first. loadFilteredProducts
 * and refreshFilteredProducts fill in missing price and sorting arguments from the cache and try
 * the cache when asked. Otherwise they fall through to fetchFilters, which checks the response,
 * narrows it to one filter type when requested and writes it back to the cache. Results and
 * failures reach the caller only through FilterCallback.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.FilterState;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.filters.FilterCategory;
import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.domain.repository.FilterRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Filter repository impl
 */
public class FilterRepositoryImpl implements FilterRepository {

    public ProductRemoteDataSource remoteApi;
    public LocalConfigDataSource configSource;
    public FilterState filterCache;

    @Inject
    public FilterRepositoryImpl(ProductRemoteDataSource remoteApi,
                                LocalConfigDataSource configSource,
                                FilterState cache) {
        this.remoteApi = remoteApi;
        this.configSource = configSource;
        // The remote source is pointed at the product microservice base URL once, at construction,
        // and every fetch in this class depends on it.
        this.remoteApi.setBaseUrl(configSource.getEnvironmentConfig(BackendEnv.Microservice.PRODUCT).getBaseUrl());
        this.filterCache = cache;
    }

    @Override
    public void setFilters(Filters filters) {
        String source = configSource.getShop().getShopName();
        filterCache.update(source, filters);
    }

    @Override
    public void setSelectedCategories(List<String> ids) {
        filterCache.setIds(ids);
    }

    @Override
    public void clearFilters() {
        filterCache.clearAll();
    }

    @Override
    public List<String> getSelectedCategories() {
        return filterCache.getIds();
    }

    @Override
    public void loadFilteredProducts(String category, PriceFilter priceFilters, List<String> filterIds,
                                     String sortBy, FilterCallback callback, boolean updateFromCache) {

        PriceFilter priceFilter = priceFilters;
        // A null price argument means the price filter last kept in the cache is used instead.
        if (priceFilters == null) {
            priceFilter = filterCache.getPriceFilter();
        }

        // Sorting is dropped for category filter requests. For any other category the argument
        // wins and the cached sorting is the fallback: category filters with sortBy set yields
        // null, while a shop category with sortBy null yields the cached value.
        String sorting = FilterCategory.CATEGORY_FILTERS.category.equals(category)
                ? null
                : sortBy != null ? sortBy : filterCache.getSelectedSortingValue();

        if (updateFromCache) {
            String source = configSource.getShop().getShopName();
            Filters filters = filterCache.filtersFor(source);
            // A cache hit needs both a Filters entry for this shop and a non-null shop filter
            // list; otherwise the request goes to the network.
            if (filters != null && filters.getShopFilters() != null) {
                List<ShopFilter> shopFilters = filters.getShopFilters();
                List<ShopFilter> blacklistedShopFilters = filters.getBlacklistedShopFilters();
                List<ShopFilterAtribute> categoryFilters = filters.getCategoryFilters();
                PriceFilter cachedPriceFilter = filters.getPriceFilter();
                // The cached price filter takes priority over the argument or the cache fallback
                // resolved above.
                PriceFilter pFilter = cachedPriceFilter != null ? cachedPriceFilter : priceFilter;
                List<Sorting> sortings = filters.getSorting();
                int totalProducts = filters.getTotalProducts();
                String clearAllFiltersUrl = filters. getClearAllFiltersUrl();
                callback.onSuccess(shopFilters, blacklistedShopFilters, categoryFilters, pFilter, sortings, totalProducts, clearAllFiltersUrl);
                return;
            }
        }
        // Passes a null filter type, so the full response is delivered and not narrowed.
        fetchFilters(category, null, priceFilter, filterIds, sorting, callback);
    }

    @Override
    public void cancelFilterRequests() {
        filterCache.clearFilter();
    }

    @Override
    public void refreshFilteredProducts(String filter, PriceFilter priceFilters, List<String> filterIds,
                                        String sortBy, FilterCallback callback, boolean updateFromCache) {
        PriceFilter priceFilter = priceFilters;
        if (priceFilters == null) priceFilter = filterCache.getPriceFilter();
        String sorting = sortBy;
        if (sortBy == null)  sorting = filterCache.getSelectedSortingValue();

        // Refreshes always request the shop filters category; the filter argument is only used to
        // narrow the result to one type.
        if (!updateFromCache) {
            fetchFilters(FilterCategory.SHOP_FILTERS.category, filter, priceFilter, filterIds, sorting, callback);
            return;
        }

        String source = configSource.getShop().getShopName();

        Filters filters = filterCache.filtersFor(source);
        if (filters == null) {
            fetchFilters(FilterCategory.SHOP_FILTERS.category, filter, priceFilter, filterIds, sorting, callback);
        } else {
            PriceFilter pFilter = filters.getPriceFilter();
            List<Sorting> sortings = filters.getSorting();
            int totalProducts = filters.getTotalProducts();
            String clearAllFiltersUrl = filters. getClearAllFiltersUrl();
            // From a cache hit only the first shop filter of the requested type is returned, with
            // category filters set to null.
            List<ShopFilter> shopFilters = filterByType(filter, filters.getShopFilters());
            // A missing type is an error except for "Preis", compared ignoring case, which is
            // accepted with a null shop filter list.
            if (shopFilters == null && !"Preis".equalsIgnoreCase(filter)) {
                callback.onError(new AppException(AppException.Type.UNKNOWN));
            } else {
                callback.onSuccess(shopFilters, filters.getBlacklistedShopFilters(), null, pFilter, sortings, totalProducts, clearAllFiltersUrl);
            }
        }
    }

    @Override
    public void clearPriceFilter() {
        filterCache.clearFilterAndPrice();
    }

    @Override
    public void applyDefaultFilters() {
        filterCache.clearSortings();
    }

    @Override
    public void refreshFilters() {
        filterCache.clearPriceFilter();
    }

    /**
     * Returns a new list holding only the first filter whose type equals the given type
     * (case-sensitive). It returns null when the list is null, empty or has no match, and callers
     * treat null as not found.
     */
    public final List<ShopFilter> filterByType(String type, List<ShopFilter> filters) {
        if (filters == null || filters.isEmpty()) {
            return null;
        }
        for (ShopFilter shopFilter : filters) {
            if (type.equals(shopFilter.getType())) {
                List<ShopFilter> result = new ArrayList<>();
                result.add(shopFilter);
                return result;
            }
        }
        return null;
    }

    public final void fetchFilters(String category, String filter, PriceFilter priceFilter, List<String> ids,
                              String sorting, FilterCallback callback) {
        String source = configSource.getShop().getShopName();
        remoteApi.fetchFilters(source, category, priceFilter, ids, sorting, new ProductRemoteDataSource.FiltersCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof AppException) {
                    callback.onError((AppException) throwable);
                } else {
                    callback.onError(new AppException(throwable));
                }
            }

            @Override
            public void onSuccess(Filters filters) {
                if (filters == null) {
                    // A null body is reported as an error rather than as an empty success.
                    callback.onError(new AppException("Empty response"));
                } else if (FilterCategory.SHOP_FILTERS.category.equalsIgnoreCase(category)
                        && (filters.getShopFilters() == null || filters.getShopFilters().isEmpty())) {
                    // A shop filter request with no shop filters is reported as no search results
                    // rather than as an empty list.
                    callback.onError(new AppException(AppException.Type.NO_SEARCH_RESULTS));
                } else {
                    PriceFilter pFilter = filters.getPriceFilter();
                    List<Sorting> sortings = filters.getSorting();
                    int totalProducts = filters.getTotalProducts();
                    String clearAllFiltersUrl = filters. getClearAllFiltersUrl();
                    // Without a filter type, the whole response is delivered and a missing price
                    // filter falls back to the cached one. With a type, only the matching shop
                    // filter is delivered.
                    if (filter == null) {
                        if (pFilter == null) {
                            pFilter = filterCache.getPriceFilter();
                        }
                        callback.onSuccess(filters.getShopFilters(), filters.getBlacklistedShopFilters(), filters.getCategoryFilters(),
                                pFilter, sortings, totalProducts, clearAllFiltersUrl);
                    } else {
                        List<ShopFilter> shopFilters = filterByType(filter, filters.getShopFilters());
                        if (shopFilters == null && !filter.equalsIgnoreCase("Preis")) {
                            callback.onError(new AppException(AppException.Type.UNKNOWN));
                            // Returning here skips the cache update below, so a failed narrowing
                            // leaves the cache as it was.
                            return;
                        } else {
                            callback.onSuccess(shopFilters, filters.getBlacklistedShopFilters(), null, pFilter, sortings, totalProducts, clearAllFiltersUrl);
                        }
                    }
                    // The response is cached unless it is a category filter request with no filter
                    // type. The price filter is written into the response first so later cache
                    // reads see it; for example, a response without a price filter keeps the
                    // cached one when filter is null.
                    if (!FilterCategory.CATEGORY_FILTERS.category.equalsIgnoreCase(category) || filter != null) {
                        filterCache.setIds(ids);
                        filters.setPriceFilter(pFilter);
                        filterCache.update(source, filters);
                    }
                }
            }
        });
    }
}
