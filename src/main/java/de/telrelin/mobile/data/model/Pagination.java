/*
 * Both fields are boxed Integers, so readers must null-check them; BabynamePagedDataSource reads
 * totalPages to decide whether another page follows.
 */
package de.telrelin.mobile.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paging part of a list response: the page delivered and the number of pages. A missing key leaves
 * null.
 */
public class Pagination {

    /**
     * The same key appears on the field, the getter and the setter, so Jackson maps each key to
     * one property.
     */
    @JsonProperty("page") private Integer page;
    @JsonProperty("totalPages") private Integer totalPages;

    @JsonProperty("page")
    public Integer getPage() {
        return page;
    }

    @JsonProperty("page")
    public void setPage(Integer page) {
        this.page = page;
    }

    @JsonProperty("totalPages")
    public Integer getTotalPages() {
        return totalPages;
    }

    @JsonProperty("totalPages")
    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
