/*
 * Keeps the user's wishlists on the backend and mirrors them in a cached LiveData list that
 * screens observe. Most write methods call the network data source first and then patch the cache
 * with the result, so a call that throws leaves the cache untouched. The cache is refilled from
 * the network only when a refresh is forced or the cache is empty, and only once the
 * local-to-cloud migration flag is set. The private helpers copy the cached list, edit the copy by
 * cloud id and assign it back, so observers always get a new list value.
 */
package de.telrelin.mobile.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.telrelin.mobile.data.model.wishlist.ShareWishlistRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateWishlistBoughtProductsRequestBody
import de.telrelin.mobile.data.model.wishlist.UpdateWishlistTitleRequestBody
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.WishlistDataSource
import de.telrelin.mobile.data.repository.datasource.WishlistStore
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.WishlistProduct
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class WishlistRepositoryImpl @Inject constructor(
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val wishlistsNetworkDataSource: WishlistDataSource,
    private val wishlistsCachedDataSource: WishlistStore
) : de.telrelin.mobile.domain.repository.WishlistsRepository {

    init {
        // This is set once in init, and every network method below relies on it.
        wishlistsNetworkDataSource.baseUrl =
            applicationLocalDatasource.getEnvironmentConfig(BackendEnv.Microservice.ALL).baseUrl
    }

    override fun removeWishlist(id: String, userSessionData: UserSessionData) {
        // The network delete runs first, so if it throws, the cached wishlist stays in place.
        wishlistsNetworkDataSource.deleteWishlist(id, userSessionData)
        removeWishlistFromCache(id)
    }

    @Throws(AppException::class)
    override fun observeWishlists(
        userSessionData: UserSessionData,
        forceRefresh: Boolean
    ): LiveData<List<Wishlist>> {
        // An empty list counts as not loaded, so a user with no wishlists triggers a network fetch
        // on every call.
        if (forceRefresh || wishlistsCachedDataSource.wishlists.value.isNullOrEmpty()) {
            // Before migration nothing is fetched, and the cached value is returned as it is,
            // which may be null or empty.
            if (applicationLocalDatasource.isMoveLocalWishlistsToCloudMigrated) {
                val wishlists = wishlistsNetworkDataSource.getWishlists(userSessionData)
                wishlistsCachedDataSource.wishlists.value = wishlists
            }
        }
        return wishlistsCachedDataSource.wishlists
    }

    @Throws(AppException::class)
    override fun addProductsToWishlist(
        id: String,
        products: List<WishlistProduct>,
        userSessionData: UserSessionData
    ) {
        wishlistsNetworkDataSource.addProducts(userSessionData, id, products)
        // The cache is merged only after the network add returns without throwing.
        mergeProductsIntoCache(id, products)
    }

    @Throws(AppException::class)
    override fun mergeWishlists(
        wishlists: List<Wishlist>,
        userSessionData: UserSessionData
    ): List<Wishlist> {
        val shop = applicationLocalDatasource.getShop()
        val migratedWishlists =
            wishlistsNetworkDataSource.migrateWishlists(shop, wishlists, userSessionData)
        // The migrated result replaces the whole cache rather than being merged into it.
        wishlistsCachedDataSource.wishlists.value = migratedWishlists
        return migratedWishlists
    }

    override fun deleteProductFromWishlist(
        id: String,
        articleGroupSku: String,
        articleSku: String?,
        userSessionData: UserSessionData
    ) {
        // For example, group sku A1 with article sku null, empty or A1 deletes the whole product,
        // while A1-S deletes only that size.
        if (articleSku.isNullOrEmpty() || articleSku == articleGroupSku) {
            wishlistsNetworkDataSource.deleteProduct(id, articleGroupSku, userSessionData)
        } else {
            wishlistsNetworkDataSource.deleteProductSize(
                id,
                articleGroupSku,
                articleSku,
                userSessionData
            )
        }
        removeProductFromCache(id, articleGroupSku, articleSku)
    }

    @Throws(AppException::class)
    override fun transferWishlists(
        oldUserSessionData: UserSessionData,
        newUserSessionData: UserSessionData
    ) {
        val wishlists =
            wishlistsNetworkDataSource.updateUserSessionId(oldUserSessionData, newUserSessionData)
        // If the server returns no wishlists for the new session, the cache is reloaded for the
        // new session instead, and that reload still depends on the migration flag.
        if (wishlists.isNotEmpty()) {
            wishlistsCachedDataSource.wishlists.value = wishlists
        } else {
            observeWishlists(newUserSessionData, forceRefresh = true)
        }
    }

    @Throws(AppException::class)
    override fun createWishlist(wishlist: Wishlist, userSessionData: UserSessionData): Wishlist {
        val shop = applicationLocalDatasource.getShop()
        val cloudWishlist = wishlistsNetworkDataSource.createWishlist(shop, wishlist, userSessionData)
        // The new wishlist is inserted at index 0, ahead of all cached wishlists.
        addWishlistToCache(cloudWishlist)
        return cloudWishlist
    }

    override fun observeWishlistsCache(): LiveData<List<Wishlist>> = wishlistsCachedDataSource.wishlists

    override fun updateWishlist(wishlist: Wishlist, userSessionData: UserSessionData): Wishlist {
        // Only the showBoughtProducts flag is sent, and the wishlist the server returns replaces
        // the cached one.
        val body = UpdateWishlistBoughtProductsRequestBody(wishlist.showBoughtProducts)
        val cloudWishlist =
            wishlistsNetworkDataSource.updateBoughtProducts(wishlist.cloudId, body, userSessionData)
        replaceWishlistInCache(cloudWishlist)
        return cloudWishlist
    }

    override fun saveWishlist(wishlist: Wishlist, userSessionData: UserSessionData): Wishlist {
        // Both the shared flag and the showBoughtProducts flag are sent, and the cache takes the
        // server's version.
        val body = ShareWishlistRequestBody(wishlist.shared, wishlist.showBoughtProducts)
        val cloudWishlist =
            wishlistsNetworkDataSource.shareWishlist(wishlist.cloudId, body, userSessionData)
        replaceWishlistInCache(cloudWishlist)
        return cloudWishlist
    }

    override fun addProductToWishlist(wishlist: Wishlist, product: CarouselProduct, userSessionData: UserSessionData) {
        // Only the server is updated, and the cached wishlist keeps its old state until a later
        // refresh.
        wishlistsNetworkDataSource.setProductAsBought(wishlist.cloudId, product.articleGroupSku, product.articleSku, userSessionData)
    }

    override fun clearWishlists() {
        // This clears to an empty list rather than null, and observeWishlists treats both as
        // needing a fetch.
        wishlistsCachedDataSource.wishlists.value = listOf()
    }

    override fun getWishlistById(
        id: String,
        wishlistType: Wishlist.Type,
        userSessionData: UserSessionData,
        refresh: Boolean
    ): LiveData<Wishlist> {
        // A new mediator is created on each call, so sources attached here belong to this call
        // only.
        val wishlistLiveData by lazy { MediatorLiveData<Wishlist>() }

        if (wishlistType == Wishlist.Type.SHARED) {
            // Shared wishlists bypass the cache and are fetched from the network on every call.
            wishlistLiveData.value = wishlistsNetworkDataSource.getWishlistById(id, userSessionData)
        } else {
            // Follows the cached wishlists and emits the one with the requested cloud id
            wishlistLiveData.addSource(wishlistsCachedDataSource.wishlists) { wishlists ->
                wishlistLiveData.value = wishlists.firstOrNull { it.cloudId == id }
            }

            // The fetched wishlist only reaches the cache if its cloud id is already there;
            // otherwise it is dropped and the mediator keeps emitting null.
            if (refresh) {
                replaceWishlistInCache(wishlistsNetworkDataSource.getWishlistById(id, userSessionData))
            }
        }
        return wishlistLiveData
    }

    /**
     * This reads from the network only, and the cache is neither read nor updated.
     */
    override fun getWishlist(wishlistId: String, userSessionData: UserSessionData): Wishlist =
        wishlistsNetworkDataSource.getWishlistById(wishlistId, userSessionData)

    override fun fetchWishlist(wishlist: Wishlist, userSessionData: UserSessionData): Wishlist {
        val body = UpdateWishlistTitleRequestBody(wishlist.title)
        // Only the title is sent, and the wishlist the server returns is written back into the
        // cache.
        val wishlistFetched = wishlistsNetworkDataSource.updateWishlistTitle(wishlist.cloudId, body, userSessionData)
        replaceWishlistInCache(wishlistFetched)
        return wishlistFetched
    }

    private fun mergeProductsIntoCache(wishlistCloudId: String, products: List<WishlistProduct>) {
        // Nothing happens when the cache is null or the wishlist is not in it.
        wishlistsCachedDataSource.wishlists.value
            ?.toMutableList()
            ?.let { list ->
                list.firstOrNull { it.cloudId == wishlistCloudId }?.let {
                    // A product counts once per article group sku and article sku
                    val updatedWishlist = it.copy(products = (it.products + products).distinctBy { "${it.articleGroupSku}-${it.articleSku}" })
                    // Cached products come first, so distinctBy keeps the cached entry when a key
                    // repeats. For example, cached A1-S plus added A1-S and A1-M leaves the cached
                    // A1-S and the new A1-M.
                    list[list.indexOf(it)] = updatedWishlist
                    wishlistsCachedDataSource.wishlists.value = list
                }
            }
    }

    private fun addWishlistToCache(wishlist: Wishlist) {
        // A null cache starts as a new list, so the created wishlist is never lost.
        val wishlists = wishlistsCachedDataSource.wishlists.value?.toMutableList() ?: mutableListOf()
        wishlists.add(0, wishlist)
        wishlistsCachedDataSource.wishlists.value = wishlists
    }

    private fun removeProductFromCache(
        wishlistCloudId: String,
        articleGroupSku: String,
        articleSku: String?
    ) {
        // This returns silently when the cache is null or the wishlist is not cached.
        val wishlists = wishlistsCachedDataSource.wishlists.value?.toMutableList() ?: return
        val wishlist = wishlists.firstOrNull { it.cloudId == wishlistCloudId } ?: return
        val products = wishlist.products.toMutableList().apply {
            // Without a separate size sku, every entry of the article group is removed
            if (articleSku.isNullOrEmpty() || articleSku == articleGroupSku) {
                removeAll { it.articleGroupSku == articleGroupSku }
            } else {
                removeAll { it.articleGroupSku == articleGroupSku && it.articleSku == articleSku }
            }
        }

        val updatedWishlist = wishlist.copy(products = products)
        // The index is non-negative, because the wishlist was just found in this same list.
        val wishlistIndex = wishlists.indexOfFirst { it.cloudId == updatedWishlist.cloudId }
        wishlists[wishlistIndex] = updatedWishlist
        wishlistsCachedDataSource.wishlists.value = wishlists
    }

    private fun removeWishlistFromCache(wishlistCloudId: String) {
        val wishlists = wishlistsCachedDataSource.wishlists.value?.toMutableList()
        // A null cache stays null, but it is still assigned back, which notifies observers again.
        wishlists?.removeAll { it.cloudId == wishlistCloudId }
        wishlistsCachedDataSource.wishlists.value = wishlists
    }

    private fun replaceWishlistInCache(wishlist: Wishlist) {
        val wishlists = wishlistsCachedDataSource.wishlists.value?.toMutableList()?.apply {
            val index = indexOfFirst { it.cloudId == wishlist.cloudId }
            // Unknown ids leave the list unchanged, yet the copy is still assigned below, so
            // observers are notified anyway.
            if (index >= 0) this.set(index, wishlist)
        }
        wishlistsCachedDataSource.wishlists.value = wishlists
    }
}
