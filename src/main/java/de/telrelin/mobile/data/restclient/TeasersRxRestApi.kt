package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.teasers.TeasersResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Web service API for Retrieving the teasers.
 */
interface TeasersRxRestApi {
    /**
     * Retrieves the product overview teasers based on the given paths [paths]
     * @param paths The list of category paths for retrieving the teasers
     * @param includeSpecialTeasers Determines if special teasers should be included in the results
     */
    @GET("product/overview")
    @Headers("Accept: application/vnd.mytoys.app.teasers-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProductOverviewTeasersDev(@HeaderMap headers: Map<String, String>, @Query("paths") paths: List<String>,
                                  @Query("includeSpecialTeasers") includeSpecialTeasers: Boolean):
            Flowable<Response<TeasersResponse>>

    /**
     * This is the same request as getProductOverviewTeasersDev, with the path prefixed by
     * "teasers/". It returns a Flowable of the raw Response, so HTTP errors show up as a
     * non-successful Response rather than as an error emission.
     */
    @GET("teasers/product/overview")
    @Headers("Accept: application/vnd.mytoys.app.teasers-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getProductOverviewTeasers(@HeaderMap headers: Map<String, String>, @Query("paths") paths: List<String>,
                                  @Query("includeSpecialTeasers") includeSpecialTeasers: Boolean):
            Flowable<Response<TeasersResponse>>


}
