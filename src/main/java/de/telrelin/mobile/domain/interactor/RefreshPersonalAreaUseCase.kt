/*
 * A one-step use case: execute clears the repository's cache and returns nothing. How and where it
 * runs is left to the Interactor base.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.ProductsOverviewRepository
import javax.inject.Inject

/**
 * Deletes the stored personal area (seen products and product overviews); input is unused.
 */
class RefreshPersonalAreaUseCase @Inject constructor(
    private val personalAreaRepository: ProductsOverviewRepository,
    context: Context
) : Interactor<Unit, Unit>(context) {

    /**
     * Input is Unit, so every call does the same thing.
     */
    override fun execute(input: Unit) {
        personalAreaRepository.clearCache()
    }
}
