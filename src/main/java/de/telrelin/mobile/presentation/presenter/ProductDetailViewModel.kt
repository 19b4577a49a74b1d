/*
 * Backs the product detail screen. It loads a product, then either renders it natively or hands a
 * product url to a web view, and reports each outcome through a private MediatorLiveData that is
 * exposed as a read-only LiveData. Basket and wishlist actions run use cases and watch the
 * LiveData they return, either once or as mediator sources. Those results become messages, errors
 * or updated size lists. During a load, fetchProduct sets currentProduct and currentSku, and later
 * error handling reads them back. currentShop is filled by the preferences listener registered in
 * init, so getShareText depends on that callback having fired. Alongside these sit pure text and
 * price formatting helpers for the view, plus calls that forward tracking events and sponsor
 * beacons.
 */
package de.telrelin.mobile.presentation.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.R
import de.telrelin.mobile.OneTimeObserver
import de.telrelin.mobile.data.model.product.Ratings
import de.telrelin.mobile.data.model.recommendation.RecommendationProductsResponse
import de.telrelin.mobile.domain.Resource
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.AddProductsToBasketUseCase
import de.telrelin.mobile.domain.interactor.AddToBasketContract
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor
import de.telrelin.mobile.domain.interactor.ClearProductInteractor
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor
import de.telrelin.mobile.domain.interactor.GetProductInteractor
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader
import de.telrelin.mobile.domain.interactor.ProductViewTrackingInteractor
import de.telrelin.mobile.domain.interactor.RatingsInteractor
import de.telrelin.mobile.domain.interactor.RecommendationProductsUseCase
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase
import de.telrelin.mobile.domain.interactor.SessionDataInteractor
import de.telrelin.mobile.domain.interactor.SessionIdInteractor
import de.telrelin.mobile.domain.interactor.TrackingInteractor
import de.telrelin.mobile.domain.interactor.UserInfoInteractor
import de.telrelin.mobile.domain.interactor.WishlistsInteractor
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting
import de.telrelin.mobile.domain.interactor.AppPreferences
import de.telrelin.mobile.domain.model.Screen
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.product.Age
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.GameInfo
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.domain.model.product.ProductAvailability
import de.telrelin.mobile.domain.model.product.ProductPrice
import de.telrelin.mobile.domain.model.product.ProductSize
import de.telrelin.mobile.domain.model.product.Publication
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.model.Availability
import de.telrelin.mobile.presentation.model.BasketProductViewData
import de.telrelin.mobile.presentation.model.MessageError
import de.telrelin.mobile.presentation.model.Message
import de.telrelin.mobile.presentation.model.NewProductViewData
import de.telrelin.mobile.presentation.model.ProductInWebviewViewData
import de.telrelin.mobile.presentation.model.ProductToWishlistItem
import de.telrelin.mobile.presentation.model.RatingsViewData
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.model.ProductUtils
import de.telrelin.mobile.presentation.model.UrlUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * All collaborators are injected through the constructor. The tracking interactor is the binding
 * selected by the named qualifier, so swapping that binding changes where trackEvent sends its
 * events.
 */
class ProductDetailViewModel @Inject constructor(
    private val getProductInteractor: GetProductInteractor,
    private val addProductToBasketUseCase: AddProductsToBasketUseCase,
    private val addProductToWishListInteractor: AddToBasketContract,
    private val clearProductInteractor: ClearProductInteractor,
    private val getCurrentShopDomainInteractor: SessionIdInteractor,
    private val getRatingsInteractor: RatingsInteractor,
    @Named("webtrekk_adjust") private val trackingInteractor: TrackingInteractor,
    private val trackViewPDPUseCase: ProductViewTrackingInteractor,
    private val getUserInfoInteractor: UserInfoInteractor,
    private val getAppConfigInteractor: AppConfigInteractor,
    private val userSessionDataInteractor: SessionDataInteractor,
    private val applicationLocalDataInteractor: AppPreferences,
    private val getWishlistsUseCase: WishlistsInteractor,
    private val addProductToWishListUseCase: AddWishlistProductInteractor,
    private val createWishlistUseCase: CreateWishlistInteractor,
    private val getSponsoredProductsForScreenInteractor: RecommendationProductsUseCase,
    private val trackCriteoBeaconInteractor: BeaconTrackingInteractor,
    private val savePDPSearchedUseCase: SaveCarouselProductUseCase,
    private val setupCookieBannerListenerUseCase: ObserveBooleanSetting
) : ViewModel() {

    /**
     * lateinit and assigned only in onShopSelected from the init listener. Reading it before that
     * callback runs, as getShareText does, throws UninitializedPropertyAccessException.
     */
    private lateinit var currentShop : Shop
    /**
     * Replaced on every successful load in onProductLoaded, before the native-or-web decision. The
     * onError path of a size-selecting load reads its sizes to mark one size offline.
     */
    var currentProduct : Product? = null
    val contentType = "text/plain"
    /**
     * Cached domain wishlists from the last successful loadWishlists. addToWishlist searches this
     * cache for duplicates, so until the first load returns no product is treated as already
     * added.
     */
    private var wishlists: List<Wishlist> = emptyList()

    /**
     * Each state is a MediatorLiveData so that use case results can be attached as sources. Each
     * is created lazily on first access, either by its getter or by the method that writes it.
     */
    private val userInfoState by lazy { MediatorLiveData<UserInfo>() }
    private val primaryMessageState by lazy { MediatorLiveData<BasketProductViewData>() }
    private val secondaryMessageState by lazy { MediatorLiveData<BasketProductViewData>() }
    private val refreshSignal by lazy { MediatorLiveData<Unit>() }
    private val wishlistsState by lazy { MediatorLiveData<List<WishListItem>>() }
    private val errorState by lazy { MediatorLiveData<MessageError>() }
    private val toastState by lazy { MediatorLiveData<Message>() }
    /**
     * Pulsed with Unit when a basket request fails, when a bundle add fails completely, and at the
     * start of every product load result. Observers react to the pulse itself, because the value
     * carries no data.
     */
    private val basketSignal by lazy { MediatorLiveData<Unit>() }
    /**
     * Carries the sku and beacon links for a forced reload. It is set and then reset to null in
     * the same call.
     */
    private val selectSizeState by lazy { MediatorLiveData<NewProductViewData>() }
    private val wishlistItemState by lazy { MediatorLiveData<WishListItem>() }
    private val recommendationsState by lazy { MediatorLiveData<RecommendationProductsResponse>() }
    private val productUrlState by lazy { MediatorLiveData<ProductInWebviewViewData>() }
    private val productState by lazy { MediatorLiveData<Product>() }
    private val productToWishlistState by lazy { MediatorLiveData<ProductToWishlistItem>() }
    private val ratingsState by lazy { MediatorLiveData<RatingsViewData>() }
    private val pendingSignal by lazy { MediatorLiveData<Unit>() }

    /**
     * Read by loadProduct and passed on as the size-selected flag of the product request. It
     * changes only through setSizeSelected, and init resets it.
     */
    private var sizeSelected = false
    /**
     * Holds the sku of the latest product request. It is set only when a request is actually made,
     * not when a new user is sent straight to the web view.
     */
    var currentSku: String? = null
    private var mainController: MainNavigator? = null
    private val sizesState by lazy { MediatorLiveData<List<ProductSize>>() }

    /**
     * Each public property returns its private mediator typed as LiveData, so only this view model
     * can write values while the view only observes them.
     */
    val refreshSignalState: LiveData<Unit>
        get() = refreshSignal

    val basketSignalLiveData: LiveData<Unit>
        get() = basketSignal

    val wishlistItemLiveData: LiveData<WishListItem>
        get() = wishlistItemState

    val secondaryMessageLiveData: LiveData<BasketProductViewData>
        get() = secondaryMessageState

    val primaryMessageLiveData: LiveData<BasketProductViewData>
        get() = primaryMessageState

    val sizesLiveData: LiveData<List<ProductSize>>
        get() = sizesState

    val errorLiveData: LiveData<MessageError>
        get() = errorState

    val productToWishlistLiveData: LiveData<ProductToWishlistItem>
        get() = productToWishlistState

    val toastLiveData: LiveData<Message>
        get() = toastState

    val selectSizeLiveData: LiveData<NewProductViewData>
        get() = selectSizeState

    val productLiveData: LiveData<Product>
        get() = productState

    val productUrlLiveData: LiveData<ProductInWebviewViewData>
        get() = productUrlState

    val ratingsLiveData: LiveData<RatingsViewData>
        get() = ratingsState

    val userInfoLiveData: LiveData<UserInfo>
        get() = userInfoState

    val wishlistsLiveData: LiveData<List<WishListItem>>
        get() = wishlistsState

    val recommendationsLiveData: LiveData<RecommendationProductsResponse>
        get() = recommendationsState

    /**
     * Read-only mirror of sizeSelected for the view.
     */
    val sizeSelectedState: Boolean
        get() = sizeSelected

    /**
     * Adds a bundle of products in one request, with the map going from product title to sku. A
     * null or empty map sends nothing and reports failure at once with an error message and
     * BasketProductViewData(false, 0).
     */
    fun addProductToBasket(
        context: Context,
        titleSkuMap: Map<String, String>?
    ) {
        if (titleSkuMap.isNullOrEmpty()) {
            errorState.value = MessageError(
                context.getString(R.string.product_not_added_to_basket_or_wishlist), true
            )
            primaryMessageState.value = BasketProductViewData(false, 0)
        } else {
            val input = AddProductsToBasketUseCase.AddToBasketInput(titleSkuMap)
            // observeForever needs no lifecycle owner, so the result is handled even when no view
            // is currently observing. The observer is wrapped in OneTimeObserver together with its
            // source.
            val addProductsData = addProductToBasketUseCase.executeLiveData(input)
            addProductsData.observeForever(OneTimeObserver(addProductsData,
                Observer<Result<AddProductsToBasketUseCase.Output, AppException>> { result ->
                    if (result is Result.Success) {
                        val productsResult = result.value
                        // A non-empty error list wins over the other outcomes. It is always routed
                        // to showBundleAddResult, even when some products were added, so no
                        // success message is posted in that case.
                        if (!productsResult.errors.isNullOrEmpty()) {
                            showBundleAddResult(context, productsResult.errors, productsResult.allFailed)
                        } else if (!productsResult.allFailed) {
                            primaryMessageState.value =
                                BasketProductViewData(true, productsResult.numberOfProductsAdded)
                        } else {
                            // Everything failed but no per-product errors came back. The view gets
                            // the basket pulse and a failed message with a count of 0.
                            basketSignal.value = Unit
                            primaryMessageState.value = BasketProductViewData(false, 0)
                        }
                    } else if (result is Result.Failure) {
                        // Every failure pulses basketSignal first. USER_INFO_FAILED then maps to
                        // the -1 session marker, and any other type shows the generic error with
                        // count 0.
                        basketSignal.value = Unit
                        if (result.error.type == AppException.Type.USER_INFO_FAILED) {
                            // -1 marks an expired session
                            primaryMessageState.value = BasketProductViewData(false, -1)
                        } else {
                            errorState.value = MessageError(
                                context.getString(R.string.product_not_added_to_basket_or_wishlist), true
                            )
                            primaryMessageState.value = BasketProductViewData(false, 0)
                        }
                    }
                }))
        }
    }

    /**
     * Adds a single article. Both title and sku are required. When either is missing, only an
     * error is shown and no secondary message is posted.
     */
    fun addProductToBasket(
        context: Context,
        pdpTitle: String?,
        articleSku: String?,
        selectedProduct: Product?,
        source: String?
    ) {
        if (articleSku.isNullOrEmpty() || pdpTitle.isNullOrEmpty()) {
            errorState.value = MessageError(
                context.getString(R.string.product_not_added_to_basket_or_wishlist), true
            )
        } else {
            // The single article is wrapped in a one-entry title-to-sku map, so it goes through
            // the same bundle use case as addProductToBasket(context, titleSkuMap).
            val skusMap = mutableMapOf(pdpTitle to articleSku)
            val input = AddProductsToBasketUseCase.AddToBasketInput(skusMap)
            val addProductsData = addProductToBasketUseCase.executeLiveData(input)
            addProductsData.observeForever(OneTimeObserver(addProductsData,
                Observer<Result<AddProductsToBasketUseCase.Output, AppException>> { result ->
                    if (result is Result.Success) {
                        // On success the message count is result.value.numberOfItems from the use
                        // case output, while tracking always reports a quantity of 1.
                        secondaryMessageState.value = BasketProductViewData(true, result.value.numberOfItems)
                        // source is passed through as the add-to-basket beacon link. It is only
                        // sent when it is non-empty.
                        trackAddToBasket(
                            selectedProduct?.title ?: "",
                            articleSku,
                            selectedProduct?.articleGroupSku ?: "",
                            1,
                            source
                        )
                    } else if (result is Result.Failure) {
                        basketSignal.value = Unit
                        when (result.error.type) {
                            // Marks the matching size OFFLINE in place on selectedProduct's own
                            // list, then republishes that same list so sizesLiveData observers see
                            // the new availability. If no size matches articleSku, only the error
                            // is shown.
                            AppException.Type.PRODUCT_NOT_AVAILABLE -> {
                                errorState.value = MessageError(
                                    context.getString(R.string.product_not_available_anymore), true
                                )
                                selectedProduct?.sizes?.let { sizes ->
                                    sizes.find { size -> articleSku == size.sku }
                                        ?.let { deselected ->
                                            deselected.availability = Availability.OFFLINE.name
                                            sizesState.value = sizes
                                        }
                                }
                            }
                            AppException.Type.PRODUCTS_NOT_AVAILABLE -> {
                                errorState.value = MessageError(
                                    context.getString(R.string.products_not_available_anymore), true
                                )
                            }
                            // Uses the same -1 expired-session marker as the bundle path, but on
                            // the secondary message.
                            AppException.Type.USER_INFO_FAILED -> {
                                secondaryMessageState.value = BasketProductViewData(false, -1)
                            }
                            else -> {
                                errorState.value = MessageError(
                                    context.getString(R.string.product_not_added_to_basket_or_wishlist), true
                                )
                            }
                        }
                    }
                }))
        }
    }

    /**
     * Adds a product to an existing wishlist, unless the cached copy of that list already contains
     * it.
     */
    fun addToWishlist(
        productToWishlistItem: ProductToWishlistItem,
        listItem: WishListItem,
        addToWishlistBeaconLink: String?
    ) {

        // The product counts as multi-part when it has an articleSku that differs from its
        // articleGroupSku. For example, group "A1" with sku "A1-2" is multi-part, while sku "A1"
        // or no sku is not.
        val isMultiPartProduct = !productToWishlistItem.carouselProduct.articleSku.isNullOrEmpty()
                && productToWishlistItem.carouselProduct.articleGroupSku != productToWishlistItem.carouselProduct.articleSku

        // The target list is looked up by cloudId in the cache. A list missing from the cache,
        // such as one just created, skips the duplicate check entirely.
        val wishlist = wishlists.firstOrNull { it.cloudId == listItem.listId }

        // Stored products are compared by articleGroupSku against the articleSku for multi-part
        // products, and against the group sku otherwise. In the example above, the check looks for
        // "A1-2" rather than "A1".
        val productAdded = wishlist?.products?.firstOrNull {
            it.articleGroupSku == if (isMultiPartProduct) productToWishlistItem.carouselProduct.articleSku else productToWishlistItem.carouselProduct.articleGroupSku
        }

        // A duplicate shows a success-colored toast and returns, so no request is made and no
        // beacon is tracked.
        productAdded?.let {
            toastState.value = Message(
                R.string.product_already_added_to_the_giftlist,
                R.color.toast_success_bg,
                -1
            )
            return
        }

        val articleSku = productToWishlistItem.carouselProduct.articleSku
        val articleGroupSku = productToWishlistItem.carouselProduct.articleGroupSku
        val input = AddWishlistProductInteractor.WishlistAddInput(
            listItem.listId,
            articleGroupSku,
            articleSku,
            isMultiPartProduct,
            productToWishlistItem.isAddedFromPdp
        )
        // removeSource before addSource matters because MediatorLiveData throws
        // IllegalArgumentException when the same source is added again with a different observer.
        // Removing a source that was never added does nothing. The source callback only runs while
        // wishlistItemState has an active observer.
        val wishAddData = addProductToWishListUseCase.executeLiveData(input)
        wishlistItemState.removeSource(wishAddData)
        wishlistItemState.addSource(wishAddData) { result ->
            if (result is Result.Success) {
                // For a product already shown as existing, the result is reported through
                // productToWishlistState. On failure the item is flipped to isAddedFromPdp = false
                // so the view can revert, instead of showing a toast.
                if (productToWishlistItem.isAddedFromPdp) {
                    productToWishlistState.postValue(productToWishlistItem)
                } else {
                    wishlistItemState.postValue(listItem)
                }
                // The wishlist beacon is sent on every successful add, whichever state received
                // the result.
                trackAddToWishlist(addToWishlistBeaconLink)
            } else if (productToWishlistItem.isAddedFromPdp) {
                // The caller's item is changed in place, so anything else holding it also sees
                // isAddedFromPdp as false afterwards.
                productToWishlistItem.isAddedFromPdp = false
                productToWishlistState.postValue(productToWishlistItem)
            } else {
                toastState.value = Message(
                    R.string.product_not_added_to_the_wishlist,
                    R.color.toast_error_bg,
                    -1
                )
            }
        }
    }


    /**
     * Creates a new wishlist with the given title, then adds the product to it through
     * addToWishlist. The new list is not in the cache, so the duplicate check finds nothing and
     * the add always goes ahead.
     */
    fun createWishlistAndAdd(
        productToWishlistItem: ProductToWishlistItem,
        title: String,
        addToWishlistBeaconLink: String?
    ) {
        val createData = createWishlistUseCase.executeLiveData(CreateWishlistInteractor.CreateWishlistInput(title))
        // Observed with observeForever, so the follow-up add runs whether or not the view observes
        // any state.
        createData.observeForever { createResult ->
            if (createResult is Result.Success) {
                val created = createResult.value
                val newItem = WishListItem(created.cloudId, created.title)
                addToWishlist(productToWishlistItem, newItem, addToWishlistBeaconLink)
            } else {
                // A failed creation shows the same toast as a failed add, so the user cannot tell
                // which step failed.
                toastState.value = Message(
                    R.string.product_not_added_to_the_wishlist,
                    R.color.toast_error_bg,
                    -1
                )
            }
        }
    }

    /**
     * Refreshes the wishlist cache and publishes each list as a WishListItem of id and title. On
     * failure both the cache and the published state stay as they were.
     */
    private fun loadWishlists() {
        val input = WishlistsInteractor.Input(false)
        val fetchData = getWishlistsUseCase.executeLiveData(input)
        wishlistsState.removeSource(fetchData)
        wishlistsState.addSource(fetchData) { result ->
            if (result is Result.Success) {
                wishlists = result.value
                wishlistsState.postValue(wishlists.map { wishlist ->
                    WishListItem(wishlist.cloudId, wishlist.title)
                })
            }
        }
    }

    /**
     * Requests PDP recommendations with the parameters from buildProductParams.
     */
    private fun loadRecommendations(product: Product) {
        val params = buildProductParams(product)
        val input = RecommendationProductsUseCase.RecommendationProductsInput(
            params.toMap(), Screen.PDP
        )
        val fetchData = getSponsoredProductsForScreenInteractor.getRecommendations(input)
        recommendationsState.removeSource(fetchData)
        recommendationsState.addSource(fetchData) { result ->
            if (result is Resource.Success && result.data.recommendations.isNotEmpty()) {
                recommendationsState.postValue(result.data)
            }
            else {
                recommendationsState.postValue(RecommendationProductsResponse(emptyList(), null, ""))
            }
        }
    }


    /**
     * Forwards group sku, title and media code to the product view tracker.
     */
    fun trackProductView(
        articleGroupSku: String,
        productTitle: String,
        mediaCode: String
    ) {
        val input = ProductViewTrackingInteractor.ProductViewInput(
            articleGroupSku,
            productTitle,
            mediaCode
        )
        trackViewPDPUseCase.trackProductView(input)
    }

    /**
     * For sponsored products only, sends the product's own beacon with the CLICK action. Any other
     * carousel product fails the safe cast and is ignored. trackSponsorView and trackSponsorLoad
     * follow the same pattern with VIEW and LOAD.
     */
    fun trackSponsorClick(sponsoredProduct: CarouselProduct) {
        (sponsoredProduct as? SponsorProduct)?.let { product ->
            val input = BeaconTrackingInteractor.Input(
                product.info.beacon,
                BatchEvent.Action.CLICK
            )
            trackCriteoBeaconInteractor.execute(input)
        }
    }

    fun trackSponsorView(sponsoredProduct: CarouselProduct) {
        (sponsoredProduct as? SponsorProduct)?.let { product ->
            val input = BeaconTrackingInteractor.Input(
                product.info.beacon,
                BatchEvent.Action.VIEW
            )
            trackCriteoBeaconInteractor.execute(input)
        }
    }

    fun trackSponsorLoad(sponsoredProduct: CarouselProduct) {
        (sponsoredProduct as? SponsorProduct)?.let { product ->
            val input = BeaconTrackingInteractor.Input(
                product.info.beacon,
                BatchEvent.Action.LOAD
            )
            trackCriteoBeaconInteractor.execute(input)
        }
    }

    /**
     * Converts a displayed price into a form toFloat accepts. For example, "12,99 €" becomes
     * "12.99". Only the euro sign with a leading space is removed.
     */
    fun normalizePrice(price: String) = price.replace(" €", "").replace(",", ".")

    /**
     * Read by fetchProduct for shopUrl, which resolves relative product paths.
     */
    fun getAppConfig(): AppConfig {
        return getAppConfigInteractor.getConfig()
    }

    fun setMainController(mainController: MainNavigator?) {
        this.mainController = mainController
    }

    /**
     * Returns the device id kept in the app preferences, which may be null.
     */
    fun getLocalAppData(): String? {
        return applicationLocalDataInteractor.getDeviceId()
    }

    fun setSizeSelected(sizeSelected: Boolean) {
        this.sizeSelected = sizeSelected
    }

    fun clearProduct() {
        clearProductInteractor.execute()
    }

    /**
     * Builds the publication block in the fixed order date, publisher, ISBN, binding, adding each
     * part only when it is non-empty. A null publication gives an empty string. The date uses =
     * rather than += because it is always the first part.
     */
    fun splitPublicationData(publication: Publication?, isbn: String?, context: Context): String {
        if (publication == null) {
            return ""
        }
        var publicationText= ""
        if (!publication.date.isNullOrEmpty())
            publicationText = "${context.getString(R.string.appeared)}${publication.date}"
        if (!publication.publisher.isNullOrEmpty())
            publicationText += "${context.getString(R.string.publisher)}${publication.publisher}\n\n"
        if (!isbn.isNullOrEmpty())
            publicationText += "${context.getString(R.string.isbn)}$isbn\n\n"
        if (!publication.getbinding().isNullOrEmpty())
            publicationText += "${context.getString(R.string.binding)}${publication.getbinding()}\n\n"
        return publicationText
    }

    /**
     * Prefers the current price, then the reduced one, and falls back to "0,0". For example,
     * "19,99 €" becomes 19.99. Text that cannot be parsed yields 0 instead of throwing.
     */
    fun parsePrice(current: String?, reduced: String?): Float {
        return try {
            val priceStr = when {
                current.isNullOrEmpty().not() -> current.orEmpty()
                reduced.isNullOrEmpty().not() -> reduced.orEmpty()
                else  -> "0,0"
            }.let {
                normalizePrice(it)
            }

            priceStr.toFloat()
        } catch (ex: NumberFormatException) {
            0F
        }
    }

    /**
     * Passes the product to the save use case. The LiveData that call returns is not observed
     * here.
     */
    fun showCarouselProduct(carouselProduct: CarouselProduct) {
        savePDPSearchedUseCase.executeLiveData(carouselProduct)
    }

    /**
     * Picks one age phrase, and the order of the branches decides the result. The first branch
     * applies only when both maxima are empty. Inside it, "0" months reads as from birth, and
     * months win over years when both minima are set.
     */
    fun getAgeText(age: Age?, context: Context): String {
        if (age == null) return ""
        val minMonthAge = age.minMonth
        val maxMonthAge = age.maxMonth
        val minYearAge = age.minYear
        val maxYearAge = age.maxYear

        val ageText: String = when {

            maxMonthAge.isNullOrEmpty() && maxYearAge.isNullOrEmpty()
                    && (minMonthAge.isNullOrEmpty().not() || minYearAge.isNullOrEmpty().not())
                    -> {
                when {
                    //age format: from birth
                    "0" == minMonthAge
                            -> "${context.getString(R.string.age_recommendation)}${
                        context.getString(
                            R.string.from_birth
                        )
                    }\n\n"
                    //age format: from xx months
                    minMonthAge.isNullOrEmpty().not()
                            -> "${context.getString(R.string.age_recommendation)}${context.getString(R.string.from)}$minMonthAge${context.getString(R.string.months)}\n\n"
                    // age format: from xx years
                    minYearAge.isNullOrEmpty().not()
                            -> "${context.getString(R.string.age_recommendation)}${context.getString(R.string.from)}$minYearAge${context.getString(R.string.years)}\n\n"
                    else -> ""
                }
            }

            //age format xx-xx months
            minMonthAge.isNullOrEmpty().not()
                    && maxMonthAge.isNullOrEmpty().not()
                    -> "${context.getString(R.string.age_recommendation)}$minMonthAge${context.getString(R.string.to)}$maxMonthAge${context.getString(R.string.months)}\n\n"

            //age format xx months-xx years
            minMonthAge.isNullOrEmpty().not()
                    && maxYearAge.isNullOrEmpty().not()
                    -> "${context.getString(R.string.age_recommendation)}${context.getString(R.string.months_to_years, minMonthAge, maxYearAge)}\n\n"

            //age format xx-xx years
            minYearAge.isNullOrEmpty().not()
                    && maxYearAge.isNullOrEmpty().not()
                    -> "${context.getString(R.string.age_recommendation)}$minYearAge${context.getString(R.string.to)}$maxYearAge${context.getString(R.string.years)}\n\n"

            //age format: until xx years
            maxYearAge.isNullOrEmpty().not()
                    -> "${context.getString(R.string.age_recommendation)}${context.getString(R.string.to)}$maxYearAge${context.getString(R.string.years)}\n\n"

            else -> ""
        }
        return ageText
    }

    /**
     * Parses the default Date.toString layout in the UK locale and rewrites it as day.month.year.
     * Null, empty or unparseable input returns null. Both formatters are created on every call.
     */
    fun formatPublicationDate(publicationDate: String?): String? {
        when {
            publicationDate.isNullOrEmpty() -> return null
            else -> {
                val inputDate = publicationDate
                val inputFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.UK)
                val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)

                var formattedDateTry = try {
                    inputFormat.parse(inputDate)?.let { outputFormat.format(it) }
                } catch (e: ParseException) {
                    null
                }

                return formattedDateTry
            }
        }
    }

    /**
     * Builds the string parameters for recommendation requests.
     */
    fun buildProductParams(product: Product): Map<String, String> {
        val productParams = mutableMapOf(
            "articleGroupSku" to product.articleGroupSku,
            "title" to (product.title ?: ""),
            "availabilityCode" to if (product.sizes.isNullOrEmpty()
                    .not()
            ) (availability@{
                val availability =
                    product.sizes.filter { size -> size.availability == ProductAvailability.AvailabilityCode.AVAILABLE.name }
                        .let {
                            if (it.isNotEmpty()) ProductAvailability.AvailabilityCode.AVAILABLE else ProductAvailability.AvailabilityCode.UNAVAILABLE
                        }
                return@availability availability.name
            }).invoke() else product.availability?.code?.name
                ?: ProductAvailability.AvailabilityCode.UNAVAILABLE.name
        )

        // articleSku is added only when it is non-null, while articleGroupSku and title are always
        // present.
        product.articleSku?.let {
            productParams["articleSku"] = it
        }

        // A discount needs both an old and a reduced price. Otherwise only defaultPrice is sent.
        // The euro sign is stripped but the comma is kept, so "29,99 €" is sent as "29,99", unlike
        // normalizePrice.
        if (product.price.old.isNullOrEmpty() || product.price.reduced.isNullOrEmpty()) {
            productParams["defaultPrice"] =
                product.price.current.replace(" €", "")
        }
        else {
            productParams["oldPrice"] =
                product.price.old.replace(" €", "")
            productParams["reducedPrice"] =
                product.price.reduced.replace(" €", "")
        }

        return productParams
    }

    /**
     * Returns old minus reduced as floats, treating a missing value as 0. For example, "29,99 €"
     * and "19,99 €" give about 10.0. A value that cannot be parsed gives 0.
     */
    fun getDiscountAmount(productPrice: ProductPrice): Float {
        return try {
            val old = productPrice.old.takeUnless {
                it.isNullOrEmpty()
            } ?: "0,0"
            val reduced = productPrice.reduced.takeUnless {
                it.isNullOrEmpty()
            } ?: "0,0"
            normalizePrice(old).toFloat() - normalizePrice(reduced).toFloat()
        } catch (e: NumberFormatException) {
            0F
        }
    }

    /**
     * Joins the warnings with a blank line between them. A null list gives an empty string and an
     * empty list gives an empty string as well.
     */
    fun joinWarnings(warnings: List<String>?): String {
        return warnings?.joinToString(separator = "\n\n") ?: ""
    }

    /**
     * Removes every ".0" in the string, not just one at the end. For example, "4.0" becomes "4".
     */
    fun stripTrailingDecimal(value: String): String {
        return value.replace(".0", "")
    }

    /**
     * Builds the pieces, players and play time lines in that order, each ending with a blank line.
     * A null gameInfo gives an empty string.
     */
    fun buildGameInfoText(
        gameInfo: GameInfo?,
        context: Context,
    ): String {
        if (gameInfo == null) return ""
        var text = ""
        if (gameInfo.numOfPieces.isNullOrEmpty().not())
            text += "${context.getString(R.string.num_of_pieces)}${
                stripTrailingDecimal(gameInfo.numOfPieces)
            }\n\n"
        // The maximum is shown only together with a minimum. For example, min "2.0" and max "4.0"
        // give the players text, then 2, then the to-max text and 4. A maximum without a minimum
        // is dropped.
        if (gameInfo.minNumOfPlayers.isNullOrEmpty().not()) text += "${
            context.getString(
                R.string.num_of_players
            )
        }${
            stripTrailingDecimal(gameInfo.minNumOfPlayers)
        }${
            if (gameInfo.maxNumOfPlayers.isNullOrEmpty()
                    .not()
            ) "${context.getString(R.string.to_max_num_of_players)}${
                stripTrailingDecimal(
                    gameInfo.maxNumOfPlayers
                )
            }\n\n" else "\n\n"
        }"
        if (gameInfo.playTime.isNullOrEmpty().not()) text += "${context.getString(R.string.play_time,stripTrailingDecimal(gameInfo.playTime))}\n\n"
        return text
    }

    /**
     * Posts only successful results. A failure leaves the previously published user info in place.
     */
    fun getUserInfo() {
        val userInfoData = getUserInfoInteractor.executeLiveData(UserInfoInteractor.UserInfoInput())
        userInfoState.removeSource(userInfoData)
        userInfoState.addSource(userInfoData) {
            if (it is Result.Success) {
                userInfoState.postValue(it.value)
            }
        }
    }

    /**
     * Each call runs the use case again and returns its LiveData. getCookieBannerVisible returns
     * exactly this LiveData.
     */
    fun setupCookieBannerListener(): LiveData<Boolean> {
        return setupCookieBannerListenerUseCase.execute(Unit)
    }

    fun getCookieBannerVisible(): LiveData<Boolean> {
        return setupCookieBannerListener()
    }

    /**
     * Picks the bundle error text. One failed name gives the single text, two give the double
     * text, and three or more, or a complete failure, give the generic multiple text. For example,
     * errors ["A"] with allFailed false gives the single text with "A". allFailed is also passed
     * as the second MessageError argument.
     */
    private fun showBundleAddResult(
        context: Context,
        errors: List<String>?,
        allFailed: Boolean
    ) {
        val errorMessage = when {
            !errors.isNullOrEmpty() && errors.size == 1 && !allFailed -> {
                context.getString(R.string.bundle_product_not_added_single, errors[0])
            }
            !errors.isNullOrEmpty() && errors.size == 2 && !allFailed -> {
                context.getString(R.string.bundle_product_not_added_double, errors[0], errors[1])
            }
            else -> context.getString(R.string.product_not_added_to_basket_or_wishlist_multiple)
        }
        errorState.value =
            MessageError(errorMessage, allFailed)
    }

    /**
     * Forwards straight to the tracking interactor bound by the named qualifier.
     */
    fun trackEvent(event: TrackingEvent.Type, trackingEvent: TrackingEvent) {
        trackingInteractor.trackEvent(event, trackingEvent)
    }

    /**
     * Same as fetchProduct, except that the size-selected flag comes from the stored sizeSelected
     * instead of a parameter.
     */
    fun loadProduct(
        context: Context,
        sku: String,
        fallback: String?,
        forceRequest: Boolean,
        onAddToBasketBeacon: String?,
        onAddToWishlistBeacon: String?,
        selectingSize: Boolean = false
    ) {
        fetchProduct(context, sku, sizeSelected, forceRequest, fallback, onAddToBasketBeacon, onAddToWishlistBeacon, selectingSize)
    }

    /**
     * Loads a product and decides between the native page and the web view. A new user, a failed
     * load, or a product that must not be rendered natively all send productUrl to the web view.
     * Only a successful, non-forced load publishes the product itself.
     */
    fun fetchProduct(
        context: Context,
        sku: String,
        isSizeSelected: Boolean,
        forceRequest: Boolean,
        fallback: String?,
        onAddToBasketBeacon: String?,
        onAddToWishlistBeacon: String?,
        selectingSize: Boolean = false
    ) {
        // Without a fallback, the product path is built from the sku. A relative path is then
        // resolved against shopUrl, while absolute urls and "about:blank" are left unchanged.
        val fallbackUrl = fallback ?: ProductUtils.buildProductPath(sku)
        // relative paths are resolved against the shop url
        val productUrl = if (!UrlUtils.isAbsoluteUrl(fallbackUrl) && !fallbackUrl.equals("about:blank", true))
            UrlUtils.resolveUrl(fallbackUrl, getAppConfig().shopUrl) else fallbackUrl
        // A new user never triggers a product request and goes straight to the web view. This
        // branch also returns before currentSku is set.
        if (ProductUtils.isNewUser(userSessionDataInteractor)) {
            productUrlState.value = productUrl?.let { ProductInWebviewViewData(it, true, selectingSize) }
            return
        }
        currentSku = sku
        getProductInteractor.loadProductWithVariants(sku, isSizeSelected, true, object : ProductDetailsLoader.ProductDetailsCallback {
            override fun onError(exception: AppException) {
                // The basket pulse is sent before the failure is classified, so it happens on
                // every failed load.
                basketSignal.value = Unit
                // While a size is being selected, a not-available product only marks the matching
                // size in currentProduct as OFFLINE, republishes the sizes and returns without
                // opening the web view. Any other case falls through to the web view.
                if (selectingSize && AppException.Type.PRODUCT_NOT_AVAILABLE == exception.type) {
                    val sizes = currentProduct?.sizes
                    if (sizes != null) {
                        val size = sizes.firstOrNull { sku == it.sku }
                        if (size != null) {
                            size.availability = Availability.OFFLINE.name
                            sizesState.value = sizes
                            return
                        }
                    }
                }
                productUrlState.value = productUrl?.let { ProductInWebviewViewData(it, true, selectingSize) }
            }

            override fun onProductLoaded(product: Product) {
                currentProduct = product
                // Products with an energy image or the brand that hasStokkeBrand checks are never
                // rendered natively; they always go to the product url in the web view.
                if (!ProductUtils.hasEnergyImage(product) && !ProductUtils.hasStokkeBrand(product)) {
                    // A normal load publishes the product, then requests recommendations, stores a
                    // carousel entry with the first image and the share url, and refreshes the
                    // wishlists.
                    if (!forceRequest) {
                        basketSignal.value = Unit
                        productState.value = product
                        loadRecommendations(product)
                        val carouselProduct = CarouselProduct()
                        carouselProduct.imageUrl = product.images[0]
                        val articleGroupSku = product.articleGroupSku
                        carouselProduct.productUrl = getProductShareUrl(context, articleGroupSku)
                        showCarouselProduct(carouselProduct)
                        loadWishlists()
                    } else {
                        // A forced load only announces the sku and beacon links to the view.
                        // Resetting to null right away means the data reaches the current
                        // observers once, and an observer attaching later sees null instead.
                        selectSizeState.value = NewProductViewData(sku, onAddToBasketBeacon, onAddToWishlistBeacon)
                        selectSizeState.value = null
                    }
                } else {
                    productUrlState.value = productUrl?.let { ProductInWebviewViewData(it, true, selectingSize) }
                }
            }
        }, forceRequest)
    }

    /**
     * Error shows a toast. The ratings response itself is not used: only the title and sku passed
     * in are published.
     */
    fun loadRatings(title: String, sku: String) {
        getRatingsInteractor.loadRatings(sku, 1, object : RatingsInteractor.RatingsCallback {
            override fun onError(exception: AppException) {
                toastState.value = Message(
                    R.string.ratings_error_text,
                    R.color.toast_error_bg,
                    -1
                )
            }

            override fun onSuccess(response: Ratings) {
                // Opens the ratings once: a view of the page made again later does not reopen them.
                ratingsState.value = RatingsViewData(title, sku)
                ratingsState.value = null
            }
        })
    }

    /**
     * The share link is the current shop domain followed by the formatted product path. It is
     * embedded with the shop's official name and the title in the share text.
     */
    fun getShareText(context: Context, sku: String, title: String): String {
        val baseUrl = getCurrentShopDomainInteractor.execute()
        val shareURL = context.getString(R.string.product_share_url, sku)
        // currentShop is set by the preferences listener in init.
        return context.getString(R.string.product_share_text, currentShop.officialName, title, baseUrl + shareURL)
    }

    /**
     * Builds the same link as getShareText without the text around it. fetchProduct stores it on
     * the carousel entry.
     */
    private fun getProductShareUrl(context: Context, sku: String): String {
        val baseUrl = getCurrentShopDomainInteractor.execute()
        return baseUrl + context.getString(R.string.product_share_url, sku)
    }

    /**
     * Asks for add-to-basket recommendations with title, quantity and group sku. articleSku is
     * added only when it differs from the group sku. The returned LiveData is not observed here.
     */
    private fun trackAddToBasket(
        title: String,
        sku: String,
        articleGroupSku: String,
        quantity: Int,
        addToBasketBeaconLink: String?
    ) {
        val productParams = mutableMapOf(
            "title" to title,
            "quantity" to quantity.toString(),
            "articleGroupSku" to articleGroupSku
        )

        if (articleGroupSku != sku)
            productParams["articleSku"] = sku

        val input = RecommendationProductsUseCase.RecommendationProductsInput(
            productParams.toMap(),
            Screen.ADD_TO_BASKET
        )
        getSponsoredProductsForScreenInteractor.getRecommendations(input)

        // The beacon is sent only for a non-empty link, carrying just the add-to-basket url.
        if (addToBasketBeaconLink.isNullOrEmpty() == false) {
            val input = BeaconTrackingInteractor.Input(
                SponsorProduct.Beacon(
                    onAddToBasket = addToBasketBeaconLink,
                ),
                BatchEvent.Action.ADD_TO_BASKET
            )
            trackCriteoBeaconInteractor.execute(input)
        }
    }

    /**
     * Like the basket beacon, this is skipped for a null or empty link, and only the
     * add-to-wishlist url is set on the beacon.
     */
    private fun trackAddToWishlist(addToWishlistBeaconLink: String?) {
        if (addToWishlistBeaconLink.isNullOrEmpty() == false) {
            val input = BeaconTrackingInteractor.Input(
                SponsorProduct.Beacon(
                    onAddToWishlist = addToWishlistBeaconLink
                ),
                BatchEvent.Action.ADD_TO_WISHLIST
            )
            trackCriteoBeaconInteractor.execute(input)
        }
    }

    init {
        // Loads the shop selected in the app preferences into currentShop.
        applicationLocalDataInteractor.loadState(object :
            AppPreferences.PreferencesListener {
            override fun onLocaleSelected(everId: String) {}
            // This is the only place currentShop is assigned. Each later callback replaces the
            // shop used by getShareText.
            override fun onShopSelected(shop: Shop) {
                currentShop = shop
            }
        })
        sizeSelected = false
    }
}
