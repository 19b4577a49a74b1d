package de.telrelin.mobile.data.repository;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.ProductsOverview;

import java.util.List;

/**
 * Caches carousel products and product overviews, and exposes both as LiveData.
 */
public interface ProductsOverviewRepository {

  LiveData<List<CarouselProduct>> getCarouselProductsLiveData();

  LiveData<List<ProductsOverview>> getProductsOverviewLiveData();

  void saveProductsOverview(ProductsOverview productsOverview);

  void clearCache();

  void saveCarouselProduct(CarouselProduct carouselProduct);
}
