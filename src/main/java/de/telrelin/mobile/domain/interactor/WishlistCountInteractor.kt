/*
 * Exposes the total number of products across all cached wishlists as LiveData, recomputed by
 * Transformations.map on every emission of the repository's wishlist cache.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class WishlistCountInteractor @Inject constructor(
    private val wishlistsRepository: WishlistRepository,
    context: Context
) : BaseLiveDataUseCase<Unit, Int>(context) {

    override fun buildLiveData(input: Unit): LiveData<Int> {
        val fullWishlists = wishlistsRepository.observeWishlistsCache()
        return Transformations.map(fullWishlists) { list ->
            countProducts(list)
        }
    }

    private fun countProducts(list: List<Wishlist>?): Int {
        var sum = 0
        // A null list counts as zero; for example, wishlists holding 3 and 2 products give 5.
        for (wishlist in list ?: emptyList()) {
            sum += wishlist.products.size
        }
        return sum
    }
}
