/*
 * Declares product list access. Single product loads report through ProductCallback. Carousel
 * products come as paged LiveData, with the loaded overview passed to OverviewCallback. Filters
 * and overview data can be read and set, and requests can be cancelled and products cleared.
 */
package de.telrelin.mobile.domain.repository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.Product;
import de.telrelin.mobile.domain.model.product.ProductsOverview;
import de.telrelin.mobile.domain.model.products.ProductsOverviewData;

import java.util.List;

public interface ProductsOverviewRepository {

    interface OverviewCallback {
        void onOverviewLoaded(ProductsOverview overview);
    }

    interface ProductCallback {
        void onProduct(Product overview);
        void onError(AppException error);
    }

    /**
     * nextPage, forceLoad and useCache are separate flags, and the product or error arrives
     * through the callback, not a return value.
     */
    void loadProducts(String url, boolean nextPage, boolean forceLoad, ProductCallback callback, boolean useCache);
    LiveData<PagedList<CarouselProduct>> observeCarouselProducts(List<String> wishlistProductSkus, PriceFilter defaultPriceFilter, String sorting, OverviewCallback callback, boolean useCache);
    /**
     * Takes a CarouselProduct-to-CarouselProduct function in place of the price filter, sorting,
     * callback and cache flag of observeCarouselProducts.
     */
    LiveData<PagedList<CarouselProduct>> observeMappedCarouselProducts(List<String> wishlistProductSkus, Function<CarouselProduct, CarouselProduct> mapFunction);
    ProductsOverviewData getProductsOverviewData();
    void mergeCarouselProducts(LiveData<PagedList<CarouselProduct>> products, ProductsOverviewData overviewData);
    void clearProducts();
    void setFilters(Filters filters);
    Filters getFilters();

    void cancelRequests();

}
