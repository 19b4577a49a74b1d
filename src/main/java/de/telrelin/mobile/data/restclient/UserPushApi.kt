/*
 * Declares one Retrofit PUT that sends a JSON body to update the push registration named by
 * pushId, with authorization, shop name and user session id as headers.
 */
package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.user.profile.UserPushRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface UserPushApi {
    /**
     * With Call<Void> any response body is discarded, and success shows only in the status code.
     */
    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/json")
    @PUT("user/push/{pushId}")
    fun updateUserPush(@Header("Authorization") auth: String, @Header("shopName") shopName: String,
                       @Header("userSessionId") userSessionId: String, @Path("pushId") pushId: String,
                       @Body updateUserPushBody: UserPushRequestBody): Call<Void>
}
