/*
 * Creates a new, empty wishlist for the current user session: execute builds a Wishlist with the
 * given title and type, stamped with the current time and no products, and returns whatever
 * createWishlist gives back.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import java.util.Date
import javax.inject.Inject

class CreateWishlistInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val wishlistsRepository: WishlistRepository,
    context: Context
) : SyncInteractor<CreateWishlistInteractor.CreateWishlistInput, Wishlist>(context) {
    override fun execute(input: CreateWishlistInput): Wishlist = wishlistsRepository.createWishlist(
        Wishlist(title = input.title, creationDate = Date(), type = input.type, products = emptyList()),
        userRepository.getUserSession()
    )

    /**
     * type falls back to STANDARD when the caller supplies only a title.
     */
    data class CreateWishlistInput(val title: String, val type: Wishlist.Type = Wishlist.Type.STANDARD)
}
