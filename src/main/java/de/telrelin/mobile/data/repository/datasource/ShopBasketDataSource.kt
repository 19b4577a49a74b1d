/*
 * Sends four kinds of user requests to the backend: add to basket, add to wishlist, fetch user
 * info and update a media code. Each method builds a Retrofit client from RestClient with the
 * injected no-retry OkHttpClient and the inherited baseUrl. It sends the four session ids from
 * UserSessionData and runs the call synchronously with execute(). Results reach the caller in
 * three ways: basket and wishlist through callbacks, user info as a return value plus EventBus
 * posts, and media code updates only through tracking. Every outcome is logged to eventReporter as
 * a category, action and label triple.
 */
package de.telrelin.mobile.data.repository.datasource

import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import de.telrelin.mobile.data.model.user.AddToBasketResponse
import de.telrelin.mobile.data.repository.datasource.MediaCodeRequestBody
import de.telrelin.mobile.data.model.user.UserErrorResponse
import de.telrelin.mobile.data.model.user.UserRequestBody
import de.telrelin.mobile.data.model.user.WishlistRequestBody
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RestClient
import de.telrelin.mobile.data.restclient.UserRestApi
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.presentation.model.StringTriple
import de.telrelin.mobile.presentation.model.Wrapper
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named

/**
 * Stateless apart from its injected collaborators, so one instance can serve all four operations;
 * the Context parameter is not stored.
 */
class ShopBasketDataSource @Inject constructor(@param:Named("noRetries") private val client:
                                               OkHttpClient, private val eventReporter: FirebaseTracker,
                                               context: Context) : BaseDataSource() {

    fun addToBasket(shopName: String, userSessionData: UserSessionData, productSku: List<String>,
                    callback: AddToBasketCallback) {
        // The argument order is SKUs, then auth, client, session and user ids, and it must match
        // the UserRequestBody constructor.
        val addToBasketRequest = UserRequestBody(productSku,
                userSessionData.msAuth,
                userSessionData.msClient,
                userSessionData.msSession,
                userSessionData.msUser)

        val userApiClient: UserRestApi = RestClient.getUserApiClient(baseUrl, client)
        // The `!!` on the auth key sits outside the try, so a null key throws to the caller
        // instead of reaching the callback.
        val call: Call<AddToBasketResponse>? = userApiClient.addToBasket(shopName, BackendEnv.getEnvAuthKey()!!, addToBasketRequest)
        // Catches every Exception, including Jackson parse failures and anything thrown by
        // callback.onSuccess, so a failing success handler is followed by an onError call.
        try {
            if (call != null) {
                // execute() blocks the calling thread until the response or an I/O failure
                // arrives.
                val response = call.execute()
                if (response != null) {
                    val httpCode = response.code()
                    // Only 200 counts as success; other 2xx codes such as 201 or 204 take the
                    // error branch below.
                    if (httpCode == 200) {
                        if (response.body() != null) {
                            val body = response.body()
                            if (body != null) {
                                if (body.getResults() != null) {
                                    // Each value in the results map becomes one tracking event
                                    // label.
                                    for (trackingInfo in body.getResults().values) {
                                        eventReporter.logEvent("BASKET", "ADD", trackingInfo)
                                    }
                                }
                                callback.onSuccess(response.body())
                            } else {
                                callback.onError(AppException())
                                eventReporter.logEvent("BASKET", "ADD", "EMPTY")
                            }
                        } else {
                            callback.onError(AppException("empty Response"))
                            eventReporter.logEvent("BASKET", "ADD", "EMPTY")
                        }
                    } else {
                        // string() reads the OkHttp error body, which can be consumed only once.
                        // The text is then parsed into UserErrorResponse; error stays null if
                        // there is no body.
                        var error: UserErrorResponse? = null
                        val errorBodyData = response.errorBody()
                        val errorBody = errorBodyData?.string()
                        if (errorBodyData != null && errorBody != null) {
                            eventReporter.logEvent("BASKET", "ADD", "EMPTY")
                            error = jacksonObjectMapper().readValue(errorBody, UserErrorTypeReference())
                        }
                        // UNKNOWN remains unless the parsed results qualify below.
                        var type = AppException.Type.UNKNOWN
                        if (error != null && error.results != null) {
                            if (!error.results.isEmpty()) {
                                for (trackingInfo in error.results.values) {
                                    eventReporter.logEvent("BASKET", "ADD", trackingInfo ?: "")
                                }
                            } else {
                                // An empty results map is tracked by the HTTP status instead.
                                eventReporter.logEvent("BASKET", "ADD", httpCode.toString())
                            }
                            // products count as unavailable when every result is a 400 or 404
                            if (error.results.values.all { it == "400" || it == "404" }) {
                                // With results {a:"404"} the type is PRODUCT_NOT_AVAILABLE, and
                                // with {a:"400", b:"404"} it is PRODUCTS_NOT_AVAILABLE. With
                                // {a:"400", b:"500"} it stays UNKNOWN. An empty map also gives
                                // PRODUCTS_NOT_AVAILABLE, because all{} is true on an empty
                                // collection and its size is 0.
                                type = if (error.results.size == 1) AppException.Type.PRODUCT_NOT_AVAILABLE else AppException.Type.PRODUCTS_NOT_AVAILABLE
                            }
                        }
                        callback.onError(AppException(type, "HTTP CODE:$httpCode"))
                    }
                } else {
                    callback.onError(AppException("Empty response"))
                }
            } else {
                // A null Call is reported to tracking with the TIMEOUT label.
                callback.onError(AppException())
                eventReporter.logEvent("BASKET", "ADD", "TIMEOUT")
            }
        } catch (e: Exception) {
            callback.onError(AppException(e))
            reportError(eventReporter, e, "BASKET", "ADD")
        }
    }

    /**
     * The status code is logged for every response before branching. Only IOException is caught,
     * so other exceptions from the call reach the caller.
     */
    fun addToWishlist(shopName: String, productSku: String, userSessionData: UserSessionData, callback: WishlistCallback) {
        val addToWishListRequest = WishlistRequestBody(productSku,
                userSessionData.msAuth,
                userSessionData.msClient,
                userSessionData.msSession,
                userSessionData.msUser)
        val userApiClient = RestClient.getUserApiClient(baseUrl, client)
        val call = userApiClient.addToWishList(shopName, BackendEnv.getEnvAuthKey()!!, addToWishListRequest)
        try {
            val response = call.execute()
            if (response != null) {
                val httpCode = response.code()
                eventReporter.logEvent("WISHLIST", "ADD", httpCode.toString())
                if (httpCode == 200) {
                    callback.onSuccess()
                } else {
                    callback.onError(AppException("HTTP CODE:$httpCode"))
                }
            } else {
                callback.onError(AppException("Empty response"))
                eventReporter.logEvent("WISHLIST", "ADD", "EMPTY")
            }
        } catch (e: IOException) {
            callback.onError(AppException(e))
            reportError(eventReporter, e, "WISHLIST", "ADD")
        }
    }

    /**
     * Unlike the other methods, this one returns its result and signals failure by throwing
     * AppException of type USER_INFO_FAILED on every failure path.
     */
    @Throws(AppException::class)
    fun getUserInfo(shop: Shop, userSessionData: UserSessionData): UserInfo? {
        val userApiClient = RestClient.getUserApiClient(baseUrl, client)
        // The session ids and auth key travel as request headers here, not in a JSON body.
        val headers: MutableMap<String, String> = HashMap()
        headers["shopName"] = shop.shopName
        headers["Authorization"] = BackendEnv.getEnvAuthKey()!!
        headers["userSessionId"] = userSessionData.msUser
        headers["authSessionId"] = userSessionData.msAuth
        headers["clientSessionId"] = userSessionData.msClient
        headers["sessionId"] = userSessionData.msSession

        val call = userApiClient.getUserInfo(headers)
        try {
            val response = call.execute()
            if (response != null) {
                val httpCode = response.code()
                eventReporter.logEvent("HEADER_INFOS", "GET", httpCode.toString())
                if (httpCode == 200) {
                    // Subscribers get the body, which may be null, wrapped with the status code as
                    // a string.
                    EventBus.getDefault().post(Wrapper<Any?>(response.body(), httpCode.toString()))
                    return response.body()
                } else {
                    // A non-200 result is posted on EventBus instead of going to eventReporter.
                    EventBus.getDefault().post(StringTriple("HEADER_INFOS", "GET", httpCode.toString()))
                    throw AppException(AppException.Type.USER_INFO_FAILED, "HTTP CODE:$httpCode")
                }
            } else {
                eventReporter.logEvent("HEADER_INFOS", "GET", "EMPTY")
                throw AppException(AppException.Type.USER_INFO_FAILED, "Empty response")
            }
        } catch (e: IOException) {
            reportError(eventReporter, e, "HEADER_INFOS", "GET")
            throw AppException(AppException.Type.USER_INFO_FAILED, e)
        }
    }

    /**
     * Fire-and-forget: no result or error reaches the caller, and the outcome is visible only in
     * tracking. A null mediaCodeValue is passed through unchanged.
     */
    fun updateMediaCode(shopName: String, mediaCode: String, mediaCodeValue: String?, userSessionData: UserSessionData) {
        val mediaCodeRequestBody = MediaCodeRequestBody(mediaCode,
                mediaCodeValue,
                userSessionData.msAuth,
                userSessionData.msClient,
                userSessionData.msSession,
                userSessionData.msUser)
        val userApiClient = RestClient.getUserApiClient(baseUrl, client)
        val call = userApiClient.updateMediaCode(shopName, BackendEnv.getEnvAuthKey()!!, mediaCodeRequestBody)
        try {
            val response = call.execute()
            if (response != null) {
                val httpCode = response.code()
                eventReporter.logEvent("MEDIA_CODE_UPDATE", "PATCH", httpCode.toString())
            } else {
                eventReporter.logEvent("MEDIA_CODE_UPDATE", "PATCH", "EMPTY")
            }
        } catch (e: IOException) {
            reportError(eventReporter, e, "MEDIA_CODE_UPDATE", "PATCH")
        }
    }

    /**
     * Invoked synchronously on the thread that called addToBasket.
     */
    interface AddToBasketCallback {
        fun onSuccess(response: AddToBasketResponse?)
        fun onError(exception: AppException?)
    }

    interface WishlistCallback {
        fun onSuccess()
        fun onError(exception: AppException?)
    }

    /**
     * The anonymous subclass keeps the generic type UserErrorResponse available to Jackson at
     * runtime.
     */
    class UserErrorTypeReference : TypeReference<UserErrorResponse?>()
}
