/*
 * Loads product filters for a filter category and reports them through runOnMainThread.
 * loadFilters stores its arguments in fields, fills a missing sorting or price filter from the
 * filters already kept in ProductsOverviewRepository, then calls scheduleRun; run() reads those
 * fields, asks FilterRepository for the filtered products, stores a fresh Filters object for the
 * SHOP_FILTERS and ALL categories, and passes the result or error to the caller's FilterCallback.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.filters.FilterCategory;
import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import java.util.List;

import javax.inject.Inject;

public class FilterLoadTask extends BaseRunnableInteractor implements ProductFilterInteractor {

    /**
     * run() reads these request fields, not the parameters of loadFilters, so all must be set
     * before scheduleRun, and each new loadFilters call replaces them.
     */
    public FilterRepository filterRepository;
    public ProductsOverviewRepository filterStore;
    public FilterCallback callback;
    public FilterCategory category;
    public List<String> categories;
    public PriceFilter priceFilter = null;
    public String sorting = null;
    public boolean refresh = false;

    @Inject
    public FilterLoadTask(Context ctx, FilterRepository repository, ProductsOverviewRepository filterStore) {
        super(ctx);
        this.filterRepository = repository;
        this.filterStore = filterStore;
    }

    @Override
    public void loadFilters(FilterCategory category, List<String> categories,PriceFilter priceFilter, String sorting, FilterCallback callback, boolean refresh) {
        this.category = category;
        this.categories = categories;
        this.sorting = sorting;
        this.priceFilter = priceFilter;
        this.callback = callback;
        this.refresh = refresh;

        // A null sorting takes the value of the first selected entry in the stored filters, e.g.
        // [a unselected, b selected, c selected] gives b; with none selected or no sorting list it
        // stays null. getFilters() must not return null here.
        if (sorting==null){
            List<Sorting> currentSortings = filterStore.getFilters().getSorting();
            if (currentSortings!=null){
                for (Sorting currentSorting: currentSortings){
                    if (currentSorting.isSelected()){
                        this.sorting = currentSorting.getValue();
                        break;
                    }
                }
            }

        }

        // Likewise a null price filter falls back to the stored one, which may itself be null.
        if (priceFilter==null){
            Filters filters = filterStore.getFilters();
            this.priceFilter = filters.getPriceFilter();
        }
        scheduleRun();
    }


    @Override
    public void run() {
        filterRepository.loadFilteredProducts(category.category, priceFilter, categories,sorting, new FilterRepository.FilterCallback() {

            @Override
            public void onSuccess(List<ShopFilter> shopFilters, List<ShopFilter> blacklistedShopCategoryFilters, List<ShopFilterAtribute> categoryFilters, final PriceFilter priceFilter, List<Sorting> sortingValues, int totalProductCount, String clearAllFiltersUrl) {

                // Only the SHOP_FILTERS and ALL categories, compared ignoring case, replace the
                // stored Filters; other categories still report results but leave the store as it
                // was, so later fallbacks in loadFilters keep using the older set.
                if (category.category.equalsIgnoreCase(FilterCategory.SHOP_FILTERS.category) || category.category.equalsIgnoreCase(FilterCategory.ALL.category)) {
                    Filters filters = new Filters();
                    filters.setShopFilters(shopFilters);
                    filters.setBlacklistedShopFilters(blacklistedShopCategoryFilters);
                    filters.setPriceFilter(priceFilter);
                    filters.setSorting(sortingValues);
                    filters.setClearAllFiltersUrl(clearAllFiltersUrl);
                    filters.setCategoryFilters(categoryFilters);
                    filters.setTotalProducts(totalProductCount);

                    filterStore.setFilters(filters);
                }
                // priceFilter here is the onSuccess parameter from the response, shadowing the
                // request field, so the callback receives the repository's price filter.
                runOnMainThread(()-> reportFilters(categoryFilters, shopFilters, blacklistedShopCategoryFilters, totalProductCount, priceFilter));
            }

            @Override
            public void onError(AppException ex) {
                // Logged first, then the error reaches the callback on the main thread just like a
                // success.
                logError(ex);
                runOnMainThread(()-> reportError(ex));
            }

            private void reportError(AppException ex) {
                callback.onError(ex);
            }

            private void reportFilters(List<ShopFilterAtribute> categoryFilters, List<ShopFilter> shopFilters, List<ShopFilter> blacklistedShopCategoryFilters, int totalProducts, PriceFilter priceFilter) {
                callback.onFiltersLoaded(categoryFilters, shopFilters, blacklistedShopCategoryFilters, totalProducts, priceFilter);
            }

        },refresh);
    }
}
