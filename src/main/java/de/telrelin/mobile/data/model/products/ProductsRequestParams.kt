/*
 * Product list request with filter strings, an optional price filter and sort key, and a
 * forceRequest flag; page defaults to 1 and can be omitted from Java via @JvmOverloads.
 */
package de.telrelin.mobile.data.model.products

import de.telrelin.mobile.domain.model.filters.PriceFilter

data class ProductsRequestParams @JvmOverloads constructor(
    var baseUrl: String,
    var shopName: String,
    val filters: List<String>,
    val priceFilter: PriceFilter?,
    val sortBy: String?,
    val forceRequest: Boolean,
    val page: Int = 1
)
