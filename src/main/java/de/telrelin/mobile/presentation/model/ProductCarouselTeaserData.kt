package de.telrelin.mobile.presentation.model

import androidx.paging.h
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserProductsCarousel

/**
 * The default title is an empty string, but null can still be passed.
 */
data class ProductCarouselTeaserData(
    val teaserComponent: TeaserProductsCarousel,
    val carouselProducts: h<CarouselProduct>?,
    val title: String? = ""
)
