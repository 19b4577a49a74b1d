/*
 * Groups the ratings returned for one article group SKU: summary counts, a Pagination block and
 * the list of RatingItem entries, each bound to its JSON key by @JsonProperty.
 */
package de.telrelin.mobile.data.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.telrelin.mobile.data.model.Pagination;

import java.util.List;

public class Ratings {
    @JsonProperty("articleGroupSku")
    private String articleGroupSku;
    /**
     * Primitive int, so an absent overallRating reads as 0, indistinguishable from a real zero.
     */
    @JsonProperty("overallRating")
    private int overallRating;
    @JsonProperty("pagination")
    private Pagination pagination;
    /**
     * Null when the key is missing; with JacksonJsonParser a single object here arrives as a
     * one-element list.
     */
    @JsonProperty("ratings")
    private List<RatingItem> ratings;
    /**
     * Read on its own from the JSON; nothing here ties it to the size of ratings.
     */
    @JsonProperty("totalRatings")
    private int totalRatings;

    public Ratings() {
    }

    @JsonProperty("articleGroupSku")
    public String getArticleGroupSku() {
        return this.articleGroupSku;
    }

    @JsonProperty("overallRating")
    public int getOverallRating() {
        return this.overallRating;
    }

    @JsonProperty("pagination")
    public Pagination getPagination() {
        return this.pagination;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    @JsonProperty("ratings")
    public List<RatingItem> getRatings() {
        return this.ratings;
    }

    @JsonProperty("totalRatings")
    public int getTotalRatings() {
        return this.totalRatings;
    }

    @JsonProperty("articleGroupSku")
    public void setArticleGroupSku(String articleGroupSku) {
        this.articleGroupSku = articleGroupSku;
    }

    @JsonProperty("overallRating")
    public void setOverallRating(int overallRating) {
        this.overallRating = overallRating;
    }

    @JsonProperty("pagination")
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    @JsonProperty("ratings")
    public void setRatings(List<RatingItem> ratings) {
        this.ratings = ratings;
    }

    @JsonProperty("totalRatings")
    public void setTotalRatings(int totalRatings) {
        this.totalRatings = totalRatings;
    }
}
