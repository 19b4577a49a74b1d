/*
 * Models a single review inside Ratings.ratings; every property carries the same @JsonProperty key
 * on field, getter and setter, so Jackson maps the JSON names regardless of the Java member names.
 */
package de.telrelin.mobile.data.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RatingItem {
    /**
     * The date stays as the string the JSON held; callers must parse it themselves.
     */
    @JsonProperty("creationDate")
    private String creationDate;
    @JsonProperty("review")
    private String review;
    /**
     * Being an int, stars reads as 0 when the JSON omits it.
     */
    @JsonProperty("stars")
    private int stars;
    @JsonProperty("title")
    private String title;
    /**
     * Bound to usefulVotes; a missing key leaves 0.
     */
    @JsonProperty("usefulVotes")
    private int useful;
    /**
     * Bound to uselessVotes, defaulting to 0 the same way.
     */
    @JsonProperty("uselessVotes")
    private int useless;
    /**
     * Reference fields such as userName stay null when their key is absent.
     */
    @JsonProperty("userName")
    private String userName;

    /**
     * Jackson needs this empty constructor to create the object before calling the setters.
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
