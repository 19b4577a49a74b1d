/*
 * Holds the review count and star count for a product, mapped from the JSON keys "reviews" and
 * "stars" to longer Java names.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductRating {

    /**
     * Both values are primitive ints, so a missing key reads as 0 and looks the same as a product
     * with no reviews or stars. No range is checked.
     */
    @JsonProperty("reviews") private int numberOfReviews;
    @JsonProperty("stars") private int numberOfStars;


    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty("reviews")
    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    @JsonProperty("stars")
    public int getNumberOfStars() {
        return numberOfStars;
    }


    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty("reviews")
    public void setNumberOfReviews(int numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    @JsonProperty("stars")
    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = numberOfStars;
    }


}
