/*
 * Wraps the wishlist backend's REST endpoints as blocking calls that return domain objects or
 * throw AppException. Each method builds a WishlistsRestApi from RestClient with baseUrl and the
 * injected client, then reads the environment auth key. It issues one call that names the user by
 * msUser and runs it synchronously with execute(). Every response that arrives has its status code
 * logged through eventReporter as a WISHLIST event with an action label. Accepted codes yield the
 * parsed body or nothing, while any other code, a missing body or a thrown exception goes to
 * reportError and is rethrown as AppException. The class keeps no state between calls beyond its
 * two constructor-supplied collaborators, so the methods need no particular calling order.
 */
package de.telrelin.mobile.data.repository.datasource

import android.content.Context

import de.telrelin.mobile.data.model.wishlist.AddProductToWishlistRequestBody
import de.telrelin.mobile.data.model.wishlist.ShareWishlistRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateProductAsBoughtRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateUserSessionIdBody
import de.telrelin.mobile.data.model.wishlist.UpdateWishlistBoughtProductsRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateWishlistTitleRequestBody
import de.telrelin.mobile.data.model.wishlist.WishlistCreationRequestBody
import de.telrelin.mobile.data.model.wishlist.WishlistProductRequest
import de.telrelin.mobile.data.model.wishlist.WishlistsCreationRequestBody
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RestClient
import de.telrelin.mobile.data.restclient.WishlistsRestApi
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.AddProductToWishlistResponse
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.WishlistProduct
import de.telrelin.mobile.domain.model.user.UserSessionData

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

class WishlistDataSource @Inject constructor(
    @Named("noRetries") client: OkHttpClient,
    eventReporter: FirebaseTracker,
    context: Context
) : BaseDataSource() {

    /**
     * Passed to RestClient.getWishlistsRestApi at the start of every method, so each request asks
     * RestClient for an API object instead of caching one in this class.
     */
    private val noRetryClient = client
    /**
     * Receives one logEvent per response that reaches a status code, plus the reportError calls
     * made on failures.
     */
    private val eventReporter = eventReporter

    /**
     * Returns the wishlists of userSessionData.msUser. Only 200 counts as success, and the body's
     * wishlists list is returned as is, so an empty list is a valid result and not an error.
     */
    fun getWishlists(userSessionData: UserSessionData): List<Wishlist> {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        // Precondition for every method: getEnvAuthKey must return non-null. A null makes the !!
        // throw a NullPointerException outside the try block, so that case is neither reported nor
        // wrapped in AppException.
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient.getWishlistsbyUser(authToken!!, userSessionData.msUser)
        try {
            // execute() blocks the calling thread until the response or a failure arrives, so
            // callers must run this off the Android main thread.
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            // Logged before the status check so that failing codes are tracked too, not just
            // successful ones.
            eventReporter.logEvent("WISHLIST", "GET", responseCode.toString())
            if (responseCode == 200) {
                val body = response.body() ?: throw AppException("Empty body")
                return body.wishlists
            } else {
                // This throw happens inside the try, so the catch below also receives it. Callers
                // therefore get a new AppException whose cause is this one.
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "GET")
                })
            }
        } catch (e: Exception) {
            // Any exception ends here, including I/O and parsing failures raised by execute(). It
            // is reported with the GET label and wrapped, so callers only have to handle
            // AppException.
            reportError(eventReporter, e, "WISHLIST", "GET")
            throw AppException(e)
        }
    }

    /**
     * Fetches one wishlist by id for the given user. Success needs both a 200 code and a non-null
     * body, and that body is itself the returned Wishlist.
     */
    fun getWishlistById(id: String, userSessionData: UserSessionData): Wishlist {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .getWishlistById(id, authToken!!, userSessionData.msUser)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "GET_BY_ID",
                responseCode.toString()
            )
            if (responseCode == 200) {
                return response.body() ?: throw AppException("Empty body")
            } else {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "GET_BY_ID")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "GET_BY_ID")
            throw AppException(e)
        }
    }

    /**
     * Sends one wishlist in the same list-shaped body that migrateWishlists uses and returns the
     * first wishlist in the response. The URL uses shop.shopName, while every product is tagged
     * with shop.officialName.
     */
    fun createWishlist(shop: Shop, wishlist: Wishlist, userSessionData: UserSessionData): Wishlist {
        // Only the two SKUs of each product are sent, and all other product fields are dropped.
        // For example, a wishlist with two products becomes two WishlistProductRequest entries
        // that share the same shopName.
        val products = wishlist.products.map {
            WishlistProductRequest(
                articleGroupSku = it.articleGroupSku,
                articleSku = it.articleSku,
                shopName = shop.officialName
            )
        }
        // Only the title and products are set here, so the wishlist's type and creationDate are
        // not sent and the WishlistCreationRequestBody defaults fill those parameters.
        val requestBody = WishlistsCreationRequestBody(
            listOf(
                WishlistCreationRequestBody(
                    wishlist.title,
                    products = products,
                )
            )
        )
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .createWishlist(shop.shopName, authToken!!, userSessionData.msUser, requestBody)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "POST",
                responseCode.toString()
            )
            // 201 and 200 are handled identically. If the response holds an empty wishlists list,
            // get(0) throws IndexOutOfBoundsException, and the catch wraps that as AppException.
            return when (responseCode) {
                201 -> response.body()?.wishlists?.get(0) ?: throw AppException("Empty body")
                200 -> response.body()?.wishlists?.get(0) ?: throw AppException("Empty body")
                else -> throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "POST")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "POST")
            throw AppException(e)
        }
    }

    /**
     * Uploads several wishlists in one request and returns the lists the server sends back. For
     * example, [USER "Gifts", STANDARD "Shoes"] goes out as two STANDARD lists, each keeping its
     * own title, creationDate and products.
     */
    fun migrateWishlists(shop: Shop, wishlists: List<Wishlist>, userSessionData: UserSessionData): List<Wishlist> {
        val requestBody = WishlistsCreationRequestBody(
            wishlists.map { wishList ->
                WishlistCreationRequestBody(
                    wishList.title,
                    // USER lists are sent as STANDARD lists
                    if (wishList.type == Wishlist.Type.USER) {
                        Wishlist.Type.STANDARD
                    } else {
                        wishList.type
                    },
                    wishList.creationDate,
                    wishList.products.map { product ->
                            WishlistProductRequest(
                                articleGroupSku = product.articleGroupSku,
                                articleSku = product.articleSku,
                                shopName = shop.officialName
                            )
                    }
                )
            }
        )
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .migrateWishlists(shop.shopName, authToken!!, userSessionData.msUser, requestBody)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "POST",
                responseCode.toString()
            )
            // Both success codes need a non-null wishlists list, and the error message carries the
            // code, for example "Empty body with status code 201".
            return when (responseCode) {
                201 -> response.body()?.wishlists
                        ?: throw AppException("Empty body with status code $responseCode")
                200 -> response.body()?.wishlists
                        ?: throw AppException("Empty body with status code $responseCode")
                else -> throw(AppException("HTTP CODE: " + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "POST")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "POST")
            // Unlike the other methods, an AppException is rethrown unchanged, so the "Empty body"
            // or "HTTP CODE" message reaches the caller directly rather than as a cause. Any other
            // exception is wrapped.
            throw if (e !is AppException) AppException(e) else e
        }
    }

    /**
     * Asks the backend to reassign wishlists from one session user to another. The old msUser goes
     * in the request's user argument, and the new msUser travels in the body.
     */
    fun updateUserSessionId(oldUserSessionData: UserSessionData, newUserSessionData: UserSessionData): List<Wishlist> {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authKey = BackendEnv.getEnvAuthKey()
        val requestBody = UpdateUserSessionIdBody(newUserSessionData.msUser)
        val call = restClient.updateWishlists(authKey!!, oldUserSessionData.msUser, requestBody)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "PATCH_MIGRATE",
                responseCode.toString()
            )
            // 204 gives an empty list. A 200 with no body, or with null wishlists, also gives an
            // empty list, so a missing body is not an error here as it is in the other methods.
            return when (responseCode) {
                204 -> emptyList()
                200 -> response.body()?.wishlists ?: emptyList()
                else -> throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "GET")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "DELETE_PRODUCT_SIZE")
            throw AppException(e)
        }
    }

    /**
     * Deletes wishlist id and reads no body. Only 204 counts as success, so any other code, 200
     * included, ends in AppException.
     */
    fun deleteWishlist(id: String, userSessionData: UserSessionData) {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .deleteWishlist(id, authToken!!, userSessionData.msUser)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "DELETE",
                responseCode.toString()
            )
            if (responseCode != 204) {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "DELETE")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "DELETE")
            throw AppException(e)
        }
    }

    /**
     * Removes the product group articleGroupSku from wishlist id. Both 200 and 204 are accepted,
     * and any response body is ignored.
     */
    fun deleteProduct(id: String, articleGroupSku: String, userSessionData: UserSessionData) {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .deleteProduct(id, articleGroupSku, authToken!!, userSessionData.msUser)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "DELETE_PRODUCT",
                responseCode.toString()
            )
            if (responseCode != 200 && responseCode != 204) {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "DELETE_PRODUCT")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "DELETE_PRODUCT")
            throw AppException(e)
        }
    }

    /**
     * Same contract as deleteProduct, but the request also names articleSku, so it targets one
     * size within the articleGroupSku group.
     */
    fun deleteProductSize(id: String, articleGroupSku: String, articleSku: String, userSessionData: UserSessionData) {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .deleteProductSize(
                id,
                articleGroupSku,
                articleSku,
                authToken!!,
                userSessionData.msUser
            )
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "DELETE_PRODUCT_SIZE",
                responseCode.toString()
            )
            if (responseCode != 200 && responseCode != 204) {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "DELETE_PRODUCT_SIZE")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "DELETE_PRODUCT_SIZE")
            throw AppException(e)
        }
    }

    /**
     * Sends the share settings through the general updateWishlist endpoint and returns the
     * wishlist from a 200 response. Any other code, or an empty body, ends in AppException.
     */
    fun shareWishlist(id: String, body: ShareWishlistRequestBody, userSessionData: UserSessionData): Wishlist {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .updateWishlist(id, authToken!!, userSessionData.msUser, body)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "PATCH_SHARED",
                responseCode.toString()
            )
            if (responseCode == 200) {
                return response.body() ?: throw AppException("Empty body")
            } else {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "PATCH_SHARED")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "PATCH_SHARED")
            throw AppException(e)
        }
    }

    /**
     * Marks one product as bought by sending a body with bought = true, and returns the updated
     * product as a CarouselProduct.
     */
    fun setProductAsBought(id: String, articleGroupSku: String, sizeSku: String?, userSessionData: UserSessionData): CarouselProduct {
        val productBody = UpdateProductAsBoughtRequestBody(bought = true)
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        // Here the auth key is unwrapped once, before the endpoint is chosen, so a null key fails
        // before either call is built.
        val authToken = BackendEnv.getEnvAuthKey()!!
        // Uses the sized endpoint only when sizeSku is non-empty and differs from articleGroupSku.
        // With articleGroupSku "A1", a sizeSku of null, "" or "A1" takes the plain endpoint, while
        // "A1-42" takes the sized one.
        val call = if (!sizeSku.isNullOrEmpty() && sizeSku != articleGroupSku) {
            restClient.setSizedProductAsBought(
                id,
                articleGroupSku,
                sizeSku,
                authToken,
                userSessionData.msUser,
                productBody
            )
        } else {
            restClient.setProductAsBought(
                id,
                articleGroupSku,
                authToken,
                userSessionData.msUser,
                productBody
            )
        }
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "PATCH_BOUGTH_PRODUCTS",
                responseCode.toString()
            )
            // Only 200 with a non-null body succeeds. The action label is shared with
            // updateBoughtProducts, so tracking cannot tell these two calls apart.
            return when (responseCode) {
                200 -> response.body() ?: throw AppException("Empty body")
                else -> throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "PATCH_BOUGTH_PRODUCTS")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "PATCH_BOUGTH_PRODUCTS")
            throw AppException(e)
        }
    }

    /**
     * Sends the new title body for wishlist id and returns the updated Wishlist. Only a 200 with a
     * non-null body counts as success.
     */
    fun updateWishlistTitle(id: String, body: UpdateWishlistTitleRequestBody, userSessionData: UserSessionData): Wishlist {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .updateWishlistTitle(id, authToken!!, userSessionData.msUser, body)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "PATCH_TITLE",
                responseCode.toString()
            )
            if (responseCode == 200) {
                return response.body() ?: throw AppException("Empty body")
            } else {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "PATCH_TITLE")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "PATCH_TITLE")
            throw AppException(e)
        }
    }

    /**
     * Adds the given products to wishlist id. The domain WishlistProduct objects go into the
     * request body unchanged, unlike createWishlist, which maps each product to SKU-only requests.
     */
    fun addProducts(currentUserSessionData: UserSessionData, id: String, products: List<WishlistProduct>): AddProductToWishlistResponse {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val body = AddProductToWishlistRequestBody(products = products)
        val authToken = BackendEnv.getEnvAuthKey()
        // In this call the auth key and msUser come before the wishlist id, which is the reverse
        // of the argument order the other endpoints use.
        val call = restClient.addProductsToWishlist(authToken!!, currentUserSessionData.msUser, id, body)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "ADD",
                responseCode.toString()
            )
            // Success is 200 with a body. That body is an AddProductToWishlistResponse, not the
            // whole Wishlist.
            if (responseCode == 200) {
                return response.body() ?: throw AppException("Empty body")
            } else {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "ADD")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "ADD")
            throw AppException(e)
        }
    }

    /**
     * Sends the caller-built bought-products body for wishlist id and returns the whole updated
     * Wishlist. Only 200 counts as success.
     */
    fun updateBoughtProducts(id: String, body: UpdateWishlistBoughtProductsRequestBody, userSessionData: UserSessionData): Wishlist {
        val restClient: WishlistsRestApi = RestClient.getWishlistsRestApi(baseUrl, noRetryClient)
        val authToken = BackendEnv.getEnvAuthKey()
        val call = restClient
            .updateWishlistBoughtProducts(id, authToken!!, userSessionData.msUser, body)
        try {
            val response = call.execute() ?: throw AppException("Empty response")
            val responseCode = response.code()
            eventReporter.logEvent(
                "WISHLIST",
                "PATCH_BOUGTH_PRODUCTS",
                responseCode.toString()
            )
            if (responseCode == 200) {
                return response.body() ?: throw AppException("Empty body")
            } else {
                throw(AppException("HTTP CODE:" + responseCode).also {
                    reportError(eventReporter, it, "WISHLIST", "PATCH_BOUGTH_PRODUCTS")
                })
            }
        } catch (e: Exception) {
            reportError(eventReporter, e, "WISHLIST", "PATCH_BOUGTH_PRODUCTS")
            throw AppException(e)
        }
    }
}
