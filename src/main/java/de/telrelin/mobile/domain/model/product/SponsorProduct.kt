/*
 * Models a sponsored carousel product with its position and a set of optional tracking beacon
 * strings, one for each user event.
 */
package de.telrelin.mobile.domain.model.product

data class SponsorProduct(
        val info: Info,
        val position: Int
) : CarouselProduct() {
    data class Info(val beacon: Beacon)

    /**
     * Every beacon string defaults to null, so any single event may have no beacon.
     */
    data class Beacon(
            val onLoad: String? = null,
            val onView: String? = null,
            val onClick: String? = null,
            val onAddToBasket: String? = null,
            val onAddToWishlist: String? = null
    )
}
