/*
 * Batches several WishlistCreationRequestBody entries into one required list.
 */
package de.telrelin.mobile.data.model.wishlist

data class WishlistsCreationRequestBody(
    val wishlists: List<WishlistCreationRequestBody>
)
