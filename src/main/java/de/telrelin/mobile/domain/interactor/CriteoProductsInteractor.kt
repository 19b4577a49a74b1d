/*
 * Fetches sponsored products from the recommendation repository, gated by two switches: the Criteo
 * feature flag in the current app config and the tracking repository's Criteo SDK flag. Input
 * carries the filters, skus and screen that are forwarded unchanged, and Output wraps the
 * resulting list. execute returns its result directly to its caller; the asynchronous path comes
 * from the Interactor base.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.RecommendationRepository
import de.telrelin.mobile.domain.model.Screen
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.filters.ShopFilter
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.tracking.Sdk
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject

/**
 * Gets [SponsorProduct]s for the filters, skus and [Screen] passed in [Input], when Criteo is enabled.
 */
class CriteoProductsInteractor @Inject constructor(
    private val recommendationRepository: RecommendationRepository,
    private val applicationRepository: AppConfigRepository,
    private val trackingRepository: TrackingRepository,
    context: Context
) : Interactor<CriteoProductsInteractor.Input, CriteoProductsInteractor.Output>(context) {

    override fun execute(input: Input): Output {
        // When either flag is off, no repository call is made and an empty list is returned, so an
        // empty Output looks the same whether Criteo is disabled or simply found nothing.
        if (!applicationRepository.currentAppConfig.features.criteoEnabled ||
            !trackingRepository.isSdkEnabled(Sdk.CRITEO)
        ) {
            return Output(emptyList())
        }
        // Arguments go in the repository's parameter order, and the three nullable filter fields
        // are passed through as null when absent.
        return Output(
            recommendationRepository.getSponsorProducts(
                input.filtersAsArray,
                input.categoryFilters,
                input.shopFilters,
                input.blackListedShopFilters,
                input.priceFilter,
                input.skus,
                input.screen
            )
        )
    }

    data class Input(
        val filtersAsArray: List<String>,
        val categoryFilters: List<ShopFilterAtribute>,
        val shopFilters: List<ShopFilter>?,
        val blackListedShopFilters: List<ShopFilter>?,
        val priceFilter: PriceFilter?,
        val skus: List<String>,
        val screen: Screen
    )

    data class Output(val products: List<SponsorProduct>)

}
