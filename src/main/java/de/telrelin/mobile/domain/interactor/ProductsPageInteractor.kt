/*
 * Builds the paged carousel product list for the selected filters. perform hands the filters,
 * price filter, sort and forceRequest to the repository together with an OverviewCallback. For
 * each overview that loads, that callback asks ProductFilterInteractor for FilterCategory.ALL. Its
 * FilterCallback then invokes the optional tracking and sponsor lambdas and applies the selected
 * filters through CategoryApplier. Errors while loading filters are ignored and do not affect the
 * product list.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.filters.FilterCategory
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.filters.ShopFilter
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository
import javax.inject.Inject

class ProductsPageInteractor @Inject constructor(
    private val productsRepository: ProductsOverviewRepository,
    private val getFiltersInteractor: ProductFilterInteractor,
    private val setFiltersInteractor: CategoryApplier,
    context: Context
) : LiveDataUseCase<ProductsPageInteractor.Input, PagedList<CarouselProduct>>(context) {
    override fun perform(input: Input): LiveData<PagedList<CarouselProduct>> {
        return productsRepository.observeCarouselProducts(
            input.filters,
            input.priceFilter,
            input.sortBy,
            object : ProductsOverviewRepository.OverviewCallback {
                override fun onOverviewLoaded(productsOverview: ProductsOverview) {
                    // Runs for each overview the repository reports. The last argument is true for
                    // any page after the first, for example page 2 gives true and page 1 gives
                    // false.
                    getFiltersInteractor.loadFilters(
                        FilterCategory.ALL,
                        input.filters,
                        input.priceFilter,
                        input.sortBy,
                        object : ProductFilterInteractor.FilterCallback {
                            override fun onFiltersLoaded(
                                priceFilters: List<ShopFilterAtribute>,
                                shopFilters: List<ShopFilter>,
                                categoryFilters: List<ShopFilter>,
                                activeFilterCount: Int,
                                newPriceFilter: PriceFilter?
                            ) {
                                // Tracking receives the page number of the overview that started
                                // this filter load, so an overview for page 3 is reported as 3.
                                input.trackingCallback?.invoke(
                                    input.filters,
                                    priceFilters,
                                    activeFilterCount,
                                    productsOverview.pagination.page,
                                    input.sortBy
                                )
                                // Sponsor data is sent only for a sponsored overview on page 1, so
                                // later pages of the same listing skip it.
                                if (productsOverview.isSponsored && productsOverview.pagination.page == 1) {
                                    // The SKU list covers only the products contained in this
                                    // overview.
                                    input.sponsorCallback?.invoke(
                                        input.filters,
                                        categoryFilters,
                                        priceFilters,
                                        shopFilters,
                                        newPriceFilter,
                                        productsOverview.products.map { it.articleGroupSku }
                                    )
                                }
                                // Categories are applied after the callbacks and only after
                                // filters have loaded; an error leaves them unapplied.
                                setFiltersInteractor.applyCategories(input.filters)
                            }

                            override fun onError(exception: AppException) {
                                // Ignore error
                            }
                        },
                        productsOverview.pagination.page != 1
                    )
                }
            },
            input.forceRequest
        )
    }

    /**
     * Both callbacks default to null, so a caller that only needs the product list can leave them
     * out and the invoke calls are skipped.
     */
    data class Input(
        val filters: List<String>,
        val priceFilter: PriceFilter?,
        val sortBy: String?,
        val forceRequest: Boolean,
        val trackingCallback: ((
            filters: List<String>,
            priceFilters: List<ShopFilterAtribute>,
            activeFilterCount: Int,
            page: Int,
            sortBy: String?
        ) -> Unit)? = null,
        val sponsorCallback: ((
            selectedFilterIds: List<String>,
            shopFilters: List<ShopFilter>,
            priceFilters: List<ShopFilterAtribute>,
            categoryFilters: List<ShopFilter>,
            priceFilter: PriceFilter?,
            articleGroupSkuList: List<String>
        ) -> Unit)? = null
    )
}
