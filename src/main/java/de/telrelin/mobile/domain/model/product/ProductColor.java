/*
 * Represents one color option of a product as an article SKU and an image URL, bound to JSON keys
 * of the same names.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductColor {

    /**
     * Each color carries its own SKU string, and nothing here checks it against the parent
     * product's articleSku.
     */
    @JsonProperty("articleSku") private String articleSku;
    @JsonProperty("imageUrl") private String imageUrl;


    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty("articleSku")
    public String getArticleSku() {
        return articleSku;
    }

    @JsonProperty("imageUrl")
    public String getImageUrl() {
        return imageUrl;
    }


    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty("articleSku")
    public void setArticleSku(String articleSku) {
        this.articleSku = articleSku;
    }

    @JsonProperty("imageUrl")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
