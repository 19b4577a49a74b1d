/*
 * Declares the Retrofit calls for user-level actions: adding to the basket and wishlist, joining
 * or leaving shareable shopping lists, reading user info and patching the media code and session.
 * Some methods take shop name and authorization as separate headers, while others expect the
 * caller to build a header map. Each returns a Call the caller must execute or enqueue.
 */
package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.user.AddToBasketResponse
import de.telrelin.mobile.data.model.user.GiftListsResponse
import de.telrelin.mobile.data.model.user.UserRequestBody
import de.telrelin.mobile.data.model.user.WishlistRequestBody
import de.telrelin.mobile.data.repository.datasource.MediaCodeRequestBody
import de.telrelin.mobile.domain.model.user.UserInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

internal interface UserRestApi {
    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/json")
    @POST("user/basket")
    fun addToBasket(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                    @Body addToBasketBody: UserRequestBody): Call<AddToBasketResponse>

    /**
     * Returns Call<Void>, so only the status code shows whether the item was added.
     */
    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/json")
    @POST("user/wishlist")
    fun addToWishList(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                    @Body addToWishListBody: WishlistRequestBody): Call<Void>

    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/json")
    @POST("user/shopping-lists/users")
    fun addUserToShareableLists(@HeaderMap headers: Map<String, String>,
        @Body lists: GiftListsResponse): Call<Void>

    @HTTP(method = "DELETE", path = "user/shopping-lists/users", hasBody = true)
    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/json")
    fun deleteUserFromShoppingList(@HeaderMap headersMap: HashMap<String, String>,
                                   @Body lists: GiftListsResponse): Call<Void>

    /**
     * No authorization parameter is declared, so the caller's map must carry it.
     */
    @GET("user/info")
    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getUserInfo(@HeaderMap headers: Map<String, String>): Call<UserInfo>

    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/json")
    @PATCH("user/mediaCode")
    fun updateMediaCode(@Header("shopName") shopName: String, @Header("Authorization") auth: String,
                      @Body addToBasketBody: MediaCodeRequestBody): Call<Void>

    
    /**
     * The server answers with the same UserRequestBody type that was sent.
     */
    @Headers("Accept: application/vnd.mytoys.app.user-1.0.0+json", "Content-Type: application/json")
    @PATCH("user/session")
    fun updateUserSession(@HeaderMap headers: Map<String, String>, @Body addToBasketBody: UserRequestBody):
            Call<UserRequestBody>

}
