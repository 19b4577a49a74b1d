/*
 * Contract for a store of carousel products and product overviews: callers add items in varargs
 * batches, observe each list as LiveData and reset the store through clear().
 */
package de.telrelin.mobile.data.repository.datasource;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.ProductsOverview;

import java.util.List;

public interface CarouselRepository {
    void addCarouselProducts(CarouselProduct... carouselProducts);

    void addProductsOverviews(ProductsOverview... productsOverviews);

    void clear();

    LiveData<List<CarouselProduct>> getCarouselProducts();

    LiveData<List<ProductsOverview>> getProductsOverviews();
}
