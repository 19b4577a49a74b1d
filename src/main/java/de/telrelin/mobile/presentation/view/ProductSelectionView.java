/*
 * View contract that reacts to a selected CarouselProduct and displays a ProductsOverview.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.ProductsOverview;

public interface ProductSelectionView {

    void onProductSelected(CarouselProduct product);

    void showProductsOverview(ProductsOverview overview);
}
