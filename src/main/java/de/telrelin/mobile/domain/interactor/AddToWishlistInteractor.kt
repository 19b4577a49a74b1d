/*
 * Adds a product to a wishlist for the current user session: execute delegates to addToWishlist,
 * which hands the input's wishlist and product to the wishlist repository. Exceptions from either
 * repository are not caught here.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class AddToWishlistInteractor @Inject constructor(val userRepository: UserRepository,
                                                  val wishlistsRepository: WishlistRepository,
                                                  context: Context) : Interactor<AddToWishlistInteractor.AddToWishlistInput, Unit>(context) {

    @Throws(AppException::class)
    override fun execute(input: AddToWishlistInput) {
        addToWishlist(input)
    }

    @Throws(AppException::class)
    fun addToWishlist(input: AddToWishlistInput) {
        // The session is fetched on every call, so each addition uses whatever session the user
        // repository holds at that moment.
        wishlistsRepository.addProductToWishlist(input.wishlist, input.product, userRepository.getUserSession())
    }

    data class AddToWishlistInput(val wishlist: Wishlist, val product: CarouselProduct)
}
