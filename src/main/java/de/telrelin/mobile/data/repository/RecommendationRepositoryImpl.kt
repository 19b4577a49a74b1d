/*
 * Fetches sponsored products and product recommendations over the network for the current shop and
 * user session. The constructor reads the shop once and points the network data source at the base
 * URL of the ALL microservice. Both fetch methods depend on that setup and pass no URL of their
 * own. Each call reads the user session again and forwards all filters, SKUs, parameters and the
 * screen unchanged.
 */
package de.telrelin.mobile.data.repository

import de.telrelin.mobile.data.model.recommendation.RecommendationProductsResponse
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.SponsorProductDataSource
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Screen
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.filters.ShopFilter
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserRepository
import javax.inject.Inject

class RecommendationRepositoryImpl @Inject
constructor(applicationLocalDatasource: LocalConfigDataSource, applicationRepository: AppConfigRepository, private val userRepository: UserRepository,
            private val networkDataSource: SponsorProductDataSource) : RecommendationRepository {

    private val localDatasource: LocalConfigDataSource = applicationLocalDatasource
    // This is read once at construction, so a later change to the shop on the config repository is
    // not seen by this instance.
    private val shop: Shop = applicationRepository.shop

    init {
        // This must run before any fetch, because both methods below call the network source
        // without giving it a URL.
        networkDataSource.baseUrl = localDatasource.getEnvironmentConfig(BackendEnv.Microservice.ALL).baseUrl
    }


    // Exceptions from the network call reach the caller unhandled, and no result is cached here.
    @Throws(Exception::class)
    override fun getSponsorProducts(filtersAsArray: List<String>, categoryFilters: List<ShopFilterAtribute>, shopFilters: List<ShopFilter>?, moreShopFilters: List<ShopFilter>?, filter: PriceFilter?,
                                    skus: List<String>, screen: Screen): List<SponsorProduct> {
        return networkDataSource.getSponsoredProducts(shop, userRepository.userSession, filtersAsArray, categoryFilters, shopFilters,
                moreShopFilters, filter, skus, screen)
    }

    // The request params map is passed through as is, and the response is returned without being
    // cached.
    @Throws(Exception::class)
    override fun getRecommendations(params: Map<String, String>, screen: Screen): RecommendationProductsResponse {
        return networkDataSource.getSponsoredProductsForProduct(shop, userRepository.userSession, params, screen)
    }
}
