/*
 * Backs the user repository by combining a network source for basket, wishlist, user info and
 * media-code calls with a local wishlist store, a cached user-info source, the config source for
 * shop and environment, and the session repository. Both add operations reject a new-user session
 * before any request. On success they re-fetch user info, cache it and report an article count
 * through notifyBasketResult. getUserInfo fills the cache on demand and always returns the cached
 * LiveData.
 */
package de.telrelin.mobile.data.repository

import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.model.user.AddToBasketResponse
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.ShopBasketDataSource
import de.telrelin.mobile.data.repository.datasource.UserInfoDataSource
import de.telrelin.mobile.data.repository.datasource.WishlistLocalDataSource
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.exceptions.AppException.Type.USER_INFO_FAILED
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.app.UserInfoChange
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject

class UserRepository @Inject constructor(private val userNetworkDataSource: ShopBasketDataSource,
                                         private val userLocalDatasource: WishlistLocalDataSource,
                                         private val userCachedDataSource: UserInfoDataSource,
                                         private val applicationLocalDatasource: LocalConfigDataSource,
                                         private val cookiesRepository: UserSessionRepository): de.telrelin.mobile.domain.repository.UserRepository {

    /**
     * Sets the network base URL from the stored ALL-microservice environment config before any
     * request can be made.
     */
    init {
        val microserviceEnvConfig = applicationLocalDatasource.getEnvironmentConfig(BackendEnv.Microservice.ALL)
        userNetworkDataSource.setBaseUrl(microserviceEnvConfig.baseUrl)
    }

    override fun getUserSession(): UserSessionData{
        return cookiesRepository.getUserSession()
    }

    override fun addToBasket(sku: String, callback: de.telrelin.mobile.domain.repository.UserRepository.AddToBasketCallback) {
        // A new user gets the error callback only and no request is sent.
        if (getUserSession().isNewUser()) { callback.onError(AppException(USER_INFO_FAILED)); return }
        // Sends the sku through the network source's wishlist call; success then reports the
        // notepad count, not the basket count.
        userNetworkDataSource.addToWishlist(applicationLocalDatasource.getShop().shopName, sku, getUserSession(), object: ShopBasketDataSource.WishlistCallback {
            override fun onError(exception: AppException?) {
                callback.onError(exception)
            }

            override fun onSuccess() {
                // Reads the session again at callback time instead of reusing the one checked
                // above.
                notifyBasketResult(callback, data = getUserSession(), count = UserInfo.Count.WISHLIST)
            }
        })
    }

    @Throws(AppException::class)
    override fun fetchUserInfo(userSessionData: UserSessionData): UserInfo {
        val info = userNetworkDataSource.getUserInfo(applicationLocalDatasource.getShop(), userSessionData)
        // Turns a null network result into an AppException, so callers always get a non-null
        // UserInfo or an exception.
        return info ?: throw AppException("Empty UserInfo")
    }

    override fun setUserPreference(mediaCode: String, originUrl: String?) {
        val microserviceEnvConfig = applicationLocalDatasource.getEnvironmentConfig(BackendEnv.Microservice.ALL)
        // The base URL is re-read from the stored config before each update, so it uses any
        // environment config saved since construction.
        userNetworkDataSource.setBaseUrl(microserviceEnvConfig.baseUrl)
        userNetworkDataSource.updateMediaCode(applicationLocalDatasource.getShop().name, mediaCode, originUrl, getUserSession())
    }

    override fun getWishlists(): List<Wishlist> = userLocalDatasource.getWishlists()

    /**
     * Sets the cached authenticated flag to true whenever the current session is not a new user.
     */
    override fun logout() = userCachedDataSource.setAuthenticated(!getUserSession().isNewUser())

    override fun getCurrentSession() = userCachedDataSource.getUserSession()

    override fun observeUserInfoChanges(): LiveData<UserInfoChange> {
        return userCachedDataSource.getUserInfoChange()
    }

    override fun observeLoginState(): LiveData<Boolean> {
        return userCachedDataSource.getAuthenticated()
    }

    override fun refreshSession() = userLocalDatasource.clearWishlists()

    override fun addProductsToBasket(sku: List<String>, callback: de.telrelin.mobile.domain.repository.UserRepository.AddToBasketCallback) {
        if (getUserSession().isNewUser()) { callback.onError(AppException(USER_INFO_FAILED)); return }
        userNetworkDataSource.addToBasket(applicationLocalDatasource.getShop().shopName, getUserSession(), sku, object : ShopBasketDataSource.AddToBasketCallback{
            override fun onError(exception: AppException?) {
                callback.onError(exception)
            }

            override fun onSuccess(response: AddToBasketResponse?) {
                // A success without a response body is reported as an error with a default
                // AppException.
                if (response != null) {
                    notifyBasketResult(callback, response, getUserSession(), UserInfo.Count.BASKET)
                }else{
                    callback.onError(AppException())
                }
            }
        }
        )
    }

    @Throws(AppException::class)
    override fun getUserInfo(refresh: Boolean, data: UserSessionData?): LiveData<UserInfo?> {
        val userSession: UserSessionData = data ?: getUserSession()
        // A new-user session caches an empty UserInfo without any network call.
        if (userSession.isNewUser()){
            userCachedDataSource.updateUserInfo(UserInfo())
        } else if (refresh || userCachedDataSource.getUserInfo().value == null) {
            val info = userNetworkDataSource.getUserInfo(applicationLocalDatasource.getShop(), userSession)
            // A null result leaves the cached value as it was.
            if (info != null) {
                userCachedDataSource.updateUserInfo(info)
                // The session is stored as current only when the fetched user is authenticated.
                if (info.user?.isAuthenticated == true) userCachedDataSource.setUserSession(userSession)
            }
        }
        return userCachedDataSource.getUserInfo()
    }

    /**
     * Fetches fresh user info after a successful add. If the info or its basket is missing,
     * onError gets USER_INFO_FAILED, even for the wishlist count. Otherwise it caches the info and
     * reports the basket or notepad article count, with a missing count reported as 0. The
     * response is forwarded only for BASKET. Only an AppException from the fetch is routed to
     * onError.
     */
    private fun notifyBasketResult(callback: de.telrelin.mobile.domain.repository.UserRepository.AddToBasketCallback, response: AddToBasketResponse? = null, data: UserSessionData, count: UserInfo.Count){
        try{
            val info = userNetworkDataSource.getUserInfo(applicationLocalDatasource.getShop(), data)
            if(info == null || info.basket == null){
                callback.onError(AppException(USER_INFO_FAILED))
            }else {
                userCachedDataSource.updateUserInfo(info)
                when (count) {
                    UserInfo.Count.BASKET -> {
                        callback.onAdded(info.basket?.articleCount ?: 0, response)
                    }
                    UserInfo.Count.WISHLIST -> {
                        callback.onAdded(info.notepad?.articleCount ?: 0, null)
                    }
                }
            }
        }catch (exception: AppException){
            callback.onError(exception)
        }
    }
}
