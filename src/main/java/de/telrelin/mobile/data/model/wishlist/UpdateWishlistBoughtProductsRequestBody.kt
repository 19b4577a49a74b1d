/*
 * Carries one flag for whether bought products are shown.
 */
package de.telrelin.mobile.data.model.wishlist

data class UpdateWishlistBoughtProductsRequestBody(
    val showBoughtProducts: Boolean
)
