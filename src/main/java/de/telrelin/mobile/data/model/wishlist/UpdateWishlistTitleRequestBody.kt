/*
 * Wraps a wishlist title string, and leaving it out uses the default value.
 */
package de.telrelin.mobile.data.model.wishlist

data class UpdateWishlistTitleRequestBody(
    val title: String = ""
)
