/*
 * Carousel product request keyed by SKUs; @JvmOverloads lets Java callers omit page, which
 * defaults to 1.
 */
package de.telrelin.mobile.data.model.products

data class CarouselProductsRequestParams @JvmOverloads constructor(
    var baseUrl: String,
    var shopName: String,
    val skus: List<String>,
    val page: Int = 1
)
