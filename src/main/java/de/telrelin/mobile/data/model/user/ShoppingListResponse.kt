/*
 * Describes one list by id, title and products, with blanks instead of nulls when a value is
 * missing.
 */
package de.telrelin.mobile.data.model.user

import de.telrelin.mobile.domain.model.product.CarouselProduct

data class ShoppingListResponse(
    val id: String = "",
    val products: List<CarouselProduct> = emptyList(),
    val title: String = ""
)
