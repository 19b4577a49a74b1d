/*
 * Passes the repository's carousel LiveData through ObservingInteractor. Each list it emits
 * arrives as Result.Success, and a failure to obtain the LiveData arrives as one Result.Failure.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.ProductsOverviewRepository
import de.telrelin.mobile.domain.model.product.CarouselProduct
import javax.inject.Inject

/**
 * The products last seen on product detail pages, for the personal area; input is unused.
 */
class PersonalAreaProductsUseCase @Inject constructor(
    private val personalAreaRepository: ProductsOverviewRepository,
    context: Context
) : ObservingInteractor<Unit, List<CarouselProduct>>(context) {

    /**
     * The list is not mapped or filtered here; it arrives as the repository emits it.
     */
    override fun observe(input: Unit): LiveData<List<CarouselProduct>> =
        personalAreaRepository.getCarouselProductsLiveData()
}
