/*
 * One product tile in a carousel. Jackson fills the article SKUs, brand, title, image, product
 * URL, price, rating, sizes, flags, awards and description from JSON. It also carries boolean
 * state: bought is bound through its annotated accessors, while isAddedFromPdp, addedToWishlist
 * and isSize have no annotation. List fields have no initializer, so they are null when their key
 * is missing.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CarouselProduct {
    @JsonProperty("articleGroupSku")
    private String articleGroupSku;
    @JsonProperty("articleSku")
    private String articleSku;
    @JsonProperty("awards")
    private List<Awards> awards;
    @JsonProperty("brandName")
    private String brandName;
    @JsonProperty("description")
    private Description description;
    @JsonProperty("flags")
    private List<Flag> flags;
    @JsonProperty("imageUrl")
    private String imageUrl;
    @JsonProperty("price")
    private ProductPrice price;
    @JsonProperty("productUrl")
    private String productUrl;
    @JsonProperty("rating")
    private ProductRating rating;
    @JsonProperty("sizes")
    private List<ProductSize> sizes;
    @JsonProperty("title")
    private String title;
    /**
     * These three flags carry no JSON annotation. Any mapping therefore depends on the mapper's
     * default accessor detection, and they start false.
     */
    private boolean isAddedFromPdp;
    private boolean addedToWishlist;
    private boolean isSize;

    /**
     * The field itself is unannotated, but its getter and setter are annotated with "bought", so
     * Jackson binds it through the methods.
     */
    private boolean bought;
    @JsonProperty("articleGroupSku")
    public String getArticleGroupSku() {
        return articleGroupSku;
    }

    @JsonProperty("articleGroupSku")
    public void setArticleGroupSku(String articleGroupSku) {
        this.articleGroupSku = articleGroupSku;
    }

    @JsonProperty("articleSku")
    public String getArticleSku() {
        return articleSku;
    }

    @JsonProperty("articleSku")
    public void setArticleSku(String articleSku) {
        this.articleSku = articleSku;
    }

    @JsonProperty("awards")
    public List<Awards> getAwards() {
        return awards;
    }

    @JsonProperty("awards")
    public void setAwards(List<Awards> awards) {
        this.awards = awards;
    }

    @JsonProperty("bought")
    public boolean isBought() {
        return bought;
    }

    @JsonProperty("bought")
    public void setBought(boolean bought) {
        this.bought = bought;
    }

    @JsonProperty("brandName")
    public String getBrandName() {
        return brandName;
    }

    @JsonProperty("brandName")
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @JsonProperty("description")
    public Description getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(Description description) {
        this.description = description;
    }

    @JsonProperty("flags")
    public List<Flag> getFlags() {
        return flags;
    }

    @JsonProperty("flags")
    public void setFlags(List<Flag> flags) {
        this.flags = flags;
    }

    @JsonProperty("imageUrl")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("imageUrl")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonProperty("price")
    public ProductPrice getPrice() {
        return price;
    }

    @JsonProperty("price")
    public void setPrice(ProductPrice price) {
        this.price = price;
    }

    @JsonProperty("productUrl")
    public String getProductUrl() {
        return productUrl;
    }

    @JsonProperty("productUrl")
    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    @JsonProperty("rating")
    public ProductRating getRating() {
        return rating;
    }

    @JsonProperty("rating")
    public void setRating(ProductRating rating) {
        this.rating = rating;
    }

    @JsonProperty("sizes")
    public List<ProductSize> getSizes() {
        return sizes;
    }

    @JsonProperty("sizes")
    public void setSizes(List<ProductSize> sizes) {
        this.sizes = sizes;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Plain boolean accessor for an unannotated flag; the field starts false.
     */
    public boolean isAddedFromPdp() {
        return isAddedFromPdp;
    }

    public void setAddedFromPdp(boolean addedFromPdp) {
        isAddedFromPdp = addedFromPdp;
    }

    public boolean isAddedToWishlist() {
        return addedToWishlist;
    }

    public void setAddedToWishlist(boolean addedToWishlist) {
        this.addedToWishlist = addedToWishlist;
    }

    /**
     * This flag is independent of the sizes list; nothing here sets it from that list's contents.
     */
    public boolean isSize() {
        return isSize;
    }

    public void setSize(boolean size) {
        isSize = size;
    }
}
