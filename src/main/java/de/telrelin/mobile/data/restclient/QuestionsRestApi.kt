/*
 * Declares one Retrofit GET call that fetches a page of questions for the product whose identifier
 * fills the path, ordered as orderAscending asks.
 */
package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.questions.Questions
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API configuration for retrieving the questions and answers for the given product.
 */
internal interface QuestionsRestApi {
    /**
     * No Accept header is fixed here, so the caller's header map must supply every other header.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("product/{identifier}/questions")
    fun getQuestions(@HeaderMap headers: Map<String, String>, @Path("identifier") identifier: String,
                         @Query(value = "page") page: Int?, @Query(value = "pageSize") pageSize: Int?,
                         @Query(value = "orderAscending") orderAscending: Boolean): Call<Questions>
}
