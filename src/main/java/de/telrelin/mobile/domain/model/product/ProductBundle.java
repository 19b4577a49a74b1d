/*
 * Groups several carousel products into one bundle, read from and written to the JSON key
 * "products".
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProductBundle {

    /**
     * The list is reachable both as this field and through the accessors, which all share the same
     * reference. It is null when the key is absent.
     */
    @JsonProperty("products") public List<CarouselProduct> products;


    ///////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////

    @JsonProperty("products")
    public List<CarouselProduct> getProducts() {
        return products;
    }


    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @JsonProperty("products")
    public void setProducts(List<CarouselProduct> products) {
        this.products = products;
    }
}
