/*
 * Fetches sponsored product recommendations from the recommendation API. getSponsoredProducts
 * first turns the selected category into a lowercased root-to-leaf path and the selected filters
 * into "type=values" strings. Both fetch methods make a blocking call with the shop, auth key and
 * session ids, log the HTTP status, return results for 200 or an empty result for 204, and report
 * and throw for any other code. They must run off the main thread.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.annotation.WorkerThread

import de.telrelin.mobile.data.model.recommendation.RecommendationProductsResponse
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RecommendationApi
import de.telrelin.mobile.data.restclient.RestClient
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Screen
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.filters.ShopFilter
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.user.UserSessionData

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

class SponsorProductDataSource @Inject constructor(
    @Named("noRetries") private val client: OkHttpClient,
    private val eventReporter: FirebaseTracker
) : BaseDataSource() {

    /**
     * Exhaustive over Screen, so a new Screen value needs a branch here.
     */
    fun Screen.toScreenName() = when (this) {
        Screen.POP -> "VIEW_POP"
        Screen.PDP -> "VIEW_PDP"
        Screen.WELCOME -> "WELCOME"
        Screen.ADD_TO_BASKET -> "ADD_TO_BASKET"
    }

    /**
     * When baseUrl is not one of BackendEnv's hardcoded URLs the dev sponsor client is built;
     * otherwise the regular one.
     */
    internal fun createApi(): RecommendationApi = if (!BackendEnv.isHardcodedUrl(baseUrl)) {
        RestClient.getSponsorDevApiClient(baseUrl, client)
    } else {
        RestClient.getSponsorApiClient(baseUrl, client)
    }

    /**
     * Throws when the current environment has no key, before any request is sent.
     */
    fun getAuthKey(): String {
        return BackendEnv.getEnvAuthKey()
            ?: throw AppException("Authorization key doesn't exist.")
    }

    /** Builds the lowercased display names from the root category down to the selected one */
    fun getCategoryPath(filter: List<ShopFilterAtribute>): List<String>? {
        // Starts at the first selected attribute and walks toward the root. Example: key "shirts"
        // with toggleUrl "/baby/clothes/shirts" gives prefix segments [baby, clothes], so
        // "clothes" is prepended; its URL "/baby/clothes" yields "baby"; "/baby" yields nothing,
        // ending with [baby, clothes, shirts].
        val atributes = filter.find { it.selected }?.let {
            val filterSelectedCats = mutableListOf(it)
            // Caps the path at the number of attributes, which also ends the walk if URLs lead
            // back to attributes already added.
            while (filter.size != filterSelectedCats.size) {
                val currentCategory = filterSelectedCats.first()
                val nextCategory = currentCategory.toggleUrl?.let {
                    // If the key does not occur in toggleUrl, diff[0] is the whole URL and its
                    // last segment is taken as the parent.
                    val diff = it.split(currentCategory.effectiveValueKey)
                    diff[0].split("/").filter { it.isNotEmpty() }
                }
                // A null toggleUrl or no segment before the key means the root was reached.
                if (nextCategory.isNullOrEmpty()) {
                    break
                }
                // A parent missing from the list ends the walk with the path built so far.
                val categoryFound = filter.find { it.effectiveValueKey == nextCategory.last() }
                    ?: break
                filterSelectedCats.add(0, categoryFound)
            }
            filterSelectedCats
        }?.map { it.displayName.lowercase(Locale.getDefault()) }
        return atributes
    }

    fun buildFilterParams(
        filters1: List<ShopFilter>?,
        filters2: List<ShopFilter>?,
        priceFilter: PriceFilter?
    ): List<String> {
        // Each filter with selections becomes e.g. "color=red,blue"; filters with nothing selected
        // add nothing.
        val res: MutableList<String> = mutableListOf()
        filters1?.forEach {
            val filterValues =
                it.shopFilterValues.filter { it.selected }.map { it.displayName.lowercase(Locale.getDefault()) }
            if (filterValues.isNotEmpty()) {
                res.add("${it.type.lowercase(Locale.getDefault())}=${filterValues.joinToString(",")}")
            }
        }
        filters2?.forEach {
            val filterValues =
                it.shopFilterValues.filter { it.selected }.map { it.displayName.lowercase(Locale.getDefault()) }
            if (filterValues.isNotEmpty()) {
                res.add("${it.type.lowercase(Locale.getDefault())}=${filterValues.joinToString(",")}")
            }
        }
        // A price bound is sent only when its selection, compared after toInt(), differs from the
        // limit; the untruncated value is sent.
        priceFilter?.let {
            if (priceFilter.minSelected.toInt() != priceFilter.minLimit) {
                res.add("price_min=${priceFilter.minSelected}")
            }
            if (priceFilter.maxSelected.toInt() != priceFilter.maxLimit) {
                res.add("price_max=${priceFilter.maxSelected}")
            }
        }
        return res
    }

    /**
     * Blocks on the network call; categories, filters and displayed SKUs are sent so the API can
     * tailor results.
     */
    @WorkerThread
    @Throws(Exception::class)
    fun getSponsoredProducts(
        shop: Shop,
        userSessionData: UserSessionData,
        brands: List<String>,
        categoryFilter: List<ShopFilterAtribute>,
        attributeFilters: List<ShopFilter>?,
        metricFilters: List<ShopFilter>?,
        priceFilter: PriceFilter?,
        displayedProductsSkus: List<String>,
        screen: Screen
    ): List<SponsorProduct> {
        val categories = getCategoryPath(categoryFilter) ?: emptyList()
        val filters = buildFilterParams(attributeFilters, metricFilters, priceFilter)
        val response = createApi()
            .getSponsoredProducts(
                shop.shopName, getAuthKey(), userSessionData.msUser, userSessionData.msClient,
                brands, categories, filters, displayedProductsSkus, screen.toScreenName()
            ).execute() ?: throw AppException("Empty response")
        val code = response.code()
        // Logged for every status before it is interpreted, errors included.
        eventReporter.logEvent(eventTitle = "SPONSORED_PRODUCTS_${screen.name}", eventKey = "GET", eventValue = code.toString())
        return when(code) {
            // A 200 with no body is treated like 204.
            200 -> response.body()?.recommendations ?: emptyList()
            204 -> emptyList()
            else -> {
                val e = AppException("HTTP CODE:$code")
                // Reported to the tracker, then rethrown to the caller.
                reportError(eventReporter, e, "SPONSORED_PRODUCTS_${screen.name}", "GET")
                throw e
            }
        }
    }

    /**
     * Same request, logging and status handling as getSponsoredProducts, but passes caller-built
     * params and returns the whole response.
     */
    @WorkerThread
    @Throws(Exception::class)
    fun getSponsoredProductsForProduct(
        shop: Shop, userSessionData: UserSessionData,
        params: Map<String, String>,  screen: Screen
    ): RecommendationProductsResponse {
        val response = createApi()
            .getSponsoredProductsForProduct(
                shop.shopName, getAuthKey(), userSessionData.msUser, userSessionData.msClient,
                params, screen.toScreenName()
            ).execute() ?: throw AppException("Empty response")
        val code = response.code()
        // Default returned for 204 and for a 200 without a body.
        var r = RecommendationProductsResponse(emptyList(), null, "")
        eventReporter.logEvent(eventTitle = "SPONSORED_PRODUCTS_${screen.name}", eventKey = "GET", eventValue = code.toString())
        when(code) {
            200 -> response.body()?.let { r = it }
            204 -> { /* Empty response, return default */ }
            else -> {
                val e = AppException("HTTP CODE:$code")
                reportError(eventReporter, e, "SPONSORED_PRODUCTS_${screen.name}", "GET")
                throw e
            }
        }
        return r
    }
}
