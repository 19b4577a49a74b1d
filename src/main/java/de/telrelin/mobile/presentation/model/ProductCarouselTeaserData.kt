/*
 * Bundles a carousel teaser component with its paged products, which may be null, and an optional
 * title that has a default.
 */
package de.telrelin.mobile.presentation.model

import androidx.paging.PagedList
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserProductsCarousel

data class ProductCarouselTeaserData(
    val teaserComponent: TeaserProductsCarousel,
    val carouselProducts: PagedList<CarouselProduct>?,
    val title: String? = ""
)
