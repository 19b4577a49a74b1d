package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.product.Ratings
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API configuration for retrieving the reviews for a product.
 */
internal interface RatingRestApi {
    /**
     * Retrieves the reviews for the selected [page] and [productSku]
     * @param page The page of rating page needed
     * @param productSku The sku of the product
     */
    @GET("product/{articleSku}/ratings")
    @Headers("Accept: application/vnd.mytoys.app.ratings-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getRatings(@Header("Authorization") auth: String, @Path("articleSku") productSku: String,
                   @Query(value = "page") page: Int): Call<Ratings>

    /**
     * This is the same ratings request as getRatings, but without the "product/" path prefix. The
     * two differ only in the path layout they expect under the base URL.
     */
    @GET("{articleSku}/ratings")
    @Headers("Accept: application/vnd.mytoys.app.ratings-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getRatingsFromDev(@Header("Authorization") auth: String, @Path("articleSku") productSku: String,
                   @Query(value = "page") page: Int): Call<Ratings>

}
