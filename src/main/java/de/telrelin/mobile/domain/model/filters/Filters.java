/*
 * Jackson model for the filter section of a product listing response. It holds the active and
 * blacklisted shop filter groups, a flat list of category filter values with their title, a
 * clear-all URL, a price range, sorting options and a product total. Every accessor carries the
 * same JSON key as its field, so Jackson reads and writes through the methods. List and string
 * fields stay null when their key is absent, and the int total stays 0.
 */
package de.telrelin.mobile.domain.model.filters;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.telrelin.mobile.domain.model.teaser.Sorting;

import java.util.List;

public class Filters {
    /**
     * Uses the same ShopFilter type as shopFilters but is kept as a separate list; null when the
     * response omits the key.
     */
    @JsonProperty("blacklistedShopFilters")
    private List<ShopFilter> blacklistedShopFilters = null;
    /**
     * Holds single filter values directly, not ShopFilter groups, so it has no per-group name or
     * reset URL of its own.
     */
    @JsonProperty("categoryFilters")
    private List<ShopFilterAtribute> categoryFilters = null;
    @JsonProperty("categoryFiltersTitle")
    private String categoryFiltersTitle;
    @JsonProperty("clearAllFiltersUrl")
    private String clearAllFiltersUrl;
    @JsonProperty("priceFilter")
    private PriceFilter priceFilter;
    @JsonProperty("shopFilters")
    private List<ShopFilter> shopFilters = null;
    /**
     * The Java name differs from the JSON key "sortingOptions". Renaming the field or its
     * accessors does not change the wire format, because the annotation pins the key.
     */
    @JsonProperty("sortingOptions")
    private List<Sorting> sorting;
    /**
     * Primitive, so a missing key leaves 0, and a count of 0 cannot be told apart from a total
     * that was never sent.
     */
    @JsonProperty("totalProducts")
    private int totalProducts;


    @JsonProperty("blacklistedShopFilters")
    public List<ShopFilter> getBlacklistedShopFilters() {
        return blacklistedShopFilters;
    }

    @JsonProperty("categoryFilters")
    public List<ShopFilterAtribute> getCategoryFilters() {
        return categoryFilters;
    }

    @JsonProperty("categoryFiltersTitle")
    public String getCategoryFiltersTitle() {
        return categoryFiltersTitle;
    }

    @JsonProperty("clearAllFiltersUrl")
    public String getClearAllFiltersUrl() {
        return clearAllFiltersUrl;
    }


    @JsonProperty("priceFilter")
    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    @JsonProperty("shopFilters")
    public List<ShopFilter> getShopFilters() {
        return shopFilters;
    }

    /**
     * Serialization writes this under "sortingOptions", not "sorting", because the annotation
     * overrides the name derived from the getter.
     */
    @JsonProperty("sortingOptions")
    public List<Sorting> getSorting() {
        return sorting;
    }

    @JsonProperty("totalProducts")
    public int getTotalProducts() {
        return totalProducts;
    }

    @JsonProperty("blacklistedShopFilters")
    public void setBlacklistedShopFilters(List<ShopFilter> blacklistedShopFilters) {
        this.blacklistedShopFilters = blacklistedShopFilters;
    }

    @JsonProperty("categoryFilters")
    public void setCategoryFilters(List<ShopFilterAtribute> categoryFilters) {
        this.categoryFilters = categoryFilters;
    }

    @JsonProperty("categoryFiltersTitle")
    public void setCategoryFiltersTitle(String categoryFiltersTitle) {
        this.categoryFiltersTitle = categoryFiltersTitle;
    }

    @JsonProperty("clearAllFiltersUrl")
    public void setClearAllFiltersUrl(String clearAllFiltersUrl) {
        this.clearAllFiltersUrl = clearAllFiltersUrl;
    }


    @JsonProperty("priceFilter")
    public void setPriceFilter(PriceFilter priceFilter) {
        this.priceFilter = priceFilter;
    }

    @JsonProperty("shopFilters")
    public void setShopFilters(List<ShopFilter> shopFilters) {
        this.shopFilters = shopFilters;
    }

    @JsonProperty("sortingOptions")
    public void setSorting(List<Sorting> sorting) {
        this.sorting = sorting;
    }

    @JsonProperty("totalProducts")
    public void setTotalProducts(int totalProducts) {
        this.totalProducts = totalProducts;
    }
}
