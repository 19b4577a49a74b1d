/*
 * Holds wishlist settings: a home URL and a share path, both with defaults.
 */
package de.telrelin.mobile.domain.model.config

data class WishlistsConfig(
        val homeUrl: String = "https://www.shop.example/wishlist/home",
        val sharedPath: String = "wishlist/share"
)
