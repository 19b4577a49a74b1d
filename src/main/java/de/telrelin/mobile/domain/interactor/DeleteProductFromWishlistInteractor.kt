/*
 * Runs as an Interactor whose execute takes an Input and returns nothing. The Input names the
 * wishlist id, the article group and an optional article SKU. The interactor reads the user
 * session, asks the wishlist repository to delete the item, and then calls getUserInfo.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

/**
 * Deletes a product, or one of its sizes, from a wishlist.
 */
class DeleteProductFromWishlistInteractor @Inject constructor(
    private val wishlistsRepository: WishlistRepository,
    val userRepository: UserRepository,
    context: Context
) : Interactor<DeleteProductFromWishlistInteractor.Input, Unit>(context) {

    /**
     * articleSku is nullable and goes to the repository as given, null included.
     */
    data class Input(val id: String, val articleGroupSku: String, val articleSku: String?)

    @Throws(AppException::class)
    override fun execute(input: Input) {
        deleteProductFromWishlist(input)
    }

    @Throws(AppException::class)
    private fun deleteProductFromWishlist(input: Input) {
        // The session is read first because the repository call needs it; any AppException from
        // either call reaches the caller.
        val userSession = userRepository.getUserSession()
        wishlistsRepository.deleteProductFromWishlist(input.id, input.articleGroupSku, input.articleSku, userSession)
        // The result is discarded; the call is made for its effect after the wishlist change, with
        // false as its argument.
        userRepository.getUserInfo(false, null)
    }

}
