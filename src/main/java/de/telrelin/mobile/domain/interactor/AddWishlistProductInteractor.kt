/*
 * Adds one product to a wishlist. execute hands the input to addProductToWishlist, which builds a
 * WishlistProduct tagged with the configured shop's official name and fills in the SKUs and size
 * flag from the input. It then sends the product as a single-item list to the wishlist repository,
 * together with the current user session.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.WishlistProduct
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class AddWishlistProductInteractor @Inject constructor(
  private val wishlistsRepository: WishlistRepository,
  private val userRepository: UserRepository,
  private val applicationRepository: AppConfigRepository,
  context: Context
): Interactor<AddWishlistProductInteractor.WishlistAddInput, Unit>(context) {

    @Throws(AppException::class)
    override fun execute(input: WishlistAddInput) {
        addProductToWishlist(input)
    }

    @Throws(AppException::class)
    private fun addProductToWishlist(input: WishlistAddInput) {
        val shop = applicationRepository.getShop()
        val product = WishlistProduct(shop.officialName)
        product.articleGroupSku = input.articleGroupSku
        // A variant SKU equal to the group SKU is sent as null, e.g. group "A1" with article "A1"
        // stores only the group SKU.
        product.articleSku = if(input.articleGroupSku == input.articleSku) null else input.articleSku
        // size must be non-null here, because a null size throws NullPointerException before the
        // repository is called.
        product.isSize = input.size!!
        wishlistsRepository.addProductsToWishlist(input.listId, listOf(product), userRepository.getUserSession())
    }

    data class WishlistAddInput(
      val listId: String,
      val articleGroupSku: String,
      val articleSku: String?,
      val size: Boolean?,
      val addedFromPdp: Boolean
    ) {
        override fun toString(): String {
            return "Input(listId=$listId, articleGroupSku=$articleGroupSku, articleSku=$articleSku, isSize=$size, isAddedFromPdp=$addedFromPdp)"
        }
    }
}
