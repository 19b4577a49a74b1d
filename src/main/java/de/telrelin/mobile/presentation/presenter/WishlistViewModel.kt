/*
 * Holds wishlist screen state: the wishlist list, a loading flag, an authentication flag and a
 * stream of user-facing messages, each fed by observing a use case's LiveData through
 * MediatorLiveData. refresh reloads the wishlists and then the user info. Creating a wishlist goes
 * to its use case without watching the result, so the list only changes on a later load.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.R
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor
import de.telrelin.mobile.domain.interactor.UserInfoInteractor
import de.telrelin.mobile.domain.interactor.WishlistsInteractor
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.presentation.model.Message
import javax.inject.Inject

class WishlistViewModel @Inject constructor(
    private val logger: Logger,
    private val getAppConfigInteractor: AppConfigInteractor,
    private val getWishlistsUseCase: WishlistsInteractor,
    private val createWishlistUseCase: CreateWishlistInteractor,
    private val getUserInfoInteractor: UserInfoInteractor
) : ViewModel() {

    val wishlists = MediatorLiveData<List<Wishlist>>()

    val loading = MutableLiveData<Boolean>()
    private val messages: MediatorLiveData<Message> by lazy { MediatorLiveData<Message>() }
    val authenticated = MediatorLiveData<Boolean>()

    fun loadAuthentication() {
        authenticated.addSource(this.getUserInfoInteractor.executeLiveData(UserInfoInteractor.UserInfoInput(false))) {
            // A null user info value or null user counts as not authenticated; a failure is only
            // logged and leaves the previous value in place.
            if (it is Result.Success) authenticated.value = it.value?.user?.isAuthenticated ?: false
            else if (it is Result.Failure) logger.logInfo("Error retrieving user info.", it.error)
        }
    }

    fun loadWishlists() {
        // Set before the source is attached and cleared on every emission of that source, whatever
        // its result type, so the flag drops on the first value received.
        loading.value = true
        wishlists.addSource(getWishlistsUseCase(WishlistsInteractor.Input(false))) {
            if (it is Result.Success) wishlists.value = it.value
            else if (it is Result.Failure) {
                // On failure the last list stays in place and an error message is emitted for the
                // UI to show.
                messages.value =
                    Message(R.string.error_updating_wishlist, R.color.toast_error_bg, -1)
                logger.logDebug("Error retrieving wishlists.", it.error)
            }
            loading.value = false
        }
    }

    fun createWishlist(title: String) {
        createWishlistUseCase.executeLiveData(
            CreateWishlistInteractor.CreateWishlistInput(title)
        )
    }

    fun refresh() {
        loadWishlists()
        loadAuthentication()
    }

    fun getMessageSource(): MediatorLiveData<Message> {
        return messages
    }

}
