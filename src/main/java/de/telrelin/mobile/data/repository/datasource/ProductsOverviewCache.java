/*
 * Caches products by id, an id list, filters, price filter, sortings and a paged product feed for
 * a single category key. Each keyed method compares the given key with the stored one ignoring
 * case. On a mismatch it adopts the new key and clears part or all of the cached state, depending
 * on the method. clearAll drops the filter side, clearProducts drops the product map, and
 * clearState drops both.
 */
package de.telrelin.mobile.data.repository.datasource;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.Product;
import de.telrelin.mobile.domain.model.product.ProductsOverview;
import de.telrelin.mobile.domain.model.teaser.Sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsOverviewCache {

    /**
     * Initial capacity 20. Putting an id that is already present replaces its product.
     */
    public Map<String, Product> productsById = new HashMap<>(20);
    public List<String> ids = new ArrayList<>();

    public List<Sorting> sortings = Collections.synchronizedList(new ArrayList<>());
    public PriceFilter priceFilter;
    public Filters filters = null;
    public String categoryKey = "";
    /**
     * Assigned only through setPagedProducts, which stores a MediatorLiveData relay instead of the
     * source it was given.
     */
    public LiveData<androidx.paging.PagedList<CarouselProduct>> pagedProducts;

    public ProductsOverviewCache() {
    }

    public final void clearState() {
        clearAll();
        clearProducts();
    }

    public void clearAll() {
        if (ids != null) {
            ids.clear();
        }
        if (sortings != null) {
            sortings.clear();
        }
        filters = null;
        priceFilter = null;
    }

    public void clearProducts() {
        if (productsById != null) {
            productsById.clear();
        }
    }

    /**
     * A new category key clears both filter state and products before the put. The map is
     * recreated if it had been set to null.
     */
    public void putProduct(String productId, String categoryId, Product product) {
        if (!this.categoryKey.equalsIgnoreCase(categoryId)) {
            clearState();
            this.categoryKey = categoryId;
        }
        if (productsById == null) {
            productsById = new HashMap<>();
        }
        productsById.put(productId, product);
    }

    /**
     * Only resets state on a key change; the overview argument itself is never stored.
     */
    public void updateOverview(String categoryId, ProductsOverview productsOverview) {
        if (!this.categoryKey.equalsIgnoreCase(categoryId)) {
            clearState();
            this.categoryKey = categoryId;
        }
    }

    /**
     * Same flow as FilterState.update. A key change clears ids, filters and sortings but leaves
     * cached products in place. Non-null filters then replace the filters, price filter and
     * sorting list.
     */
    public void update(String categoryId, Filters filters) {
        if (!this.categoryKey.equalsIgnoreCase(categoryId)) {
            clearAll();
            this.categoryKey = categoryId;
        }
        if (filters != null) {
            this.filters = filters;
            priceFilter = filters.getPriceFilter();
            if (sortings != null) {
                sortings.clear();
            } else {
                sortings = Collections.synchronizedList(new ArrayList<>());
            }
            if (filters.getSorting() != null) {
                sortings.addAll(filters.getSorting());
            }
        }
    }

    public void setIds(List<String> ids) {
        if (this.ids != null) {
            this.ids.clear();
        } else {
            this.ids = new ArrayList<>();
        }
        this.ids.addAll(ids);
    }

    public LiveData<androidx.paging.PagedList<CarouselProduct>> getPagedProducts() {
        return pagedProducts;
    }

    /**
     * Every call wraps the source in a new MediatorLiveData. Observers of a previously returned
     * wrapper stay attached to the old source, so they must fetch getPagedProducts again.
     */
    public void setPagedProducts(LiveData<androidx.paging.PagedList<CarouselProduct>> pagedProducts) {
        androidx.lifecycle.MediatorLiveData<androidx.paging.PagedList<CarouselProduct>> liveData = new androidx.lifecycle.MediatorLiveData<>();
        // forward every value of the source into the wrapping live data
        liveData.addSource(pagedProducts, liveData::setValue);
        this.pagedProducts = liveData;
    }

    /**
     * On a key mismatch, clears only the product map, adopts the key and returns null. Otherwise
     * it returns the cached product, or null for an id never put. Example: after putProduct("7",
     * "a", p), productFor("7", "A") returns p.
     */
    public Product productFor(String id, String categoryKey) {

        if (!this.categoryKey.equalsIgnoreCase(categoryKey)) {
            if (productsById != null) {
                productsById.clear();
            }
            this.categoryKey = categoryKey;
            return null;
        } else {
            return productsById.get(id);
        }
    }

    /**
     * A key change drops only the filters; ids, sortings and products remain.
     */
    public Filters filtersFor(String categoryKey) {
        if (!this.categoryKey.equalsIgnoreCase(categoryKey)) {
            this.filters = null;
            this.categoryKey = categoryKey;
            return null;
        } else return filters;
    }

    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    /**
     * Empty string when no sorting is marked selected; otherwise the first selected value in list
     * order.
     */
    public String getSelectedSortingValue() {
        String selectedSortingValue = "";
        if (sortings != null && !sortings.isEmpty()) {
            for (Sorting sorting : sortings) {
                if (sorting.isSelected()) {
                    selectedSortingValue = sorting.getValue();
                    break;
                }
            }
        }
        return selectedSortingValue;
    }
}
