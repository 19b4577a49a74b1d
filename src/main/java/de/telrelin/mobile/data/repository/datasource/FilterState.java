/*
 * Holds the filters, price filter, sorting options and an id list for one category key. Both
 * update and filtersFor compare keys ignoring case, so the first call with a different key resets
 * state and moves the stored key on.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.teaser.Sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterState {
    public Filters filters = null;
    public String categoryKey = "";

    public PriceFilter priceFilter = null;
    /**
     * Synchronized wrapper, so single add or clear calls from different threads do not interleave.
     */
    public List<Sorting> sortings = Collections.synchronizedList(new ArrayList<>());
    public List<String> ids = new ArrayList<>();

    public void clearAll() {
        if (this.ids != null) {
            this.ids.clear();
        }
        this.filters = null;
        this.priceFilter = null;
        if (this.sortings != null) {
            this.sortings.clear();
        }
    }

    public void clearFilterAndPrice() {
        this.filters = null;
        this.priceFilter = null;
    }

    public void clearFilter() {
        this.filters = null;
    }

    public void clearPriceFilter() {
        this.priceFilter = null;
    }

    public void clearSortings() {
        if (this.sortings != null) {
            this.sortings.clear();
        }
    }

    /**
     * A key change wipes ids, filters and sortings before the new key is stored. With non-null
     * filters, the price filter and sorting options are then taken from them. Example: after
     * update("shoes", f), update("SHOES", null) keeps everything, while update("bags", null)
     * leaves only the new key.
     */
    public void update(String categoryKey, Filters filters) {
        if (!this.categoryKey.equalsIgnoreCase(categoryKey)) {
            this.clearAll();
            this.categoryKey = categoryKey;
        }
        if (filters != null) {
            this.filters = filters;
            this.priceFilter = filters.getPriceFilter();
            if (this.sortings != null) {
                try {
                    this.sortings.clear();
                } catch (ArrayIndexOutOfBoundsException e) {
                    // clearing failed, start over with a fresh list
                    this.sortings = Collections.synchronizedList(new ArrayList<>());
                }
            } else {
                this.sortings = Collections.synchronizedList(new ArrayList<>());
            }
            if (filters.getSorting() != null) {
                // Entries are appended after the clear, so the list mirrors filters.getSorting()
                // instead of growing across calls.
                this.sortings.addAll(filters.getSorting());
            }
        }
    }

    public void setIds(List<String> ids) {
        if (this.ids != null) {
            this.ids.clear();
        } else
            this.ids = new ArrayList<>();
        this.ids.addAll(ids);
    }

    public List<String> getIds() {
        return ids;
    }

    /**
     * Unlike update, a key change here drops only the filters and keeps ids, price filter and
     * sortings. It then returns null, so a caller gets stored filters only when the key matches.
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
     * Gives the value of the first selected sorting in list order, or an empty string when none is
     * selected or the list is empty.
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
