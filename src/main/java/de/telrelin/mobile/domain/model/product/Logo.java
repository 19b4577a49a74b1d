/*
 * Pairs an image URL with a link for a logo, mapped to the JSON keys "imageUrl" and "link" on both
 * the fields and the accessors.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Logo {

    /**
     * Both strings are stored without checks. A missing key leaves the field null rather than
     * empty.
     */
    @JsonProperty("imageUrl") private String imageUrl;
    @JsonProperty("link") private String link;


    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty("imageUrl")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("link")
    public String getLink() {
        return link;
    }


    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty("imageUrl")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonProperty("link")
    public void setLink(String link) {
        this.link = link;
    }
}
