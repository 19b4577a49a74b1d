/*
 * Persists a ProductsOverview through the products-overview repository. execute forwards its input
 * unchanged to the repository's save call and returns nothing, so any failure comes from the
 * repository.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.ProductsOverviewRepository
import de.telrelin.mobile.domain.model.product.ProductsOverview
import javax.inject.Inject

class SavePopItemInteractor @Inject constructor(
        private val personalAreaRepository: ProductsOverviewRepository,
        context: Context) : Interactor<ProductsOverview, Unit>(context) {

    override fun execute(input: ProductsOverview) {
        savePopItem(input)
    }

    private fun savePopItem(popItem: ProductsOverview) {
        personalAreaRepository.saveProductsOverview(popItem)
    }
}
