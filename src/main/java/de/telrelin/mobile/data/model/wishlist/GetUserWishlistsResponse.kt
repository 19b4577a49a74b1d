/*
 * Wraps a required list of Wishlist domain objects.
 */
package de.telrelin.mobile.data.model.wishlist

import de.telrelin.mobile.domain.model.Wishlist

data class GetUserWishlistsResponse(
    val wishlists: List<Wishlist>
)
