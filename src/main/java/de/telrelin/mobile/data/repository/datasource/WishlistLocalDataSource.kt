/*
 * Reads gift lists and their products from the Room database and converts them into domain
 * Wishlist objects holding CarouselProduct entries.
 */
package de.telrelin.mobile.data.repository.datasource

import android.content.Context

import de.telrelin.mobile.data.model.room.GiftListProductEntity
import de.telrelin.mobile.data.model.room.GiftListWithProducts
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.CarouselProduct

import javax.inject.Inject

class WishlistLocalDataSource @Inject constructor(context: Context, appDatabase: AppDatabase) {

    private val database: AppDatabase = appDatabase

    fun clearWishlists() {
        database.giftListDao().refresh()
    }

    fun getWishlists(): List<Wishlist> {
        // Each GiftListWithProducts row yields one Wishlist, and products keep the order in which
        // the DAO returns them.
        return database.giftListDao().giftListsWithProducts.map { toWishlist(it) }
    }

    /**
     * Copies only the group sku, the sku and the two flags; every other CarouselProduct property
     * keeps its default.
     */
    private fun toCarouselProduct(
        product: GiftListProductEntity
    ) = CarouselProduct().apply {
        articleGroupSku = product.groupSku
        articleSku = product.sku
        isSize = product.isSize
        isAddedFromPdp = product.isAddedFromPdp
    }

    /**
     * Passes id, title, creation date and type to the Wishlist constructor by position, so a
     * change to that constructor's parameter order requires changing this call.
     */
    private fun toWishlist(
        giftListWithProducts: GiftListWithProducts
    ) = Wishlist(
        giftListWithProducts.giftlist.listId,
        giftListWithProducts.giftlist.listTitle,
        giftListWithProducts.giftlist.listCreationDate,
        giftListWithProducts.giftlist.listType,
        giftListWithProducts.products.map { toCarouselProduct(it) }
    )
}
