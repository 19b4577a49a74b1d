/*
 * Fetches the products overview data synchronously from the products repository and returns it
 * unchanged through the base interactor's doExecute hook.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.products.ProductsOverviewData
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository
import javax.inject.Inject

class ProductsOverviewDataInteractor @Inject
internal constructor(
    private val productsRepository: ProductsOverviewRepository,
    context: Context
) : BaseInteractor<Unit, ProductsOverviewData>(context) {

    override fun doExecute(input: Unit): ProductsOverviewData {
        return productsRepository.getProductsOverviewData()
    }

}
