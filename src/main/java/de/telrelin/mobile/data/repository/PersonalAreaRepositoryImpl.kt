/*
 * Exposes the product overviews and carousel products held by a CarouselRepository as LiveData and
 * adds new items to it. Every call passes straight to that data source, with no caching or changes
 * here. Reads return the data source's own LiveData properties, so all callers observe the same
 * streams.
 */
package de.telrelin.mobile.data.repository

import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.datasource.CarouselRepository
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview
import javax.inject.Inject

class PersonalAreaRepositoryImpl @Inject
constructor(
    private val personalAreaLocalDataSource: CarouselRepository
) : PersonalAreaRepository {

    override fun getProductsOverviewLiveData(): LiveData<List<ProductsOverview>> =
        personalAreaLocalDataSource.productsOverviews

    override fun clearCache() {
        personalAreaLocalDataSource.clear()
    }

    override fun getCarouselProductsLiveData(): LiveData<List<CarouselProduct>> =
        personalAreaLocalDataSource.carouselProducts

    // Returns the same object as getProductsOverviewLiveData, which is the data source's
    // productsOverviews.
    override fun getProductsOverviews(): LiveData<List<ProductsOverview>> = getProductsOverviewLiveData()

    override fun saveProductsOverview(popItem: ProductsOverview) {
        personalAreaLocalDataSource.addProductsOverviews(popItem)
    }

    override fun saveCarouselProduct(pdpItem: CarouselProduct) {
        personalAreaLocalDataSource.addCarouselProducts(pdpItem)
    }
}
