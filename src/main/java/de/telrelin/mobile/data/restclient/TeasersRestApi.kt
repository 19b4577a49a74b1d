package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.teasers.TeasersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

/**
 * Web service API for Retrieving the teasers.
 */
interface TeasersRestApi {
    /**
     * Retrieves the welcome teasers
     * @param headers The headers required to perform the request
     */
    @GET("welcome")
    @Headers("Accept: application/vnd.mytoys.app.welcome-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getWelcomeTeasersDev(@HeaderMap headers: Map<String, String>): Call<TeasersResponse>

    /**
     * This is the same welcome teasers request as getWelcomeTeasersDev, with the path prefixed by
     * "teasers/".
     */
    @GET("teasers/welcome")
    @Headers("Accept: application/vnd.mytoys.app.welcome-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getWelcomeTeasers(@HeaderMap headers: Map<String, String>): Call<TeasersResponse>

}
