/*
 * Pairs separate observable streams for errors and for the products overview, so observers can
 * react to each outcome independently.
 */
package de.telrelin.mobile.domain.model.products

import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.product.ProductsOverview

data class ProductsOverviewData(
    val error: LiveData<AppException>,
    val productsOverview: LiveData<ProductsOverview>
)
