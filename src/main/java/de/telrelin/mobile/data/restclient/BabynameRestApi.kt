/*
 * Declares two Retrofit GET calls that page through baby names, filtered either by gender, last
 * name, first letter and language area, or by similarity to a given name. Each returns an
 * unexecuted Call.
 */
package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.babyname.NamesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Query

internal interface BabynameRestApi {
    /**
     * A null query argument is left out of the URL, so only the filters actually given reach the
     * server.
     */
    @Headers("Accept: application/vnd.mytoys.app.babyname-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    @GET("baby/names")
    fun getNames(@HeaderMap headers: Map<String, String>, @Query(value = "gender") gender: String?, @Query(value = "last_name") lastName: String?,
                     @Query(value = "starts_with") letter: String?, @Query(value = "language_area") langArea: String?,
                 @Query("page") page: Int?, @Query("pageSize") pageSize: Int?): Call<NamesResponse>

    /**
     * Only the name is required; gender and paging may be null and are then omitted.
     */
    @Headers("Accept: application/vnd.mytoys.app.babyname-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    @GET("baby/similar-names")
    fun getSimilarNames(@HeaderMap headers: Map<String, String>, @Query(value = "gender") gender: String?, @Query(value = "name") name: String,
                        @Query("page") page: Int?, @Query("pageSize") pageSize: Int?): Call<NamesResponse>
}
