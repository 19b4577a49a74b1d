/*
 * Carousel product variant that adds only an optional shop name, null by default.
 */
package de.telrelin.mobile.domain.model.product

data class WishlistProduct(
        val shopName: String? = null
) : CarouselProduct()
