/*
 * Wraps the "products" array of a carousel response. The default is an empty list, so a missing
 * key yields an empty list rather than null. That default is immutable, and adding to it throws
 * UnsupportedOperationException.
 */
package de.telrelin.mobile.domain.model.product;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public class CarouselProductResponse {

    @JsonProperty("products")
    private List<CarouselProduct> carouselProductList =  Collections.emptyList();

    @JsonProperty("products")
    public List<CarouselProduct> getCarouselProductList() {
        return carouselProductList;
    }

    @JsonProperty("products")
    public void setCarouselProductList(List<CarouselProduct> carouselProductList) {
        this.carouselProductList = carouselProductList;
    }
}
