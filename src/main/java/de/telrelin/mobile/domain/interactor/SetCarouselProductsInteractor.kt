/*
 * Passes a paged carousel LiveData and an overview data object to the repository's merge call and
 * returns nothing. The Input data class bundles the two so the base interactor's single-argument
 * doExecute can take them.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.products.ProductsOverviewData
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository
import javax.inject.Inject

class SetCarouselProductsInteractor @Inject
constructor(private val productsRepository: ProductsOverviewRepository, context: Context) :
      BaseInteractor<SetCarouselProductsInteractor.Input, Unit>(context) {

    override fun doExecute(input: Input) {
        productsRepository.mergeCarouselProducts(
              input.carouselProducts,
              input.productsOverviewData
        )
    }

    data class Input(
          val carouselProducts: LiveData<PagedList<CarouselProduct>>,
          val productsOverviewData: ProductsOverviewData
    )
}
