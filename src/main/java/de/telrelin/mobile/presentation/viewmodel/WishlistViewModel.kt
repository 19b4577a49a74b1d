package de.telrelin.mobile.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.R
import de.telrelin.mobile.SelfRemovingObserver
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.AddProductsToBasketUseCase
import de.telrelin.mobile.domain.interactor.AddToWishlistInteractor
import de.telrelin.mobile.domain.interactor.DeleteProductFromWishlistInteractor
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.AppPreferences
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader
import de.telrelin.mobile.domain.interactor.SessionIdInteractor
import de.telrelin.mobile.domain.interactor.ShareWishlistInteractor
import de.telrelin.mobile.domain.interactor.TrackingInteractor
import de.telrelin.mobile.domain.interactor.TrackingUseCase
import de.telrelin.mobile.domain.interactor.UpdateWishlistBoughtProductsUseCase
import de.telrelin.mobile.domain.interactor.WishlistAddUseCase
import de.telrelin.mobile.domain.interactor.WishlistPagedProductsUseCase
import de.telrelin.mobile.domain.interactor.WishlistUpdateInteractor
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.domain.model.product.ProductSize
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.presentation.model.ShareWishlistInfo
import javax.inject.Inject
import javax.inject.Named

/**
 * ViewModel for wishlist view
 */
class WishlistViewModel @Inject constructor(private val getWishlistUseCase: WishlistPagedProductsUseCase,
                                            private val updateWishlistUseCase: WishlistUpdateInteractor,
                                            private val updateWishlistBoughtProductsUseCase: UpdateWishlistBoughtProductsUseCase,
                                            private val setProductAsBoughtUseCase: AddToWishlistInteractor,
                                            private val deleteWishlistUseCase: WishlistAddUseCase,
                                            private val deleteProductFromWishlistUseCase: DeleteProductFromWishlistInteractor,
                                            private val addProductToBasketUseCase: AddProductsToBasketUseCase,
                                            private val shareWishlistUseCase: ShareWishlistInteractor,
                                            private val getCurrentShopDomainInteractor: SessionIdInteractor,
                                            applicationLocalDataInteractor: AppPreferences,
                                            private val getAppConfigInteractor: AppConfigInteractor,
                                            private val getProductDetailsInteractor: ProductDetailsLoader,
                                            @Named("webtrekk_adjust") private val trackingInteractor: TrackingInteractor,
                                            addProductToWishListUseCase: AddWishlistProductInteractor,
                                            trackEventUseCase: TrackingUseCase,
                                            private val logger: Logger) : ViewModel() {

    // Exposed as mutable; every request sets it true and its result handler sets it false again.
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    private lateinit var currentShop: Shop
    private val wishlistState = MediatorLiveData<WishlistPagedProductsUseCase.Output>()
    private val shareResult = MediatorLiveData<ShareWishlistInfo>()
    private val wishlistDeleted = MediatorLiveData<Unit>()
    private val trackingEventType = MutableLiveData<TrackingEvent.Type>()
    private val addedToBasketProduct = MutableLiveData<CarouselProduct>()
    private val productWithDetails = MutableLiveData<Triple<ProductSize?, CarouselProduct, Product>>()



    /**
     * Keeps track of the currently selected shop
     */
    init {
        // currentShop is lateinit and is set only through this callback; buildShareText reads it
        // and throws if no shop has been selected yet.
        applicationLocalDataInteractor.loadState(object : AppPreferences.PreferencesListener {
            override fun onLocaleSelected(everId: String) {}

            override fun onShopSelected(shop: Shop) {
                currentShop = shop
            }
        })
    }

    /**
     * Messages to display in the view, always only one element at a time
     */
    val messageResId = MediatorLiveData<Int>()


    fun getWishlistState(): LiveData<WishlistPagedProductsUseCase.Output> {
        return wishlistState
    }

    fun getShareResult(): LiveData<ShareWishlistInfo> {
        return shareResult
    }

    fun getWishlistDeleted(): LiveData<Unit> {
        return wishlistDeleted
    }

    fun getProductWithDetails(): LiveData<Triple<ProductSize?, CarouselProduct, Product>> {
        return productWithDetails
    }

    fun getAppConfig(): AppConfig {
        return getAppConfigInteractor.getAppConfig()
    }

    /**
     * Triggers update of product list
     * @param giftListId wishlist ID of list
     */
    fun loadWishlist(giftListId: String, wishlistType: Wishlist.Type) {
        loading.value = true
        val updateLiveData = getWishlistUseCase.executeLiveData(WishlistPagedProductsUseCase.WishlistPagedProductsInput(giftListId, wishlistType))
        // Removes a previous registration of the same LiveData before adding it, because
        // MediatorLiveData rejects adding one source twice with a different observer.
        wishlistState.removeSource(updateLiveData)
        wishlistState.addSource(updateLiveData, object : Observer<Result<WishlistPagedProductsUseCase.Output, AppException>> {
            override fun onChanged(result: Result<WishlistPagedProductsUseCase.Output, AppException>?) {
                loading.value = false
                if (result is Result.Success) {
                    // A Success result is assumed to carry a non-null value; a null would throw
                    // here.
                    val wishlistInfo = result.value!!
                    wishlistState.postValue(wishlistInfo)
                } else {
                    messageResId.postValue(R.string.error_message_when_api_is_down)
                    // Any result that is not Success is cast to Failure, so a null result would
                    // throw at this cast.
                    logger.logDebug("Error getting giftlist info", (result as Result.Failure<WishlistPagedProductsUseCase.Output, AppException>).error)
                }
            }
        })
    }

    fun updateShowBoughtProducts(showBoughtProducts: Boolean) {
        val showState = wishlistState
        // Nothing happens until a wishlist has been loaded; the loading flag is only set after
        // this check.
        val wishlist = showState.value?.wishlist ?: return
        loading.value = true
        val updateProductsEntity = wishlist.copy(showBoughtProducts = showBoughtProducts)

        val wishlistLiveData = updateWishlistBoughtProductsUseCase.executeLiveData(updateProductsEntity)
        messageResId.addSource(wishlistLiveData) { result ->
            loading.value = false
            // Each update registers a fresh source and removes it after the first result, so
            // sources do not pile up on messageResId.
            messageResId.removeSource(wishlistLiveData)
            if (result is Result.Failure) {
                messageResId.postValue(R.string.error_updating_wishlist)
                // Re-posts the unchanged state so the view resets its toggle to the stored value
                // after a failed update.
                wishlistState.postValue(wishlistState.value)
            }
        }
    }


    /**
     * Renames wishlist to new title
     * @param newTitle new title used to overwrite current one
     */
    fun renameWishlist(newTitle: String) {
        loading.value = true
        // The loading flag is set before this early return, so with no loaded wishlist the flag
        // stays true.
        val wishlist = wishlistState.value?.wishlist ?: return
        val updateWishlistEntity = wishlist.copy(title = newTitle)

        val updateResult = updateWishlistUseCase.executeLiveData(updateWishlistEntity)
        messageResId.addSource(updateResult) { result ->
            loading.value = false
            messageResId.removeSource(updateResult)
            if (result is Result.Failure) {
                messageResId.postValue(R.string.error_updating_wishlist)
            }
        }
    }

    /**
     * Deletes specific product from wishlist
     */
    fun deleteProductFromWishlist(id: String, wishlistType: Wishlist.Type, articleGroupSku: String, articleSku: String) {
        loading.value = true
        val updateResult = deleteProductFromWishlistUseCase.executeLiveData(DeleteProductFromWishlistInteractor.Input(id, articleGroupSku, articleSku))
        // This source is never removed, so each deletion leaves another observer on wishlistState;
        // each reload also adds a new wishlist source.
        wishlistState.addSource(updateResult) { result ->
            loading.value = false
            if (result is Result.Success) {
                // On success the whole list is fetched again instead of removing the item locally.
                loadWishlist(id, wishlistType)
            } else {
                messageResId.postValue(R.string.error_updating_wishlist)
            }
        }
    }


    /**
     * Deletes specific wishlist
     */
    fun deleteWishlist(id: String) {
        loading.value = true
        val deleteResult = deleteWishlistUseCase.executeLiveData(id)
        // The same delete result feeds two mediators: this one signals success and the one below
        // reports failure. Each removes itself after the first result.
        wishlistDeleted.addSource(deleteResult) { result ->
            loading.value = false
            wishlistDeleted.removeSource(deleteResult)
            if (result is Result.Success) {
                wishlistDeleted.postValue(Unit)
            }
        }
        messageResId.addSource(deleteResult) { result ->
            loading.value = false
            messageResId.removeSource(deleteResult)
            if (result is Result.Failure) {
                messageResId.postValue(R.string.error_updating_wishlist)
            }
        }
    }


    /**
     * Gets LiveData with the product that was added to the basket,
     * so it can be displayed in the view
     * @return LiveData with the product that was added to the basket
     */
    fun getAddedToBasketProduct(): LiveData<CarouselProduct> {
        return addedToBasketProduct
    }

    /**
     * Gets tracking event type in a format of LiveData, so it's observed by changes in the view layer
     * @return LiveData with [TrackingEvent.Type] which will be consumed in the view layer
     */

    fun getTrackingEventType(): LiveData<TrackingEvent.Type> {
        return trackingEventType
    }

    /**
     * Logs event to tracking tools
     * @param event event that happened and should be passed to tools
     */
    fun trackEvent(type: TrackingEvent.Type, event: TrackingEvent) {
        trackingInteractor.trackEvent(type, event)
    }

    /**
     * Sets product as bought in the current wishlist and reloads the wishlist afterwards
     * @param carouselProduct product that should be marked as bought
     */
    fun setProductAsBought(carouselProduct: CarouselProduct) {
        loading.value = true
        // Same early-return case as renameWishlist: loading stays true when no wishlist has been
        // loaded.
        val wishlist = wishlistState.value?.wishlist ?: return
        val input = AddToWishlistInteractor.AddToWishlistInput(wishlist, carouselProduct)
        val result = setProductAsBoughtUseCase.executeLiveData(input)
        messageResId.addSource(result) { resultData ->
            loading.value = false
            messageResId.removeSource(result)
            if (resultData is Result.Failure) {
                messageResId.postValue(R.string.error_updating_wishlist)
            } else {
                // Reloads as SHARED whatever type the current list had, using its cloudId.
                loadWishlist(wishlist.cloudId, Wishlist.Type.SHARED)
            }
        }

    }

    /**
     * Gets mime type of share text
     * @return mime type of share text expressed as string
     */
    fun getShareMimeType(): String {
        return "text/plain"
    }


    /**
     * Builds text with product link to share to another app
     * @param productUrl url of product that would be shared
     * @param title title of the product
     * @return share text message with appended url to it
     */
    fun buildShareText(context: Context, productUrl: String, title: String?): String {

        val currentDomain: String = getCurrentShopDomainInteractor.execute()
        // The shared link is the current shop domain joined directly to productUrl, so productUrl
        // is expected to be a path on that domain.
        return context.getString(R.string.giftlist_product_share_text, currentShop.officialName, title, currentDomain + productUrl)
    }

    /**
     * Shares wishlist and posts the share info on success
     * @param id unique identifier of a wishlist
     * @param title title of wishlist
     * @param isShared flag passed to operation to manage hiding / showing is wishlist public
     * @param showBoughtProducts flag passed to operation to manage hiding / showing products that are marked as bought
     */
    fun shareWishlist(id: String, title: String, isShared: Boolean, showBoughtProducts: Boolean) {
        loading.value = true
        val shareInput = ShareWishlistInteractor.Input(id, title, isShared, showBoughtProducts)
        val shareLiveData = shareWishlistUseCase.executeLiveData(shareInput)
        // Removes an earlier registration of the same LiveData so a repeated share does not make
        // addSource throw.
        shareResult.removeSource(shareLiveData)
        shareResult.addSource(shareLiveData) { result ->
            loading.value = false
            if (result is Result.Success) {
                // postValue is used, so the share info reaches observers on a later main-thread
                // pass, not at once.
                shareResult.postValue(ShareWishlistInfo(result.value.wishlist, result.value.url))
            } else {
                messageResId.postValue(R.string.wishlist_sharing_error)
            }
        }

    }

    /**
     * Loads details of the chosen size or article and posts them together with the product
     */
    fun loadProductDetails(product: CarouselProduct, chosenProductSize: ProductSize?, onSuccess: (CarouselProduct) -> Unit, onError: (CarouselProduct, Boolean) -> Unit) {
        // Uses the chosen size's SKU when a size was picked; otherwise the article SKU, falling
        // back to the article group SKU when the article SKU is null or empty.
        val skuToLoad = chosenProductSize?.sku
                ?: if (product.articleSku == null || product.articleSku.isEmpty()) product.articleGroupSku else product.articleSku
        // The second argument is true only when the SKU differs from the article group SKU, which
        // means a specific article or size is being loaded rather than the group.
        getProductDetailsInteractor.loadProduct(skuToLoad, skuToLoad != product.articleGroupSku, object : ProductDetailsLoader.ProductDetailsCallback {
            override fun onProductLoaded(productDetails: Product) {
                productWithDetails.postValue(Triple(chosenProductSize, product, productDetails))
            }

            override fun onError(exception: AppException) {
                // Assigned with value, so this callback must run on the main thread; onSuccess is
                // never called in this method, since success is published through
                // productWithDetails.
                messageResId.value = (R.string.product_not_added_to_basket_or_wishlist)
                onError(product, false)
            }
        }, true)
    }


    /**
     * Add passed product to the shopping basket
     * @param product product that should be addedToBasket to basket
     * @param onSuccess Callback function which is called if product was addedToBasket successfully to cart
     * @param onError Callback function which is called if product was not added to cart
     */
    fun addToBasket(product: CarouselProduct, chosenProductSize: ProductSize?, onSuccess: (CarouselProduct) -> Unit, onError: (CarouselProduct, Boolean) -> Unit) {
        // Set before the request, so the click is tracked whether or not the add succeeds.
        trackingEventType.value = TrackingEvent.Type.CLICK_ADD_TO_BASKET_FROM_WISHLIST
        // Same SKU choice as in loadProductDetails: chosen size first, then a non-empty article
        // SKU, then the article group SKU.
        val skuToAdd = chosenProductSize?.sku
                ?: if (product.articleSku == null || product.articleSku.isEmpty()) product.articleGroupSku else product.articleSku
        // Keying the map by product title means two products with the same title would collapse
        // into one entry; here only one product is ever sent.
        val result = addProductToBasketUseCase.executeLiveData(AddProductsToBasketUseCase.AddToBasketInput(mapOf(product.title to skuToAdd)))
        val observer = object : Observer<Result<AddProductsToBasketUseCase.Output, AppException>> {
            override fun onChanged(result: Result<AddProductsToBasketUseCase.Output, AppException>) {
                when (result) {
                    is Result.Success -> {
                        onSuccess(product)
                        addedToBasketProduct.value = product
                    }
                    is Result.Failure -> {
                        when (result.error.type) {
                            // Both availability errors pass true to onError, which separates "no
                            // longer available" from other failures that pass false.
                            AppException.Type.PRODUCT_NOT_AVAILABLE -> {
                                //product is not available anymore
                                messageResId.value = (R.string.product_not_available_anymore)
                                onError(product, true)
                            }

                            AppException.Type.PRODUCTS_NOT_AVAILABLE -> {
                                //product is not available anymore
                                messageResId.value = R.string.products_not_available_anymore
                                onError(product, true)
                            }

                            // A USER_INFO_FAILED error is treated like a success: the product is
                            // reported as added and published to the view.
                            AppException.Type.USER_INFO_FAILED -> {
                                onSuccess(product)
                                addedToBasketProduct.value = product
                            }

                            else -> {
                                messageResId.value = R.string.product_not_added_to_basket_or_wishlist
                                onError(product, false)
                            }
                        }
                    }
                }
            }
        }
        // The wrapper observes forever, so it must remove itself once the result arrives;
        // otherwise the observer and its captured callbacks outlive the call.
        result.observeForever(SelfRemovingObserver((result), observer))

    }
}
