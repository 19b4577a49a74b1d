/*
 * Stores a carousel product through ProductsOverviewRepository and returns nothing.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.ProductsOverviewRepository
import de.telrelin.mobile.domain.model.product.CarouselProduct
import javax.inject.Inject

class SaveCarouselProductUseCase @Inject constructor(
    private val personalAreaRepository: ProductsOverviewRepository,
    context: Context
) : Interactor<CarouselProduct, Unit>(context) {

    override fun execute(input: CarouselProduct) {
        return saveCarouselProduct(input)
    }

    /**
     * execute only delegates here, so calling this directly has the same effect.
     */
    fun saveCarouselProduct(pdpItem: CarouselProduct) {
        personalAreaRepository.saveCarouselProduct(pdpItem)
    }
}
