/*
 * Request body pairing a title with products, where both default to empty.
 */
package de.telrelin.mobile.data.model.user

import de.telrelin.mobile.domain.model.product.CarouselProduct

data class ShareableListRequestBody(
    val products: List<CarouselProduct> = emptyList(),
    val title: String = ""
)
