/*
 * Holds a product SKU with optional beacon links for basket and wishlist adds.
 */
package de.telrelin.mobile.presentation.model

data class NewProductViewData(
    val sku: String,
    val addToBasketBeaconLink: String?,
    val addToWishlistBeaconLink: String?
)
