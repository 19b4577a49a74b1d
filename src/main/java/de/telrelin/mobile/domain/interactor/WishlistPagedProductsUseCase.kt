/*
 * execute makes three repository calls in order: the session, then the wishlist read by id with
 * that session, then the products paged in by SKU. A mapping function runs on each paged product
 * and copies isBought from the wishlist item it matches. The result pairs the fetched wishlist
 * with the paged LiveData, or with null when there is nothing to page.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.repository.ProductRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

/**
 * Fetches one wishlist fresh from the repository and pages in its products, each marked bought as
 * the wishlist has it.
 */
class WishlistPagedProductsUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val userRepository: UserRepository,
    private val wishlistsRepository: WishlistRepository,
    context: Context
) : Interactor<WishlistPagedProductsUseCase.WishlistPagedProductsInput, WishlistPagedProductsUseCase.Output>(context) {

    /**
     * The list is read by its id, also one the user does not hold (e.g. a shared one).
     */
    @Throws(AppException::class)
    override fun execute(input: WishlistPagedProductsInput): Output {
        // Read fresh on every execute; nothing is cached here.
        val session = userRepository.getUserSession()
        val wishlist = wishlistsRepository.getWishlist(input.wishlistId, session)
        // Each item contributes its article SKU, or its group SKU when it has none, and an item
        // with neither is dropped. For example, items (A1, G1), (null, G2) and (null, null) give
        // [A1, G2].
        val skus = wishlist.products.mapNotNull { it.articleSku ?: it.articleGroupSku }
        // An empty list has nothing to page; the view then shows its empty state.
        val pagedProducts = if (skus.isEmpty()) null else productRepository.observeMappedCarouselProducts(skus, Function { product ->
            // a list item without a size has no articleSku; the product paged in for it has one
            wishlist.products.firstOrNull { (it.articleSku ?: product.articleSku) == product.articleSku && it.articleGroupSku == product.articleGroupSku }
                ?.let { product.isBought = it.isBought }
            // For example, item (null, G2) against product (A7, G2) compares A7 with A7 and G2
            // with G2, so it matches. Item (A1, G1) against product (A7, G1) does not match. The
            // same product object is returned either way, and its isBought changes only when an
            // item matched.
            product
        })
        // pagedProducts is null exactly when no item had a SKU.
        return Output(wishlist, pagedProducts)
    }

    data class WishlistPagedProductsInput(val wishlistId: String, val wishlistType: Wishlist.Type)

    /**
     * Callers must handle a null pagedProducts, which stands for a list with nothing to page.
     */
    data class Output(val wishlist: Wishlist, val pagedProducts: LiveData<PagedList<CarouselProduct>>?)
}
