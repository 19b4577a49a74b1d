/*
 * Produces wishlists as a Result stream whose Success values come only from the repository's
 * wishlist cache, while a refresh starts once a user session exists. whenUserReady supplies that
 * session, either immediately or after the login state first turns true. The refresh then runs on
 * uiExecutor, and only its failure is posted directly.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.Retry
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.TrackingRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import java.util.Date
import javax.inject.Inject

/**
 * Gets [List] of [Wishlist]s returned as [Result].
 */
class WishlistsInteractor @Inject constructor(
    private val wishlistsRepository: WishlistRepository,
    private val userRepository: UserRepository,
    private val trackingRepository: TrackingRepository,
    context: Context
) : LiveDataUseCase<WishlistsInteractor.Input, Result<List<Wishlist>, AppException>>(context) {

    override fun perform(input: Input): LiveData<Result<List<Wishlist>, AppException>> {
        val wishlists = MediatorLiveData<Result<List<Wishlist>, AppException>>()
        // The refresh's return value is not used; only the cache source below emits Success.
        whenUserReady { userSessionData ->
            AppComponent.get(context).uiExecutor.execute {
                try {
                    Retry.retry(3, 5000) {
                        wishlistsRepository.observeWishlists(userSessionData, false)
                    }

                } catch (throwable: Throwable) {
                    // If Retry.retry still throws, the error is logged and posted as Failure, and
                    // a later cache emission can replace it with Success.
                    trackingRepository.logError(throwable)
                    wishlists.postValue(Result.Failure(AppException(throwable)))
                }
            }
        }
        wishlists.addSource(wishlistsRepository.observeWishlistsCache()) { result ->
            var list = result
            // With returnCheckoutWishlist set, each emission appends a new CHECKOUT-type Wishlist
            // with no products after the cached ones.
            if (input.returnCheckoutWishlist) list = list + createCheckoutWishlist()
            wishlists.postValue(Result.Success(list))
        }
        return wishlists
    }

    /**
     * Notifies when [UserSessionData] are available.
     */
    private fun whenUserReady(onReady: (userSessionData: UserSessionData) -> Unit) {
        val userSession = userRepository.getUserSession()
        // With an existing session, onReady runs synchronously on the caller's thread.
        if (!userSession.isNewUser()) {
            onReady(userSession)
        } else {
            val observer = userRepository.observeLoginState()
            // observeForever must be called on the main thread. The observer removes itself on the
            // first true value so onReady runs once, and it stays registered if login never turns
            // true.
            observer.observeForever(object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    if (t == true) {
                        observer.removeObserver(this)
                        onReady(userRepository.getUserSession())
                    }
                }
            })
        }
    }

    companion object {
        private fun createCheckoutWishlist() = Wishlist(0, "", Date(), Wishlist.Type.CHECKOUT, emptyList(), "0")
    }

    data class Input(val returnCheckoutWishlist: Boolean)

}
