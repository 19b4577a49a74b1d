/*
 * Exposes carousel products for a list of input strings as paged LiveData. It hands the list to
 * the products repository together with an identity mapping lambda, so the repository result is
 * returned as is.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository
import javax.inject.Inject

class CarouselProductsInteractor @Inject constructor(
    private val productsRepository: ProductsOverviewRepository,
    context: Context
) : BaseLiveDataUseCase<List<String>, PagedList<CarouselProduct>>(context) {

    public override fun buildLiveData(input: List<String>): LiveData<PagedList<CarouselProduct>> {
        return productsRepository.observeMappedCarouselProducts(input) { it }
    }
}
