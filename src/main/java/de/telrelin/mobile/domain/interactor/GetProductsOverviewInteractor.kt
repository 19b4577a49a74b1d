/*
 * Observes the list of product overviews by returning the repository's LiveData unchanged; the
 * input is Unit because nothing parametrises the query.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.ProductsOverviewRepository
import de.telrelin.mobile.domain.model.product.ProductsOverview
import javax.inject.Inject

class GetProductsOverviewInteractor @Inject constructor(
    private val personalAreaRepository: ProductsOverviewRepository,
    context: Context
) : ObservingInteractor<Unit, List<ProductsOverview>>(context) {
    override fun observe(input: Unit): LiveData<List<ProductsOverview>> = personalAreaRepository.getProductsOverviewLiveData()
}
