/*
 * Top-level product record that Jackson builds from a product JSON document and can write back
 * out. Simple values sit directly on it. Nested objects such as Description, ProductAvailability,
 * ProductPrice, ProductRating, Flag, MediaFile, ProductColor and ProductBundle carry grouped
 * details, and CarouselProduct lists reference related products. Each field is annotated with its
 * JSON key, and the getter and setter repeat that key, so Jackson resolves all three to one
 * property even where the Java name differs. There is no constructor or check, so every field
 * starts at its Java default and holds whatever the input supplied.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Product {


    /**
     * Lists are stored and returned by reference, never copied, so a caller that changes a
     * returned list changes this product. A key absent from the input leaves the list null, not
     * empty.
     */
    @JsonProperty("actionCodes") private List<String> actionCodes;
    @JsonProperty("articleGroupSku") private String articleGroupSku;
    @JsonProperty("articleSku") private String articleSku;
    @JsonProperty("authors") private String authors;
    /**
     * Availability and the delivery window in days live in ProductAvailability. The deliveryTime
     * and deliveryMessage keys below are separate, and nothing here derives them from it.
     */
    @JsonProperty("availability") private ProductAvailability availability;
    @JsonProperty("brandLogo") private BrandLogo brandLogo;
    /**
     * Color is filled by Jackson through this field annotation alone, since no getter or setter
     * binds the "color" key.
     */
    @JsonProperty("color") private String color;
    @JsonProperty("deliveryMessage") private DeliveryMessage deliveryMessage;
    @JsonProperty("deliveryTime") private String deliveryTime;
    /**
     * Description groups the text, age, awards and game data. A null here means the whole block
     * was absent, so callers must check before reaching into it.
     */
    @JsonProperty("description") private Description description;
    /**
     * Discount is a primitive double, so a missing key reads as 0.0 and cannot be told apart from
     * an explicit zero discount.
     */
    @JsonProperty("discount") private double discount ;
    /**
     * The JSON key is plural ("energyImages"), the field and getter are singular, and the setter
     * is plural. The shared annotation keeps all three on one property.
     */
    @JsonProperty("energyImages") private List<String> energyImage;
    @JsonProperty("flags") private List<Flag> flags;
    @JsonProperty("images") private List<String> images;
    @JsonProperty("mediaFiles") private List<MediaFile> mediaFiles;
    @JsonProperty("onlyShipTo") private String onlyShipTo;
    @JsonProperty("otherClientsProducts") private List<CarouselProduct> otherClientsProducts;
    /**
     * Payback points are a primitive int, so absent input gives 0, and no range check is made.
     */
    @JsonProperty("paybackPoints") private int paybackPoints;
    /**
     * Price details are delegated to ProductPrice, which keeps its amounts as strings. The
     * discount field here is a separate double and is not derived from them.
     */
    @JsonProperty("price") private ProductPrice price;
    @JsonProperty("productBundles") private List<ProductBundle> productBundles;
    /**
     * The JSON key is "colors" while the Java name is productColors. The getter and setter repeat
     * "colors", so all three map to the same key.
     */
    @JsonProperty("colors") private List<ProductColor> productColors;
    @JsonProperty("questionsAnswersId") private String questionsAnswersId;
    @JsonProperty("rating") private ProductRating rating;
    /**
     * The key "recommendedProducts" is bound by annotation to the field recomendedProducts and its
     * accessors. The Java spelling can change without changing the JSON, as long as the
     * annotations stay in place.
     */
    @JsonProperty("recommendedProducts") private List<CarouselProduct> recomendedProducts ;
    /**
     * The SKU lists are separate from the CarouselProduct lists. Nothing here keeps
     * recommendedProductsSkus and recommendedProducts in step, so either may be present without
     * the other.
     */
    @JsonProperty("recommendedProductsSkus") private List<String> recommendedProductsSkus;
    /**
     * The lower and upper sales categories are two free strings, and no link between them is
     * enforced here.
     */
    @JsonProperty("salesCategoryLower") private String salesCategoryLower;
    @JsonProperty("salesCategoryUpper") private String salesCategoryUpper;
    @JsonProperty("similarProductsSkus") private List<String> similarProductsSkus;
    @JsonProperty("sizes") private List<ProductSize> sizes;
    @JsonProperty("style") private String style;
    @JsonProperty("supplierName") private String supplierName;
    @JsonProperty("title") private String title;





    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty("actionCodes")
    public List<String> getActionCodes() {
        return actionCodes;
    }

    @JsonProperty("articleGroupSku")
    public String getArticleGroupSku() {
        return articleGroupSku;
    }

    @JsonProperty("articleSku")
    public String getArticleSku() {
        return articleSku;
    }

    @JsonProperty("authors")
    public String getAuthors() {
        return authors;
    }

    @JsonProperty("availability")
    public ProductAvailability getAvailability() {
        return availability;
    }

    @JsonProperty("brandLogo")
    public BrandLogo getBrandLogo() {
        return brandLogo;
    }

    @JsonProperty("deliveryMessage")
    public DeliveryMessage getDeliveryMessage() {
        return deliveryMessage;
    }

    /**
     * Delivery time is free text, separate from the day counts held in ProductAvailability.
     */
    @JsonProperty("deliveryTime")
    public String getDeliveryTime() {
        return deliveryTime;
    }

    @JsonProperty("description")
    public Description getDescription() {
        return description;
    }

    @JsonProperty("discount")
    public double getDiscount() {
        return discount;
    }

    @JsonProperty("energyImages")
    public List<String> getEnergyImage() {
        return energyImage;
    }

    @JsonProperty("flags")
    public List<Flag> getFlags() {
        return flags;
    }

    @JsonProperty("images")
    public List<String> getImages() {
        return images;
    }

    @JsonProperty("mediaFiles")
    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    @JsonProperty("onlyShipTo")
    public String getOnlyShipTo() {
        return onlyShipTo;
    }

    @JsonProperty("otherClientsProducts")
    public List<CarouselProduct> getOtherClientsProducts() {
        return otherClientsProducts;
    }

    /**
     * Returns 0 both when the key was missing and when the input said 0.
     */
    @JsonProperty("paybackPoints")
    public int getPaybackPoints() {
        return paybackPoints;
    }

    @JsonProperty("price")
    public ProductPrice getPrice() {
        return price;
    }

    @JsonProperty("productBundles")
    public List<ProductBundle> getProductBundles() {
        return productBundles;
    }

    @JsonProperty("colors")
    public List<ProductColor> getProductColors() {
        return productColors;
    }

    @JsonProperty("questionsAnswersId")
    public String getQuestionsAnswersId() {
        return questionsAnswersId;
    }

    @JsonProperty("rating")
    public ProductRating getRating() {
        return rating;
    }

    @JsonProperty("recommendedProducts")
    public List<CarouselProduct> getRecomendedProducts() {
        return recomendedProducts;
    }

    @JsonProperty("recommendedProductsSkus")
    public List<String> getRecommendedProductsSkus() {
        return recommendedProductsSkus;
    }

    @JsonProperty("salesCategoryLower")
    public String getSalesCategoryLower() {
        return salesCategoryLower;
    }

    @JsonProperty("salesCategoryUpper")
    public String getSalesCategoryUpper() {
        return salesCategoryUpper;
    }

    @JsonProperty("similarProductsSkus")
    public List<String> getSimilarProductsSkus() {
        return similarProductsSkus;
    }

    @JsonProperty("sizes")
    public List<ProductSize> getSizes() {
        return sizes;
    }

    @JsonProperty("style")
    public String getStyle() {
        return style;
    }

    @JsonProperty("supplierName")
    public String getSupplierName() {
        return supplierName;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }


    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty("actionCodes")
    public void setActionCodes(List<String> actionCodes) {
        this.actionCodes = actionCodes;
    }

    @JsonProperty("articleGroupSku")
    public void setArticleGroupSku(String articleGroupSku) {
        this.articleGroupSku = articleGroupSku;
    }

    @JsonProperty("articleSku")
    public void setArticleSku(String articleSku) {
        this.articleSku = articleSku;
    }

    @JsonProperty("authors")
    public void setAuthors(String authors) {
        this.authors = authors;
    }

    @JsonProperty("availability")
    public void setAvailability(ProductAvailability availability) {
        this.availability = availability;
    }

    @JsonProperty("brandLogo")
    public void setBrandLogo(BrandLogo brandLogo) {
        this.brandLogo = brandLogo;
    }

    @JsonProperty("deliveryMessage")
    public void setDeliveryMessage(DeliveryMessage deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    @JsonProperty("deliveryTime")
    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @JsonProperty("description")
    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Setting a discount does not touch price, because the two values are kept independently.
     */
    @JsonProperty("discount")
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @JsonProperty("energyImages")
    public void setEnergyImages(List<String> energyImage) {
        this.energyImage = energyImage;
    }

    @JsonProperty("flags")
    public void setFlags(List<Flag> flags) {
        this.flags = flags;
    }

    @JsonProperty("images")
    public void setImages(List<String> images) {
        this.images = images;
    }

    @JsonProperty("mediaFiles")
    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    @JsonProperty("onlyShipTo")
    public void setOnlyShipTo(String onlyShipTo) {
        this.onlyShipTo = onlyShipTo;
    }

    @JsonProperty("otherClientsProducts")
    public void setOtherClientsProducts(List<CarouselProduct> otherClientsProducts) {
        this.otherClientsProducts = otherClientsProducts;
    }

    @JsonProperty("paybackPoints")
    public void setPaybackPoints(int paybackPoints) {
        this.paybackPoints = paybackPoints;
    }

    @JsonProperty("price")
    public void setPrice(ProductPrice price) {
        this.price = price;
    }

    @JsonProperty("productBundles")
    public void setProductBundles(List<ProductBundle> productBundles) {
        this.productBundles = productBundles;
    }

    /**
     * Stores the list read under the "colors" key, where each entry pairs a SKU with an image URL.
     */
    @JsonProperty("colors")
    public void setProductColors(List<ProductColor> productColors) {
        this.productColors = productColors;
    }

    @JsonProperty("questionsAnswersId")
    public void setQuestionsAnswersId(String questionsAnswersId) {
        this.questionsAnswersId = questionsAnswersId;
    }

    @JsonProperty("rating")
    public void setRating(ProductRating rating) {
        this.rating = rating;
    }

    @JsonProperty("recommendedProducts")
    public void setRecomendedProducts(List<CarouselProduct> recomendedProducts) {
        this.recomendedProducts = recomendedProducts;
    }

    @JsonProperty("recommendedProductsSkus")
    public void setRecommendedProductsSkus(List<String> recommendedProductsSkus) {
        this.recommendedProductsSkus = recommendedProductsSkus;
    }

    @JsonProperty("salesCategoryLower")
    public void setSalesCategoryLower(String salesCategoryLower) {
        this.salesCategoryLower = salesCategoryLower;
    }

    @JsonProperty("salesCategoryUpper")
    public void setSalesCategoryUpper(String salesCategoryUpper) {
        this.salesCategoryUpper = salesCategoryUpper;
    }

    @JsonProperty("similarProductsSkus")
    public void setSimilarProductsSkus(List<String> similarProductsSkus) {
        this.similarProductsSkus = similarProductsSkus;
    }

    @JsonProperty("sizes")
    public void setSizes(List<ProductSize> sizes) {
        this.sizes = sizes;
    }

    @JsonProperty("style")
    public void setStyle(String style) {
        this.style = style;
    }

    @JsonProperty("supplierName")
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }
}
