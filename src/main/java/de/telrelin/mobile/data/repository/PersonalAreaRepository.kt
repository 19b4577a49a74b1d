/*
 * Extends ProductsOverviewRepository with one observable list. Observers receive each new list of
 * ProductsOverview through LiveData.
 */
package de.telrelin.mobile.data.repository

import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.model.product.ProductsOverview

/**
 * The products overviews and carousel products the user visited, as the personal area shows them.
 */
interface PersonalAreaRepository : ProductsOverviewRepository {
    fun getProductsOverviews(): LiveData<List<ProductsOverview>>
}
