package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.domain.model.filters.Filters
import de.telrelin.mobile.domain.model.product.CarouselProductResponse
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.domain.model.product.ProductsOverview
import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API configuration for retrieving products.
 */
internal interface ProductsRestApi {
    /**
     * Retrieves the product information for the specified [productSku]
     * @param productSku The product SKU
     * @param sizeSelect Determines if the product size should be selected or not
     */
    @GET("{articleSku}")
    @Headers("Accept: application/vnd.mytoys.app.product-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProductInfoFromDev(@Header("shopName") shopName: String, @Header("Authorization") auth: String, @Path("articleSku") productSku: String,
                      @Query("isSizeSelected") sizeSelect: Boolean, @Query("recommendations") hasRecommendations: Boolean): Call<Product>

    /**
     * This is the same request as getProductInfoFromDev, but the path is prefixed with "product/".
     * The two differ only in the path layout they expect under the base URL.
     */
    @GET("product/{articleSku}")
    @Headers("Accept: application/vnd.mytoys.app.product-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProductInfo(@Header("shopName") shopName: String, @Header("Authorization") auth: String, @Path("articleSku") productSku: String,
                      @Query("isSizeSelected") sizeSelect: Boolean, @Query("recommendations") hasRecommendations: Boolean): Call<Product>

    /**
    * Retrieves the products for the given [skus]
    * @param skus The skus of the products
    */
    @GET("products/carousel")
    @Headers("Accept: application/vnd.mytoys.app.products-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProducts(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                    @Query("skus") skus: List<String>): Call<CarouselProductResponse>
    /**
    * Rx Implementation
    * @param skus The skus of the products
    */
    @GET("products/carousel")
    @Headers("Accept: application/vnd.mytoys.app.products-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProductsCarousel(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                            @Query("skus") skus: List<String>) : Flowable<Response<CarouselProductResponse>>

    /**
     * Retrieves the products overview based on the selected parameters
     * @param filterPaths The paths of the filter
     * @param sortBy The sorting to be used
     * @param page The page to be retrieved
     */
    @GET("products")
    @Headers("Accept: application/vnd.mytoys.app.products-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProductsOverview(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                            @Query("paths") filterPaths: List<String>, @Query("sortBy") sortBy: String, @Query(
            "page") page: Int): Call<ProductsOverview>

    /**
     * This is the same endpoint as getProductsOverview, with minPrice and maxPrice added. Both are
     * non-null Ints, so they are always sent and a price range must be known before calling.
     */
    @GET("products")
    @Headers("Accept: application/vnd.mytoys.app.products-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProductsOverviewWithPriceFilter(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                            @Query("paths") filterPaths: List<String>, @Query("sortBy") sortBy: String, @Query("page") page: Int,
                                           @Query("minPrice") minPrice: Int, @Query("maxPrice") maxPrice: Int): Call<ProductsOverview>

    /**
     * Retrieves the filters based on the selected parameters
     * @param filterPaths The path of the selected filter
     * @param filterType The type of filter
     * @param sortBy The sorting for the products overview
     */
    @GET("products/filters")
    @Headers("Accept: application/vnd.mytoys.app.products-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getFilters(@Header("shopName") shopName: String, @Header("Authorization") auth: String, @Query("paths") filterPaths: List<String>,
                   @Query("type") filterType: String, @Query("sortBy") sortBy: String): Call<Filters>

    /**
     * This is the filters request with a price range added. Both bounds are always sent as query
     * parameters, so use getFilters when no price filter is selected.
     */
    @GET("products/filters")
    @Headers("Accept: application/vnd.mytoys.app.products-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getFiltersWithPriceFilterSelected(@Header("shopName") shopName: String, @Header("Authorization") auth: String, @Query("paths") filterPaths: List<String>,
                   @Query("type") filterType: String, @Query("sortBy") sortBy: String, @Query("minPrice") minPrice: Int, @Query("maxPrice") maxPrice: Int): Call<Filters>
}
