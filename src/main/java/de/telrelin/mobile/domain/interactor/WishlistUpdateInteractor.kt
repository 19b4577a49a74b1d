/*
 * Fetches the current state of a wishlist for the user's session and wraps it in a new
 * MutableLiveData. The fetch runs synchronously inside buildLiveData, so repository exceptions
 * surface before any LiveData is returned, and the single value is posted to the new LiveData.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class WishlistUpdateInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val wishlistsRepository: WishlistRepository,
    context: Context
) : BaseLiveDataUseCase<Wishlist, Wishlist>(context)  {

    @Throws(AppException::class)
    override fun buildLiveData(input: Wishlist): LiveData<Wishlist> {
        return MutableLiveData<Wishlist>().also {
            it.postValue(wishlistsRepository.fetchWishlist(input, userRepository.getUserSession()))
        }
    }
}
