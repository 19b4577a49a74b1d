package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.wishlist.AddProductToWishlistRequestBody
import de.telrelin.mobile.data.model.wishlist.GetUserWishlistsResponse
import de.telrelin.mobile.data.model.wishlist.ShareWishlistRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateProductAsBoughtRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateUserSessionIdBody
import de.telrelin.mobile.data.model.wishlist.UpdateWishlistBoughtProductsRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateWishlistTitleRequestBody
import de.telrelin.mobile.data.model.wishlist.WishlistsCreationRequestBody
import de.telrelin.mobile.domain.model.AddProductToWishlistResponse
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.CarouselProduct
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Web service API for Wishlists CRUD operations.
 */
internal interface WishlistsRestApi {
    /**
     * Add product/products to an existing wishlist
     * @param auth The authorization token
     * @param msUser The user session id
     * @param id The selected wishlist ID
     * @param body The products to be added into the wishlist
     */
    @POST("wishlists/{id}/products")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun addProductsToWishlist(
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String,
        @Path("id") id: String,
        @Body body: AddProductToWishlistRequestBody
    ): Call<AddProductToWishlistResponse>

    /**
     * Create new wishlist
     * @param shopName The shop name
     * @param auth The authorization token
     * @param msUser The user session id
     * @param wishlistsCreation The properties of the new wishlist
     */
    @POST("wishlists")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun createWishlist(
        @Header("shopName") shopName: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String,
        @Body wishlistsCreation: WishlistsCreationRequestBody
    ): Call<GetUserWishlistsResponse>

    /**
     * Deletes the given product from the selected wishlist
     * @param wishlistId The selected wishlist ID
     * @param articleGroupSku The product group SKU to be deleted
     * @param auth The authorization token
     * @param msUser The user session id
     */
    @DELETE("wishlists/{wishlistId}/products/{articleGroupSku}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun deleteProduct(
        @Path("wishlistId") wishlistId: String,
        @Path("articleGroupSku") articleGroupSku: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String
    ): Call<Unit>

    /**
     * Deletes the given sized product from the selected wishlist
     * @param wishlistId The selected wishlist ID
     * @param articleGroupSku The product group SKU
     * @param articleSku The SKU of the size
     * @param auth The authorization token
     * @param msUser The user session id
     */
    @DELETE("wishlists/{wishlistId}/products/{articleGroupSku}/sizes/{articleSku}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun deleteProductSize(
        @Path("wishlistId") wishlistId: String,
        @Path("articleGroupSku") articleGroupSku: String,
        @Path("articleSku") articleSku: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String
    ): Call<Unit>

    /**
     * Deletes the whole wishlist
     * @param wishlistId The selected wishlist ID
     * @param auth The authorization token
     * @param msUser The user session id
     */
    @DELETE("wishlists/{wishlistId}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun deleteWishlist(
        @Path("wishlistId") wishlistId: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String
    ): Call<Unit>

    /**
     * Retrieves the details of the wishlist
     * @param wishlistId The wishlist ID
     * @param auth The authorization token
     * @param msUser The user session id
     */
    @GET("wishlists/{wishlistId}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getWishlistById(
        @Path("wishlistId") wishlistId: String, @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String
    ): Call<Wishlist>

    /**
     * Retrieves all the wishlists for the provided user
     * @param auth The authorization token
     * @param msUser The user session id
     */
    @GET("wishlists")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/x-www-form-urlencoded")
    fun getWishlistsbyUser(
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String
    ): Call<GetUserWishlistsResponse>

    /**
     * The action=migration query is fixed in the path, so this posts to the same "wishlists"
     * endpoint as createWishlist but with that action set. Unlike createWishlist, the response is
     * the user's full wishlists response.
     */
    @POST("wishlists?action=migration")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun migrateWishlists(
        @Header("shopName") shopName: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String,
        @Body body: WishlistsCreationRequestBody
    ): Call<GetUserWishlistsResponse>

    /**
     * Sets the given product from the selected wishlist as Bought
     * @param wishlistId The selected wishlist ID
     * @param articleGroupSku The selected product
     * @param auth The authorization token
     * @param msUser The user session id
     * @param productBoughtBody The bought state of the product
     */
    @PATCH("wishlists/{wishlistId}/products/{articleGroupSku}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun setProductAsBought(
        @Path("wishlistId") wishlistId: String, @Path("articleGroupSku") articleGroupSku: String,
        @Header("Authorization") auth: String, @Header("userSessionId") msUser: String,
        @Body productBoughtBody: UpdateProductAsBoughtRequestBody
    ): Call<CarouselProduct>

    /**
     * Sets the given size for the product from the selected wishlist as Bought.
     * @param wishlistId The selected wishlist ID
     * @param articleGroupSku The selected product group sku
     * @param articleSku The selected size
     * @param auth The authorization token
     * @param msUser The user session id
     * @param productBoughtBody The bought state of the product
     */
    @PATCH("wishlists/{wishlistId}/products/{articleGroupSku}/sizes/{articleSku}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun setSizedProductAsBought(
        @Path("wishlistId") wishlistId: String, @Path("articleGroupSku") articleGroupSku: String,
        @Path("articleSku") articleSku: String, @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String, @Body productBoughtBody: UpdateProductAsBoughtRequestBody
    ): Call<CarouselProduct>

    /**
     * Updates the selected wishlist for sharing
     * @param wishlistId The selected wishlist ID
     * @param auth The authorization token
     * @param msUser The user session id
     * @param userProfile The share request data
     */
    @PATCH("wishlists/{wishlistId}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun updateWishlist(
        @Path("wishlistId") wishlistId: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String,
        @Body userProfile: ShareWishlistRequestBody
    ): Call<Wishlist>

    /**
     * Updates the title of a specific wishlist
     * @param wishlistId The selected wishlist ID
     * @param auth The authorization token
     * @param msUser The user session id
     * @param titleUpdate Contains the title property
     */
    @PATCH("wishlists/{wishlistId}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun updateWishlistTitle(
        @Path("wishlistId") wishlistId: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String,
        @Body titleUpdate: UpdateWishlistTitleRequestBody
    ): Call<Wishlist>

    /**
     * Updates the bought products state of the wishlist.
     * @param wishlistId The selected wishlist ID
     * @param auth The authorization token
     * @param msUser The user session id
     * @param boughtWishlistUpdate The bought products state of the wishlist
     */
    @PATCH("wishlists/{wishlistId}")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun updateWishlistBoughtProducts(
        @Path("wishlistId") wishlistId: String,
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String,
        @Body boughtWishlistUpdate: UpdateWishlistBoughtProductsRequestBody
    ): Call<Wishlist>

    /**
     * Updates the wishlists of the user
     * @param auth The authorization token
     * @param msUser The user session id
     * @param body The user session id update
     */
    @PATCH("wishlists")
    @Headers("Accept: application/vnd.mytoys.app.wishlists-1.0.0+json", "Content-Type: application/json")
    fun updateWishlists(
        @Header("Authorization") auth: String,
        @Header("userSessionId") msUser: String,
        @Body body: UpdateUserSessionIdBody
    ): Call<GetUserWishlistsResponse>
}
