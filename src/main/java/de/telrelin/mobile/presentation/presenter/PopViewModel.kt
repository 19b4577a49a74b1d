/*
 * Drives a product overview page: it loads a paged product list, sponsored products, teaser
 * sections, story content, user info and wishlists through injected interactors, and exposes each
 * result as read-only LiveData for the view. Most load methods take a LiveData from an interactor
 * and attach it to a MediatorLiveData backing field. The others post results from callbacks into
 * MutableLiveData fields. State shared between methods includes the cached wishlists (filled by
 * loadWishlists, read by addToWishlist), the current filter paths and category filters (written
 * from the product-loading tracking callback), and the bottom-sheet skip flag (re-armed by
 * loadPopTeasers). Calls have a needed order: setNavigator must come first for SHOW_POP tracking
 * and user-info refreshes to happen, loadWishlists must come before addToWishlist for duplicate
 * detection to work, and clear disposes the teaser subscription and resets the POP filter
 * selection.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.AddToBasketContract
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractor
import de.telrelin.mobile.domain.interactor.CategoryApplier
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor
import de.telrelin.mobile.domain.interactor.CriteoProductsInteractor
import de.telrelin.mobile.domain.interactor.FilterSelectionContract
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting
import de.telrelin.mobile.domain.interactor.ProductsOverviewDataInteractor
import de.telrelin.mobile.domain.interactor.ProductsPageInteractor
import de.telrelin.mobile.domain.interactor.ResultMessageCallback
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase
import de.telrelin.mobile.domain.interactor.SavePopItemInteractor
import de.telrelin.mobile.domain.interactor.SessionDataInteractor
import de.telrelin.mobile.domain.interactor.SetCarouselProductsInteractor
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback
import de.telrelin.mobile.domain.interactor.TrackingInteractor
import de.telrelin.mobile.domain.interactor.TrackingUseCase
import de.telrelin.mobile.domain.interactor.UserInfoInteractor
import de.telrelin.mobile.domain.interactor.WishlistsInteractor
import de.telrelin.mobile.domain.model.Screen
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.products.ProductsOverviewData
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeasersScreen
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.tracking.ProductOverviewTrackingEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.presentation.LayoutType
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.model.Message
import de.telrelin.mobile.presentation.model.ProductCarouselTeaserData
import de.telrelin.mobile.presentation.model.ProductToWishlistItem
import de.telrelin.mobile.presentation.model.ProductUtils
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserProductsCarousel
import de.telrelin.mobile.util.ImageUrlHelper
import javax.inject.Inject
import javax.inject.Named

class PopViewModel @Inject constructor(
    private val clearProductsInteractor: FilterSelectionContract,
    private val setFiltersInteractor: CategoryApplier,
    @Named("adition") private val aditionTrackingInteractor: TrackingInteractor,
    @Named("webtrekk_adjust") private val trackingInteractor: TrackingInteractor,
    private val getTeasersByScreenInteractor: TeasersScreenCallback<List<TeaserSection>>,
    private val addProductToWishListInteractor: AddToBasketContract,
    private val getUserSessionDataInteractor: SessionDataInteractor,
    private val getProductsCarousel: CarouselProductsInteractor,
    private val trackEventUseCase: TrackingUseCase,
    private val getAppConfigInteractor: AppConfigInteractor,
    private val getStoriesInteractor: ResultMessageCallback<Story>,
    private val getProductsInteractor: ProductsPageInteractor,
    private val getProductsOverviewDataInteractor: ProductsOverviewDataInteractor,
    private val getUserInfoUseCase: UserInfoInteractor,
    private val cacheProductsDataInteractor: SetCarouselProductsInteractor,
    private val createWishlistUseCase: CreateWishlistInteractor,
    private val getWishlistsUseCase: WishlistsInteractor,
    private val addProductToWishListUseCase: AddWishlistProductInteractor,
    private val getSponsoredProductsInteractor: CriteoProductsInteractor,
    private val savePOPSearchedUseCase: SavePopItemInteractor,
    savePDPSearchedUseCase: SaveCarouselProductUseCase,
    private val trackCriteoBeaconInteractor: BeaconTrackingInteractor,
    private val setupCookieBannerListenerUseCase: ObserveBooleanSetting
) : ViewModel() {

    // Each backing field is created lazily on first access. The MediatorLiveData fields collect
    // interactor LiveData through addSource, and the MutableLiveData fields are filled directly by
    // postValue from callbacks.
    private val storyLiveData by lazy { MutableLiveData<Story>() }

    private val storyTeasersLiveData by lazy { MutableLiveData<List<TeaserSection>>() }

    private val popTeasersLiveData by lazy { MutableLiveData<List<TeaserSection>>() }

    private val promotedTeasersLiveData by lazy { MutableLiveData<List<TeaserSection>>() }

    // A single stream is shared by every carousel teaser on the page, so each emission carries its
    // own TeaserProductsCarousel and the view can route the products to the right component.
    private val carouselTeaserLiveData by lazy { MediatorLiveData<ProductCarouselTeaserData>() }

    private val popEmptyLiveData by lazy { MutableLiveData<Boolean>() }

    // The same ProductToWishlistItem passed to addToWishlist is emitted back once the request
    // finishes, with showAnimation possibly changed by the failure branch.
    private val productToWishlistLiveData by lazy { MediatorLiveData<ProductToWishlistItem>() }

    private val messageLiveData by lazy { MutableLiveData<Message>() }

    private val carouselProductsLiveData by lazy { MediatorLiveData<PagedList<CarouselProduct>>() }

    private val stringLiveData by lazy { MutableLiveData<String>() }

    private val userInfoLiveData by lazy { MediatorLiveData<UserInfo>() }

    private val wishListItemsLiveData by lazy { MediatorLiveData<List<WishListItem>>() }

    // The only value posted here is ADD_PRODUCT_TO_WISHLIST, after a successful add or a
    // USER_INFO_FAILED failure.
    private val trackingEventTypeLiveData by lazy { MutableLiveData<TrackingEvent.Type>() }

    // This field is emptied whenever a new product page list arrives and refilled only by a
    // successful sponsored-products result.
    private val sponsorProductsLiveData by lazy { MediatorLiveData<List<SponsorProduct>>() }

    // It stays null until setNavigator is called, and while it is null, trackPopShown and
    // updateUserInfo do nothing.
    private var navigator: MainNavigator? = null

    // This field is written by the product tracking callback and by setFilterPaths, and read back
    // through currentFilterPaths.
    private var filterPaths: List<String>? = null

    private var categoryFilters: List<ShopFilterAtribute>? = null

    // The first bottom sheet action after the teasers are loaded is not tracked.
    private var skipBottomSheetTracking = true

    // The field holds the last successfully loaded wishlists with their products. It stays empty
    // until loadWishlists succeeds, so before that, addToWishlist cannot find an existing entry
    // and always sends the request.
    private var wishlists: List<Wishlist> = emptyList()

    fun updateUserInfo() {
        navigator?.updateUserInfo()
    }

    // The result is returned synchronously from execute with no LiveData in between.
    fun loadProductsOverviewData(): ProductsOverviewData = getProductsOverviewDataInteractor.execute(Unit)

    // The comma- or path-style filter string is turned into a path list, and each call asks the
    // interactor for a new paged LiveData. The interactor calls back into trackingCallback and
    // sponsorCallback as pages load.
    fun loadProducts(filters: String, priceFilter: PriceFilter?, sortBy: String?) {
        val filterPaths = ImageUrlHelper.parseFilterPaths(filters)

        val products = getProductsInteractor.executeLiveData(
            ProductsPageInteractor.Input(
                filters = filterPaths,
                priceFilter = priceFilter,
                sortBy = sortBy,
                forceRequest = false,
                trackingCallback = { paths, filters, totalProducts, page, sortBy ->
                    if (paths != null) {
                        // State is stored before tracking, so currentFilterPaths and
                        // currentCategoryFilters already match the page that triggered the
                        // SHOW_POP event. A null paths value skips all three steps.
                        setFilterPaths(paths)
                        setCategoryFilters(filters)
                        trackPopShown(paths, filters, totalProducts, page, sortBy)
                    }
                },
                sponsorCallback = { filtersAsArray, shopFilters, categoryFilters, selectedShopFilters, filter, skus ->
                    if (categoryFilters != null) {
                        // Sponsored products are requested only when category filters exist, and
                        // the request is always tagged with Screen.POP.
                        val criteoInfo = CriteoProductsInteractor.Input(
                            filtersAsArray,
                            categoryFilters,
                            selectedShopFilters,
                            shopFilters,
                            filter,
                            skus,
                            Screen.POP
                        )

                        // Each callback invocation attaches another source. Only a Success result
                        // reaches the view, and a failure leaves the previous sponsored list in
                        // place.
                        sponsorProductsLiveData.addSource(getSponsoredProductsInteractor.executeLiveData(criteoInfo)) { criteoProducts ->
                            criteoProducts?.let { sponsorProducts ->
                                if (sponsorProducts is Result.Success) {
                                    sponsorProductsLiveData.postValue(sponsorProducts.value.products)
                                }
                            }
                        }
                    }
                }
            ))

        // If the interactor hands back a LiveData instance that was already added, removing it
        // first keeps MediatorLiveData.addSource from throwing over the new observer lambda.
        carouselProductsLiveData.removeSource(products)
        carouselProductsLiveData.addSource(products) {
            carouselProductsLiveData.postValue(it)
            // Every new paged list clears the sponsored products, so products from an earlier
            // filter are not shown next to new results until the sponsor callback posts again.
            sponsorProductsLiveData.postValue(emptyList())
        }
    }

    fun loadWishlists() {
        // The checkout wishlist is excluded, so it is never offered as a target in
        // wishListItemsState.
        val wishlists = getWishlistsUseCase.executeLiveData(WishlistsInteractor.Input(returnCheckoutWishlist = false))

        wishListItemsLiveData.removeSource(wishlists)
        wishListItemsLiveData.addSource(wishlists) {
            if (it is Result.Success) {
                // The full Wishlist models are cached for duplicate checks in addToWishlist, while
                // the view only receives the id/title pairs.
                this@PopViewModel.wishlists = it.value
                wishListItemsLiveData.value =
                    this@PopViewModel.wishlists.map { wishlist ->
                        WishListItem(listId = wishlist.cloudId, title = wishlist.title)
                    }
            }
        }
    }

    // A duplicate is searched for in the cached copy of the chosen wishlist. A stored size product
    // matches on articleSku, and any other stored product matches on articleGroupSku. For example,
    // a stored non-size entry with group "G1" blocks adding any size variant of G1.
    fun addToWishlist(productToWishlistItem: ProductToWishlistItem, wishListItem: WishListItem) {
        val currentWishlist = wishlists.firstOrNull { it.cloudId == wishListItem.listId }

        val existingWishlistItem = currentWishlist?.products?.firstOrNull { product ->
            if (product.isSize) product.articleSku == productToWishlistItem.carouselProduct.articleSku else product.articleGroupSku == productToWishlistItem.carouselProduct.articleGroupSku
        }

        // When the product is already on the list, no request is sent. The "already added" message
        // is shown with the success colour and productToWishlistState does not emit.
        if (existingWishlistItem != null) {
            messageLiveData.postValue(
                Message(R.string.product_already_added_to_the_giftlist, R.color.toast_success_bg, -1)
            )
            return
        }

        // The value is true only when articleSku is non-empty and differs from articleGroupSku.
        // For example, group "G1" with sku "G1-38" gives true, while sku null, "" or "G1" gives
        // false.
        val isSizeSelected = productToWishlistItem.carouselProduct.articleSku.isNullOrEmpty().not() && (productToWishlistItem.carouselProduct.articleGroupSku != productToWishlistItem.carouselProduct.articleSku)

        val addedProducts = addProductToWishListUseCase.executeLiveData(
            AddWishlistProductInteractor.WishlistAddInput(
                listId = wishListItem.listId,
                articleGroupSku = productToWishlistItem.carouselProduct.articleGroupSku,
                articleSku = productToWishlistItem.carouselProduct.articleSku,
                size = isSizeSelected,
                addedFromPdp = productToWishlistItem.isAddedFromPdp
            )
        )

        // The same remove-then-add pattern as in loadProducts keeps a reused LiveData from being
        // attached twice.
        productToWishlistLiveData.removeSource(addedProducts)
        productToWishlistLiveData.addSource(addedProducts) {
            // On success, the item is emitted unchanged, the navigator refreshes user info, and
            // the wishlist tracking event is signalled.
            if (it is Result.Success) {
                productToWishlistLiveData.postValue(productToWishlistItem)
                updateUserInfo()
                trackingEventTypeLiveData.postValue(TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST)
            } else if (it is Result.Failure) {
                // A USER_INFO_FAILED error is handled like a success for the UI: the animation is
                // enabled, user info is refreshed and tracking fires. Every other failure disables
                // the animation and shows the error toast. Both failure branches then emit the
                // item.
                if (it.error.type == AppException.Type.USER_INFO_FAILED) {
                    productToWishlistItem.showAnimation = true
                    updateUserInfo()
                    trackingEventTypeLiveData.postValue(TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST)
                } else {
                    productToWishlistItem.showAnimation = false
                    messageLiveData.postValue(
                        Message(R.string.product_not_added_to_the_wishlist, R.color.toast_error_bg, -1)
                    )
                }
                productToWishlistLiveData.postValue(productToWishlistItem)
            }
        }
    }

    fun createWishlist(productToWishlistItem: ProductToWishlistItem, title: String) {
        val result = createWishlistUseCase.executeLiveData(
            CreateWishlistInteractor.CreateWishlistInput(title = title)
        )

        // On success, this chains into addToWishlist with the new list's id and title. Because the
        // new list is not in the wishlists cache yet, the duplicate check finds nothing and the
        // add request is always sent. A failure shows the same toast as a failed add.
        result.observeForever {
            if (it is Result.Success) {
                addToWishlist(productToWishlistItem, WishListItem(listId = it.value.cloudId, title = it.value.title))
            } else {
                messageLiveData.postValue(
                    Message(R.string.product_not_added_to_the_wishlist, R.color.toast_error_bg, -1)
                )
            }
        }
    }

    fun savePopItem(popItem: ProductsOverview) {
        // The returned LiveData is neither kept nor observed here.
        savePOPSearchedUseCase.executeLiveData(popItem)
    }

    // The method builds a SHOW_POP event from the shop URL in the app config, the filter paths as
    // an array, the category filters, the product count, the page, the sort order, and the
    // navigator's media code and app version. Nothing is tracked while navigator is null.
    private fun trackPopShown(
        filterPaths: List<String>,
        categoryFilters: List<ShopFilterAtribute>?,
        totalProducts: Int,
        page: Int,
        sortBy: String?
    ) {
        appConfig?.let { appConfig ->
            navigator?.let { mainController ->
                val event = ProductOverviewTrackingEvent(
                    appConfig.shopUrl,
                    filterPaths.toTypedArray(),
                    categoryFilters,
                    totalProducts,
                    page,
                    sortBy,
                    mainController.mediaCode,
                    mainController.appVersion
                )
                trackEvent(TrackingEvent.Type.SHOW_POP, event)
            }
        }
    }

    // The paged LiveData and the overview data are handed to the interactor together, as one
    // Input.
    fun cacheProducts(carouselProducts: LiveData<PagedList<CarouselProduct>>, productsOverviewData: ProductsOverviewData) {
        cacheProductsDataInteractor.execute(
            SetCarouselProductsInteractor.Input(
                carouselProducts = carouselProducts,
                productsOverviewData = productsOverviewData
            )
        )
    }

    // Example: after loadPopTeasers, the actions "open" and then "close" send only "close", as
    // title BOTTOM_SHEET, key ACTION, value "close". Every later action is sent until
    // loadPopTeasers re-arms the flag.
    fun trackBottomSheetAction(value: String) {
        if (skipBottomSheetTracking) {
            skipBottomSheetTracking = false
        } else {
            trackEventUseCase.execute(
                TrackingUseCase.Input(
                    eventTitle = "BOTTOM_SHEET",
                    eventKey = "ACTION",
                    eventValue = value
                )
            )
        }
    }


    // The story id is passed through onMessage before load is started. The failure callback is
    // empty, so a failed load leaves storyState at its previous value.
    fun loadStory(id: String?) {
        getStoriesInteractor.onMessage(id)
        getStoriesInteractor.load({
            storyLiveData.postValue(it)
        }) {}
    }

    // Only a Success updates userInfoState, so failures keep the last known user info.
    fun loadUserInfo() {
        val data = getUserInfoUseCase.executeLiveData(UserInfoInteractor.UserInfoInput())

        userInfoLiveData.removeSource(data)
        userInfoLiveData.addSource(data) {
            if (it is Result.Success) {
                userInfoLiveData.value = it.value
            }
        }
    }

    // LayoutType.DEFAULT requests the POP teaser screen and any other layout requests the STORY
    // screen, using the filter paths parsed from filterPath.
    fun loadPopTeasers(popType: LayoutType, filterPath: String) {
        val paths = ImageUrlHelper.parseFilterPaths(filterPath)

        // The skip flag is re-armed on every teaser load, so the first bottom sheet action after
        // each load is dropped.
        skipBottomSheetTracking = true
        val tag = if (popType == LayoutType.DEFAULT) TeasersScreen.POP else TeasersScreen.STORY

        getTeasersByScreenInteractor.onTeasersLoaded(tag, true, paths)
        getTeasersByScreenInteractor.subscribe({
            var teaserSections = it

            // Story layouts get the sections unfiltered. Other layouts split them into promoted
            // and regular sections first.
            if (popType == LayoutType.STORY) {
                storyTeasersLiveData.postValue(teaserSections)
            } else {
                // filterTeasers also posts the promoted sections as a side effect. If no regular
                // sections remain, popEmpty gets true and popTeasersState keeps its previous
                // value.
                teaserSections = filterTeasers(teaserSections)
                if (teaserSections.isEmpty()) {
                    popEmptyLiveData.postValue(true)
                } else {
                    popTeasersLiveData.postValue(teaserSections)
                }

            }
        }, {
            // A teaser load error is reported the same way as an empty result.
            popEmptyLiveData.postValue(true)
        })
    }

    fun loadTeaserCarousel(teaserComponent: TeaserProductsCarousel, teaserSection: TeaserSection) {
        // Without SKUs, an entry with null products is emitted at once and no request is made, so
        // the component still receives an answer.
        if (teaserSection.skus == null || teaserSection.skus.isEmpty()) {
            carouselTeaserLiveData.postValue(
                ProductCarouselTeaserData(
                    teaserComponent = teaserComponent,
                    carouselProducts = null
                )
            )
            return
        }

        // Each call attaches a new source for this teaser, so several carousels can load at the
        // same time into the shared stream.
        val result = getProductsCarousel.executeLiveData(teaserSection.skus)

        // Success delivers the paged list, and any other result delivers null for the same
        // component, so the view learns the outcome either way.
        carouselTeaserLiveData.addSource(result) { pagedList ->
            if (pagedList is Result.Success) {
                carouselTeaserLiveData.setValue(
                    ProductCarouselTeaserData(
                        teaserComponent = teaserComponent,
                        carouselProducts = pagedList.value
                    )
                )
            } else {
                carouselTeaserLiveData.setValue(
                    ProductCarouselTeaserData(
                        teaserComponent = teaserComponent,
                        carouselProducts = null
                    )
                )
            }
        }
    }

    // The method returns the non-promoted sections and posts the promoted ones. For example, given
    // [promoted P, regular R holding one teaser], R moves to promoted, P and R are posted, and an
    // empty list is returned, which loadPopTeasers turns into popEmpty. A null input returns an
    // empty list and posts nothing.
    private fun filterTeasers(teaserSections: List<TeaserSection>?): List<TeaserSection> {
        val popTeasers = mutableListOf<TeaserSection>()

        teaserSections?.let {
            val promotedTeasers = mutableListOf<TeaserSection>()

            for (teaser in teaserSections) {
                if (teaser.group == TeaserSection.Group.PROMOTED) {
                    promotedTeasers.add(teaser)
                } else {
                    popTeasers.add(teaser)
                }
            }

            // A single remaining section with a single teaser is shown as promoted.
            if (popTeasers.size == 1 && popTeasers[0].teasers?.size == 1) {
                promotedTeasers.add(popTeasers[0])
                popTeasers.clear()
            }

            // The promoted list is posted even when it is empty.
            promotedTeasersLiveData.postValue(promotedTeasers)
        }

        return popTeasers
    }

    val trackingEventTypeState: LiveData<TrackingEvent.Type>
        get() = trackingEventTypeLiveData

    val storyState: LiveData<Story>
        get() = storyLiveData

    val productToWishlistState: LiveData<ProductToWishlistItem>
        get() = productToWishlistLiveData

    val carouselTeaserState: LiveData<ProductCarouselTeaserData>
        get() = carouselTeaserLiveData

    val messageState: LiveData<Message>
        get() = messageLiveData

    val carouselProductsState: LiveData<PagedList<CarouselProduct>>
        get() = carouselProductsLiveData

    val popTeasersState: LiveData<List<TeaserSection>>
        get() = popTeasersLiveData

    val storyTeasersState: LiveData<List<TeaserSection>>
        get() = storyTeasersLiveData

    val promotedTeasersState: LiveData<List<TeaserSection>>
        get() = promotedTeasersLiveData

    val wishListItemsState: LiveData<List<WishListItem>>
        get() = wishListItemsLiveData

    val popEmpty: LiveData<Boolean>
        get() = popEmptyLiveData

    val cookieBannerState: LiveData<Boolean>
        get() = cookieBannerFlag

    val sponsorProductsState: LiveData<List<SponsorProduct>>
        get() = sponsorProductsLiveData

    val currentFilterPaths: List<String>?
        get() = filterPaths

    val currentCategoryFilters: List<ShopFilterAtribute>?
        get() = categoryFilters

    val cookieBannerFlag: LiveData<Boolean>
        get() = setupCookieBannerListenerUseCase.execute(Unit)

    val appConfig: AppConfig
        get() = getAppConfigInteractor.getConfig()

    val isNewUser: Boolean
        get() = ProductUtils.isNewUser(getUserSessionDataInteractor)

    fun trackAddToWishlistBeacon(product: CarouselProduct) {
        trackSponsorBeacons(product, BatchEvent.Action.ADD_TO_WISHLIST)
    }

    fun trackClickBeacon(product: CarouselProduct) {
        trackSponsorBeacons(product, BatchEvent.Action.CLICK)
    }

    fun trackLoadBeacon(product: CarouselProduct) {
        trackSponsorBeacons(product, BatchEvent.Action.LOAD)
    }

    fun trackViewBeacon(product: CarouselProduct) {
        trackSponsorBeacons(product, BatchEvent.Action.VIEW)
    }

    private fun trackSponsorBeacons(product: CarouselProduct, event: BatchEvent.Action) =
        (product as? SponsorProduct)?.let {
            trackCriteoBeaconInteractor.execute(
                BeaconTrackingInteractor.Input(
                    beacon = it.info.beacon,
                    action = event
                )
            )
        }

    fun clear() {
        // Disposing first stops teaser callbacks before the POP filter selection is reset through
        // the FilterSelectionContract.
        getTeasersByScreenInteractor.dispose()
        clearProductsInteractor.applyFilter(FilterSelectionContract.FilterType.POP)
        super.onCleared()
    }

    fun setCategoryFilters(categoryFilters: List<ShopFilterAtribute>?) {
        this.categoryFilters = categoryFilters
    }

    fun setFilterPaths(filterPaths: List<String>?) {
        this.filterPaths = filterPaths
    }

    fun applyCategories(filterPath: String) {
        // The raw filter string is parsed the same way as in loadProducts and loadPopTeasers
        // before the categories are applied.
        setFiltersInteractor.applyCategories(ImageUrlHelper.parseFilterPaths(filterPath))
    }

    fun setNavigator(mainController: MainNavigator?) {
        navigator = mainController
    }

    fun trackEvent(event: TrackingEvent.Type, trackingEvent: TrackingEvent) {
        // trackPopShown sends SHOW_POP through here, and other callers can send their own event
        // types.
        trackingInteractor.trackEvent(event, trackingEvent)
    }

    fun trackScreen(link: String) {
        // The link is passed as-is to the interactor bound under the "adition" qualifier.
        aditionTrackingInteractor.trackScreen(link)
    }
}
