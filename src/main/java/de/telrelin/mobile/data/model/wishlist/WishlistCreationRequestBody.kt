/*
 * Describes one wishlist with a required title, while its type, date and products default to null.
 */
package de.telrelin.mobile.data.model.wishlist

import de.telrelin.mobile.domain.model.Wishlist
import java.util.Date

data class WishlistCreationRequestBody(
    val title: String,
    val type: Wishlist.Type? = null,
    val creationDate: Date? = null,
    val products: List<WishlistProductRequest>? = null
)
