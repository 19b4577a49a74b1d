/*
 * Refreshes a wishlist by passing it and the current user session to the wishlist repository. The
 * repository's result is returned, which may differ from the given wishlist.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class GetWishlistUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val wishlistsRepository: WishlistRepository,
    context: Context
) : Interactor<Wishlist, Wishlist>(context) {

    /**
     * Repository errors reach the caller as AppException, because nothing is caught here.
     */
    @Throws(AppException::class)
    override fun execute(input: Wishlist): Wishlist {
        return wishlistsRepository.updateWishlist(input, userRepository.getUserSession())
    }
}
