/*
 * Wraps a list of wishlist products, which is empty unless one is given.
 */
package de.telrelin.mobile.data.model.wishlist

import de.telrelin.mobile.domain.model.product.WishlistProduct

data class AddProductToWishlistRequestBody(
    val products: List<WishlistProduct> = emptyList()
)
