/*
 * Passes the input string and the current user session to the wishlist repository's
 * removeWishlist, and gives no output value. The session is read from the user repository on every
 * execute.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class WishlistAddUseCase @Inject constructor(
    private val wishlistsRepository: WishlistRepository,
    private val userRepository: UserRepository,
    context: Context
) : Interactor<String, Unit>(context) {

    override fun execute(input: String) {
        wishlistsRepository.removeWishlist(input, userRepository.getUserSession())
    }
}
