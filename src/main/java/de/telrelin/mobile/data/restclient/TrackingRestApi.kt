package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.domain.model.tracking.BatchEvents
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Web service API for sending tracking events.
 */
internal interface TrackingRestApi {
    /**
     * Sends the given events [events] in a single batch
     * @param headers The headers required to perform the request
     * @param events The batch of events to send
     */
    @POST("track/events")
    @Headers("Accept: application/vnd.mytoys.app.tracking-1.0.0+json", "Content-Type: application/json")
    fun trackEvents(@HeaderMap headers: Map<String, String>, @Body events : BatchEvents): Call<Void>


    /**
     * Sends the tracking data to server from teasers
     */
    @GET
    fun trackTeaserClick(@Url token: String): Call<Void>

}
