/*
 * Holds one user review as read from JSON, each property mapped by an explicit @JsonProperty key
 * on the field and on both accessors, so renaming a Java member does not change the wire format.
 */
package de.telrelin.mobile.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RatingItem {
    /**
     * Kept as raw text; no date parsing happens here.
     */
    @JsonProperty("creationDate")
    private String creationDate;
    @JsonProperty("review")
    private String review;
    /**
     * Primitive, so a missing stars key leaves 0 rather than null.
     */
    @JsonProperty("stars")
    private int stars;
    @JsonProperty("title")
    private String title;
    /**
     * Count of votes marking the review useful, stored as a plain int that defaults to 0 when
     * absent.
     */
    @JsonProperty("usefulVotes")
    private int useful;
    /**
     * Same defaulting as useful; nothing relates the two counts to each other.
     */
    @JsonProperty("uselessVotes")
    private int useless;
    @JsonProperty("userName")
    private String userName;

    /**
     * No-argument constructor Jackson uses before filling fields through the setters.
     */
    public RatingItem() {
    }

    @JsonProperty("creationDate")
    public String getCreationDate() {
        return this.creationDate;
    }

    @JsonProperty("review")
    public String getReview() {
        return this.review;
    }

    @JsonProperty("stars")
    public int getStars() {
        return this.stars;
    }

    @JsonProperty("title")
    public String getTitle() {
        return this.title;
    }

    @JsonProperty("usefulVotes")
    public int getUseful() {
        return this.useful;
    }

    @JsonProperty("uselessVotes")
    public int getUseless() {
        return this.useless;
    }

    @JsonProperty("userName")
    public String getUserName() {
        return this.userName;
    }

    @JsonProperty("creationDate")
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    @JsonProperty("review")
    public void setReview(String review) {
        this.review = review;
    }

    @JsonProperty("stars")
    public void setStars(int stars) {
        this.stars = stars;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("usefulVotes")
    public void setUseful(int useful) {
        this.useful = useful;
    }

    @JsonProperty("uselessVotes")
    public void setUseless(int useless) {
        this.useless = useless;
    }

    @JsonProperty("userName")
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
