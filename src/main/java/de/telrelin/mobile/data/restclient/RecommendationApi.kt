package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.recommendation.RecommendationProductsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.QueryMap
import retrofit2.http.Query

/**
 * Handles network calls to retrieve recommendation products
 */
internal interface RecommendationApi {

    /**
     * Retrieves the sponsored products based on the passed parameters.
     * @param paths The list of paths
     * @param categories The list of categories
     * @param filters The list of filters
     * @param skus The list of skus
     * @param action The actions
     */
    @Headers("Accept: application/vnd.mytoys.app.recommendations-1.0.0+json",
            "Content-Type: application/x-www-form-urlencoded")
    /**
     * Each list element becomes its own repeated query parameter, for example paths=a&paths=b. An
     * empty list adds nothing to the URL.
     */
    @GET("recommendation/products/sponsored")
    fun getSponsoredProducts(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                             @Header("userSessionId") userSessionId: String, @Header("clientSessionId") clientSessionId: String,
                             @Query("paths") paths: List<String>, @Query("categories") categories: List<String>,
                             @Query("filters") filters: List<String>, @Query("skus") skus: List<String>,
                             @Query("action") action: String): Call<RecommendationProductsResponse>

    /**
     * This hits the same sponsored endpoint as getSponsoredProducts, but the query parameters are
     * given as an arbitrary map instead of the fixed paths, categories, filters and skus lists.
     */
    @Headers("Accept: application/vnd.mytoys.app.recommendations-1.0.0+json",
            "Content-Type: application/x-www-form-urlencoded")
    /**
     * Entries in the parameters map are added alongside "action". A map entry named "action" would
     * send that parameter twice.
     */
    @GET("recommendation/products/sponsored")
    fun getSponsoredProductsForProduct(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                                       @Header("userSessionId") userSessionId: String,
                                       @Header("clientSessionId") clientSessionId: String,
                                       @QueryMap parameters: Map<String, String>,
                                       @Query("action") action: String): Call<RecommendationProductsResponse>
    }
