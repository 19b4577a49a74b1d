/*
 * Holds one size option of a product as a Jackson-mapped bean. Each field and its getter and
 * setter carry the same JSON name, so reading and writing use the same keys. All values are plain
 * strings stored and returned unchanged, with no parsing or checks.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductSize {
    /**
     * The JSON key "value" fills this field, not the Java name size.
     */
    @JsonProperty("value")
    private String size;

    @JsonProperty("sku")
    private String sku;

    @JsonProperty("availability")
    private String availability;

    @JsonProperty("deliveryTime")
    private String deliveryTime;

    @JsonProperty("availability")
    public String getAvailability() {
        return availability;
    }

    @JsonProperty("deliveryTime")
    public String getDeliveryTime() {
        return deliveryTime;
    }

    @JsonProperty("value")
    public String getSize() {
        return size;
    }

    @JsonProperty("sku")
    public String getSku() {
        return sku;
    }

    @JsonProperty("availability")
    public void setAvailability(String availability) {
        this.availability = availability;
    }

    @JsonProperty("deliveryTime")
    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @JsonProperty("value")
    public void setSize(String size) {
        this.size = size;
    }

    @JsonProperty("sku")
    public void setSku(String sku) {
        this.sku = sku;
    }
}
