/*
 * Actions that a product list view handles: click and long click, basket add and removal, loading
 * and enabled state, award pages, and size selection.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.ProductSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ProductActionView {

    void onProductClick(CarouselProduct product);

    void onProductLongClick(CarouselProduct product);

    void setLoading(boolean loading);

    void onAddToBasket(CarouselProduct product);

    void onProductRemoved(CarouselProduct product);

    void setEnabled(boolean enabled);

    /**
     * Size selection takes two Kotlin callbacks. The first receives the product; the second
     * receives the product and a Boolean.
     */
    void showSizeSelection(CarouselProduct product, ProductSize productSize, Function1<? super CarouselProduct, Unit> callback, Function2<? super CarouselProduct, ? super Boolean, Unit> resultCallback);

    void openAwardDataSheet(String awardId, String awardTitle);

    void openAwardVisualDetail(String assetId);
}
