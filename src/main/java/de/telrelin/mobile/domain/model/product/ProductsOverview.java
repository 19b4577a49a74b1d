/*
 * Carries one page of a product listing as read from or written to JSON: a title, the product
 * cards, the filter tree and selected-filter count, totals, pagination, reminder info, and flags
 * for search results and sponsored content. Every accessor repeats its field's @JsonProperty name,
 * so Jackson uses the same key whether it goes through the field, the getter or the setter. No
 * method derives or checks anything. Callers read back exactly what the JSON or a setter put in,
 * and totals are never recomputed from the products list.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.telrelin.mobile.data.model.Pagination;
import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.products.ReminderInfo;

import java.util.List;

public class ProductsOverview {
    @JsonProperty("title")
    private String title;

    @JsonProperty("clearAllFiltersUrl")
    private String clearAllFiltersUrl;

    @JsonProperty("fallbackUrl")
    private String fallbackUrl;

    /**
     * Serialized under "totalFiltersSelected", not under the Java name. The getter and setter
     * repeat that key, so renaming the field or its accessors does not change the JSON.
     */
    @JsonProperty("totalFiltersSelected")
    private int totalFiltersApplied;

    /**
     * Stored separately from products, so nothing here ties it to products.size().
     */
    @JsonProperty("totalProducts")
    private int totalProducts;

    @JsonProperty("filters")
    private Filters filters;

    /**
     * Starts as null, not as an empty list. A payload without a "products" key leaves
     * getProducts() returning null, so callers must check before iterating.
     */
    @JsonProperty("products")
    private List<CarouselProduct> products = null;

    @JsonPropertyOrder({
        "pagination",
        "fallbackUrl",
        "title",
        "isSearch",
        "filters",
        "totalProducts",
        "totalFiltersApplied",
        "products",
        "clearAllFiltersUrl"
    })
    @JsonProperty("pagination")
    private Pagination pagination;

    @JsonProperty("reminderInfo")
    private ReminderInfo reminderInfo;

    /**
     * Under Jackson's bean naming, isSearch() and setSearch() would map to a property called
     * "search". The explicit "isSearch" on the field and on both accessors keeps a single JSON
     * key.
     */
    @JsonProperty("isSearch")
    private boolean isSearch;

    /**
     * A primitive boolean, so it reads as false when the key is absent from the payload.
     */
    @JsonProperty("sponsored")
    private boolean sponsored;

    @JsonProperty("clearAllFiltersUrl")
    public String getClearAllFiltersUrl() {
        return clearAllFiltersUrl;
    }

    @JsonProperty("fallbackUrl")
    public String getFallbackUrl() {
        return fallbackUrl;
    }

    @JsonProperty("filters")
    public Filters getFilters() {
        return filters;
    }

    @JsonProperty("pagination")
    public Pagination getPagination() {
        return pagination;
    }

    @JsonProperty("products")
    public List<CarouselProduct> getProducts() {
        return products;
    }

    @JsonProperty("reminderInfo")
    public ReminderInfo getReminderInfo() {
        return reminderInfo;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("totalFiltersSelected")
    public int getTotalFiltersApplied() {
        return totalFiltersApplied;
    }

    @JsonProperty("totalProducts")
    public int getTotalProducts() {
        return totalProducts;
    }

    @JsonProperty("isSearch")
    public boolean isSearch() {
        return isSearch;
    }

    @JsonProperty("sponsored")
    public boolean isSponsored() {
        return sponsored;
    }

    @JsonProperty("clearAllFiltersUrl")
    public void setClearAllFiltersUrl(String clearAllFiltersUrl) {
        this.clearAllFiltersUrl = clearAllFiltersUrl;
    }

    @JsonProperty("fallbackUrl")
    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    @JsonProperty("filters")
    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    @JsonProperty("pagination")
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    @JsonProperty("products")
    public void setProducts(List<CarouselProduct> products) {
        this.products = products;
    }

    @JsonProperty("reminderInfo")
    public void setReminderInfo(ReminderInfo reminderInfo) {
        this.reminderInfo = reminderInfo;
    }

    @JsonProperty("isSearch")
    public void setSearch(boolean search) {
        isSearch = search;
    }

    @JsonProperty("sponsored")
    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("totalFiltersSelected")
    public void setTotalFiltersApplied(int totalFiltersApplied) {
        this.totalFiltersApplied = totalFiltersApplied;
    }

    @JsonProperty("totalProducts")
    public void setTotalProducts(int totalProducts) {
        this.totalProducts = totalProducts;
    }
}
