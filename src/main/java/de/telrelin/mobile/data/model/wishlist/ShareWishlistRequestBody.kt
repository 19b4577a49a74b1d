/*
 * Pairs a shared flag with a flag for showing bought products.
 */
package de.telrelin.mobile.data.model.wishlist

data class ShareWishlistRequestBody(
    val shared: Boolean,
    val showBoughtProducts: Boolean
)
