/*
 * Callbacks that a product carousel uses to report tracking parameters, item visibility and
 * product selection to its host, and to ask the host to measure text and price widths.
 */
package de.telrelin.mobile.presentation.view.widget;

import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.ProductPrice;

import java.util.Map;

public interface ProductCarouselListener {

    void setTrackingParams(Map<String, String> additionalParams);

    float measureTextWidth(String text, String fontFamily);

    void setItemVisible(boolean isVisible, int itemPosition);

    void onProductSelected(CarouselProduct product);

    float computePriceWidth(ProductPrice price);
}
