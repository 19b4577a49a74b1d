package de.telrelin.mobile.domain.model.filters;

/**
 * this enum is served as a mapper to filter categories;
 * CATEGORY_FILTERS = relates to categoryFilters key from response
 * SHOP_FILTERS = relates to shopFilters key from response
 * ALL = this key is served when there is no data sent from API and everything should be visible
 */

public enum  FilterCategory {
    CATEGORY_FILTERS("categories"),
    SHOP_FILTERS("shopFilters"),
    ALL("all");

    public final String category;

    private FilterCategory(String category) {
        this.category = category;
    }

    /**
     * Matching ignores case and returns the first hit; a null or unrecognised category falls back
     * to ALL rather than throwing, so callers never receive null.
     */
    public static FilterCategory getValue(String category) {
        for (FilterCategory filtersType : FilterCategory.values()) {
            if (filtersType.category.equalsIgnoreCase(category)) {
                return filtersType;
            }
        }

        return ALL;
    }
}
