/*
 * Names a product by group SKU, an optional article SKU and a shop name.
 */
package de.telrelin.mobile.data.model.wishlist

data class WishlistProductRequest(
    val articleGroupSku: String,
    val articleSku: String?,
    val shopName: String
)
