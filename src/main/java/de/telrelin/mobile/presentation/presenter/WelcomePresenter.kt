/*
 * Backs the welcome screen as a ViewModel: it pulls teasers, product carousels, wishlists,
 * greeting, goodies and notification-centre data from injected use cases and republishes each
 * through a LiveData the view observes. Construction hands this object, as a LoadingScreenView, to
 * the loading timer together with a cache timeout. Teasers are fetched, sorted and emitted in
 * setLoadingVisible, together with the Kombi button and the cookie-banner flag. That callback
 * reads the Kombi config, so loadKombiShoppingConfig stores the config before notifying the timer.
 * The cached wishlists feed the duplicate check in addToWishlist, and add results, toasts and
 * tracking types flow back through their own LiveData.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.R
import de.telrelin.mobile.SelfRemovingObserver
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.data.model.recommendation.RecommendationProductsResponse
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.AddToBasketContract
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractor
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUseCase
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting
import de.telrelin.mobile.domain.interactor.PersonalisedWelcomeInteractor
import de.telrelin.mobile.domain.interactor.PersonalisedWelcomeInteractor.GreetingOutput
import de.telrelin.mobile.domain.interactor.RecommendationProductsUseCase
import de.telrelin.mobile.domain.interactor.StoryUseCase
import de.telrelin.mobile.domain.interactor.TrackingErrorLogger
import de.telrelin.mobile.domain.interactor.TrackingInteractor
import de.telrelin.mobile.domain.interactor.TrackingUseCase
import de.telrelin.mobile.domain.interactor.WelcomeGoodieInteractor
import de.telrelin.mobile.domain.interactor.WelcomeGoodieInteractor.WelcomeGoodieOutput
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractor
import de.telrelin.mobile.domain.interactor.WishlistsInteractor
import de.telrelin.mobile.domain.interactor.push.NotificationCenterInteractor
import de.telrelin.mobile.domain.model.Screen
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.config.KombiShoppingConfig
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.push.NotificationCenterData
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.presentation.controller.LoadingTimer
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.model.KsButtonInfo
import de.telrelin.mobile.presentation.model.KsShop
import de.telrelin.mobile.presentation.model.Message
import de.telrelin.mobile.presentation.model.ProductCarouselTeaserData
import de.telrelin.mobile.presentation.model.ProductToWishlistItem
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserProductsCarousel
import de.telrelin.mobile.asPagedList
import javax.inject.Inject
import javax.inject.Named

class WelcomePresenter @Inject constructor(
	getWelcomeTeasersInteractor: WelcomeTeasersInteractor,
	updateController: LoadingTimer,
	@Named("adition") aditionTrackingInteractor: TrackingInteractor,
	@Named("webtrekk_adjust") trackingInteractor: TrackingInteractor,
	getProductsCarouselUseCase: CarouselProductsInteractor,
	addProductToWishListInteractor: AddToBasketContract,
	getAppConfigInteractor: AppConfigInteractor,
	getKombiShoppingConfigInteractor: KombiShoppingConfigUseCase,
	trackEventUseCase: TrackingUseCase,
	markStoryAsReadUseCase: StoryUseCase,
	getWishlistsUseCase: WishlistsInteractor,
	createWishlistUseCase: CreateWishlistInteractor,
	addProductToWishListUseCase: AddWishlistProductInteractor,
	getSponsoredProductsForScreenInteractor: RecommendationProductsUseCase,
	setupCookieBannerListenerUseCase: ObserveBooleanSetting,
	trackCriteoBeaconInteractor: BeaconTrackingInteractor,
	trackExceptionUseCase: TrackingErrorLogger,
	logger: Logger,
	getWelcomeGreetingUseCase: PersonalisedWelcomeInteractor,
	getWelcomeGoodiesUseCase: WelcomeGoodieInteractor,
	getNotificationCenterDataUseCase: NotificationCenterInteractor,
) : ViewModel(), LoadingScreenView {

	/**
	 * Set from outside; while it is null, the user-info refresh after a wishlist add is skipped
	 * through the safe call.
	 */
	var mainController: MainNavigator? = null
    /**
     * Holds the last list from a successful loadWishlists and stays empty until then;
     * addToWishlist searches it for duplicates, and a successful add does not update it, so only
     * another loadWishlists refreshes it.
     */
    private var wishlists: List<Wishlist> = emptyList()
	/**
	 * Stored by loadKombiShoppingConfig and read in setLoadingVisible; while it is null the Kombi
	 * button is hidden, and the null is passed as is to KsShop.createShops.
	 */
	private var kombiShoppingConfig: KombiShoppingConfig? = null

	private val welcomeTeasersInteractor: WelcomeTeasersInteractor
	private val updateController: LoadingTimer
	private val aditionTrackingInteractor: TrackingInteractor
	private val trackingInteractor: TrackingInteractor
	private val productsCarouselUseCase: CarouselProductsInteractor
	private val addProductToWishListInteractor: AddToBasketContract
	private val appConfigInteractor: AppConfigInteractor
	private val kombiShoppingConfigInteractor: KombiShoppingConfigUseCase
	private val trackEventUseCase: TrackingUseCase
	private val markStoryAsReadUseCase: StoryUseCase
	private val wishlistsUseCase: WishlistsInteractor
	private val createWishlistUseCase: CreateWishlistInteractor
	private val addProductToWishListUseCase: AddWishlistProductInteractor
	private val sponsoredProductsInteractor: RecommendationProductsUseCase
	private val cookieBannerListenerUseCase: ObserveBooleanSetting
	private val criteoBeaconInteractor: BeaconTrackingInteractor
	private val exceptionTrackingUseCase: TrackingErrorLogger
	private val logger: Logger
	private val welcomeGreetingUseCase: PersonalisedWelcomeInteractor
	private val welcomeGoodiesUseCase: WelcomeGoodieInteractor
	private val notificationCenterDataUseCase: NotificationCenterInteractor
	/**
	 * Each mediator below is created on first access and lives as long as the ViewModel; this one
	 * carries the welcome error text, reset to null by loadWelcome and set when teasers fail or
	 * come back empty.
	 */
	private val welcomeTextLiveData: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
	private val teasersLiveData: MediatorLiveData<List<TeaserSection>> by lazy { MediatorLiveData<List<TeaserSection>>() }
	private val wishlistItemsLiveData: MediatorLiveData<List<WishListItem>> by lazy { MediatorLiveData<List<WishListItem>>() }
	private val loadingLiveData: MediatorLiveData<Boolean> by lazy { MediatorLiveData<Boolean>() }
	private val cookieBannerLiveData: MediatorLiveData<Boolean> by lazy { MediatorLiveData<Boolean>() }
	private val toastLiveData: MediatorLiveData<Message> by lazy { MediatorLiveData<Message>() }
	private val kombiLiveData: MediatorLiveData<KsButtonInfo> by lazy { MediatorLiveData<KsButtonInfo>() }
	/**
	 * Shared by every carousel: each emission carries its own TeaserProductsCarousel so the
	 * observer can route it, and an observer that is inactive while several carousels arrive gets
	 * only the latest one on becoming active.
	 */
	private val teaserComponentLiveData: MediatorLiveData<ProductCarouselTeaserData> by lazy { MediatorLiveData<ProductCarouselTeaserData>() }
	/**
	 * Pairs the product with whether the add counts as successful; addToWishlist also emits true
	 * for one kind of failure.
	 */
	private val wishlistAddResultLiveData: MediatorLiveData<Pair<ProductToWishlistItem, Boolean>> by lazy { MediatorLiveData<Pair<ProductToWishlistItem, Boolean>>() }
	private val trackingEventLiveData: MediatorLiveData<TrackingEvent.Type> by lazy { MediatorLiveData<TrackingEvent.Type>() }
	private val notificationCenterLiveData: MediatorLiveData<NotificationCenterData> by lazy { MediatorLiveData<NotificationCenterData>() }
	private val welcomeGreetingLiveData: MediatorLiveData<GreetingOutput> by lazy { MediatorLiveData<GreetingOutput>() }
	private val welcomeGoodiesLiveData: MediatorLiveData<WelcomeGoodieOutput> by lazy { MediatorLiveData<WelcomeGoodieOutput>() }

	/**
	 * Emits at once with null products when the section has no SKUs, so the carousel does not wait
	 * on a request; otherwise the SKU request is added as a new source of the shared mediator.
	 */
	fun loadCarouselProducts(
		teaserComponent: TeaserProductsCarousel,
		teaserSection: TeaserSection
	) {
		val teaserSkus = teaserSection.skus
		if (teaserSkus.isNullOrEmpty()) {
			teaserComponentLiveData.value = ProductCarouselTeaserData(teaserComponent, null)
		} else {
			val liveData = productsCarouselUseCase.executeLiveData(teaserSkus)
			// A success brings products plus the section title, and any other result brings null
			// products and no title; like every MediatorLiveData source, it is forwarded only
			// while the mediator has an active observer.
			teaserComponentLiveData.addSource(liveData) {
				teaserComponentLiveData.setValue(
					if (it is Result.Success) ProductCarouselTeaserData(teaserComponent, it.value, teaserSection.title)
					else ProductCarouselTeaserData(teaserComponent, null)
				)
			}
		}
	}

	/**
	 * Unlike loadCarouselProducts, this observes the request with observeForever, so the answer
	 * arrives even while nobody observes the teaser component; the request has no filters and the
	 * WELCOME screen, and only the section title is used. A success whose recommendations list is
	 * empty is handled like a failure and emits null products.
	 */
	fun loadRecommendedProducts(
		teaserComponent: TeaserProductsCarousel,
		teaserSection: TeaserSection
	) {
		val liveData = sponsoredProductsInteractor.executeLiveData(
			RecommendationProductsUseCase.RecommendationProductsInput(
				filters = emptyMap(),
				screen = Screen.WELCOME
			)
		)
		// the observer removes itself after the first result
		liveData.observeForever(SelfRemovingObserver(liveData, Observer<Result<RecommendationProductsResponse, AppException>> { result ->
			if (result is Result.Success && result.value.recommendations.isNotEmpty()) {
				teaserComponentLiveData.value = ProductCarouselTeaserData(
					teaserComponent,
					result.value.recommendations.asPagedList<CarouselProduct>(),
					teaserSection.title
				)
			} else {
				teaserComponentLiveData.value = ProductCarouselTeaserData(teaserComponent, null)
			}
		}))
	}

	/**
	 * Replaces each STORY section, in place, with a copy whose stories are sorted ascending by
	 * read; sortedWith is stable, so stories with the same read value keep their order. Setting by
	 * index inside forEachIndexed leaves the size unchanged, so the iteration stays valid, and
	 * sections whose stories are null stay as they are.
	 */
	private fun sortTeaserStories(mutableTeasers: MutableList<TeaserSection>) {
		mutableTeasers.forEachIndexed { index, teaserSection ->
			if (TeaserType.STORY == teaserSection.type) {
				val sortedStories = teaserSection.stories?.sortedWith(compareBy { it.read })
				if (sortedStories != null) {
					mutableTeasers[index] = teaserSection.copy(stories = sortedStories)
				}
			}
		}
	}

	fun observeTeasers(): LiveData<List<TeaserSection>> = teasersLiveData

    fun observeWelcomeText(): LiveData<String> = welcomeTextLiveData

	fun observeKombiLiveData(): LiveData<KsButtonInfo> = kombiLiveData

	fun observeToastLiveData(): LiveData<Message> = toastLiveData

	fun observeTeaserComponent(): LiveData<ProductCarouselTeaserData> = teaserComponentLiveData

	fun observeWishlistItems(): LiveData<List<WishListItem>> = wishlistItemsLiveData

	/**
	 * Fed from the cookie flag of the teaser result in setLoadingVisible, not from the setting use
	 * case behind observeCookieBannerEnabled.
	 */
	fun observeCookieBannerLiveData(): LiveData<Boolean> = cookieBannerLiveData

	/**
	 * Not cached: each call runs the setting use case again and returns what it gives, while the
	 * other observe methods hand out one fixed mediator.
	 */
	fun observeCookieBannerEnabled(): LiveData<Boolean> = getCookieBannerEnabled()

	fun observeWishlistAddResult(): LiveData<Pair<ProductToWishlistItem, Boolean>> = wishlistAddResultLiveData

	fun observeTrackingEvent(): LiveData<TrackingEvent.Type> = trackingEventLiveData

	fun observeWelcomeGreeting(): LiveData<GreetingOutput> = welcomeGreetingLiveData

	fun observeWelcomeGoodies(): LiveData<WelcomeGoodieOutput> = welcomeGoodiesLiveData

	fun getLoadingState(): LiveData<Boolean> = loadingLiveData

	/**
	 * Loads the wishlists and the Kombi config; the latter asks the loading timer, which loads
	 * the teasers unless the cached ones are still fresh.
	 */
	fun loadWelcome() {
		// A new load: the error of the last one is not shown again when the welcome comes back.
		welcomeTextLiveData.value = null
		loadWishlists()
		loadKombiShoppingConfig()
	}

	/**
	 * Filters out the checkout wishlist through the input flag.
	 */
	fun loadWishlists() {
		val liveData = wishlistsUseCase.executeLiveData(WishlistsInteractor.Input(returnCheckoutWishlist = false))
		// Removing first lets the same LiveData instance be added again, because MediatorLiveData
		// throws when a source already added is added with a different observer; a new instance is
		// unaffected.
		wishlistItemsLiveData.removeSource(liveData)
		wishlistItemsLiveData.addSource(liveData) {
			// Failures are ignored, so both wishlists and the emitted items keep the last
			// successful list.
			if (it is Result.Success) {
				wishlists = it.value
				// Only cloudId and title reach the view; the full Wishlist objects stay in
				// wishlists for the duplicate check.
				wishlists
					.map { wishlist -> WishListItem(wishlist.cloudId, wishlist.title) }
					.let { newWishlist -> wishlistItemsLiveData.value = newWishlist }
			}
		}
	}

	fun getAppConfig(): AppConfig = appConfigInteractor.getConfig()

	/**
	 * postValue hands the value to the main thread, so it can arrive later than setValue would; a
	 * failure only logs, which leaves earlier goodies in place. Each call adds another source to
	 * the same mediator.
	 */
	fun loadWelcomeGoodies() {
		val liveData = welcomeGoodiesUseCase.executeLiveData(Unit)
		welcomeGoodiesLiveData.addSource(liveData) { result ->
			when (result) {
				is Result.Success -> welcomeGoodiesLiveData.postValue(result.value)
				is Result.Failure -> logger.logInfo("Error getting welcome goodies image url", result.error)
			}
		}
	}

	/**
	 * Works like loadWelcomeGoodies: success is posted, failure is logged, and each call adds one
	 * more source.
	 */
	fun loadWelcomeGreeting() {
		val liveData = welcomeGreetingUseCase.executeLiveData(Unit)
		welcomeGreetingLiveData.addSource(liveData) { result ->
			when (result) {
				is Result.Success -> welcomeGreetingLiveData.postValue(result.value)
				is Result.Failure -> logger.logInfo("Error getting welcome greeting text", result.error)
			}
		}
	}

	private fun getCookieBannerEnabled() = cookieBannerListenerUseCase.execute(Unit)

	/**
	 * The config is stored before the timer hears of the change, because setLoadingVisible reads
	 * it when teasers arrive; the timer is told whether the welcome cache feature is on in the app
	 * config.
	 */
	fun loadKombiShoppingConfig() {
		kombiShoppingConfig = kombiShoppingConfigInteractor.execute()
		val isEnabled = appConfigInteractor.getConfig().features.welcomeCacheEnabled
		updateController.onLoadingChanged(isEnabled)
	}

	/**
	 * Sends the event as title, key and value through the tracking use case, while
	 * sendTrackingEvent hands a typed event straight to the injected interactor.
	 */
	fun trackEvent(eventTitle: String, eventKey: String, eventValue: String) {
		trackEventUseCase.execute(TrackingUseCase.Input(eventTitle, eventKey, eventValue))
	}

	/**
	 * Only stops the loading timer; nothing is fetched in this method.
	 */
	fun refreshScreen() {
		updateController.stop()
	}

	fun sendTrackingEvent(event: TrackingEvent.Type, trackingEvent: TrackingEvent) {
		trackingInteractor.trackEvent(event, trackingEvent)
	}

	/**
	 * Only records the link as a screen on its tracking interactor; no navigation happens in this
	 * method.
	 */
	fun openLink(link: String) {
		aditionTrackingInteractor.trackScreen(link)
	}

	/**
	 * The returned LiveData is not observed, so the caller gets no result for the story.
	 */
	fun markStoryAsRead(story: Story) {
		markStoryAsReadUseCase.executeLiveData(story)
	}

	fun reportException(e: Exception) {
		exceptionTrackingUseCase.execute(e)
	}

	/**
	 * The new list is used right away: wishlists has not been reloaded yet, so addToWishlist finds
	 * no such list and goes straight to the add request. Any non-success result shows the error
	 * toast.
	 */
	fun createWishlistAndAdd(productToWishlistItem: ProductToWishlistItem, title: String) {
		createWishlistUseCase.executeLiveData(
			CreateWishlistInteractor.CreateWishlistInput(title)
		).observeForever { result ->
			when (result) {
				is Result.Success -> {
					// this.title is the new wishlist's title; a bare title would resolve to the
					// function parameter, because locals take precedence over members of the with
					// receiver.
					with(result.value) {
						addToWishlist(
							productToWishlistItem,
							WishListItem(cloudId, this.title)
						)
					}
				}
				else -> {
					toastLiveData.value = Message(
						R.string.product_not_added_to_the_wishlist,
						R.color.toast_error_bg,
						-1
					)
				}
			}
		}
	}

	/**
	 * Searches the cached wishlists for the product first and sends an add request only when it is
	 * absent; the outcome goes out through wishlistAddResultLiveData, toastLiveData and
	 * trackingEventLiveData.
	 */
	fun addToWishlist(
		productToWishlistItem: ProductToWishlistItem,
		wishListItem: WishListItem
	) {
		val foundListProduct = wishlists
			.find { it.cloudId == wishListItem.listId }
			?.products
			?.find { product ->
				val isSizeProduct = product.isSize
				val productId = if (!isSizeProduct) product.articleGroupSku
				else product.articleSku
				val carouselProductId = if (!isSizeProduct) productToWishlistItem.carouselProduct.articleGroupSku
				else productToWishlistItem.carouselProduct.articleSku
				productId == carouselProductId

			}
		// An unknown listId, a list without products or no match all give null here, so the add
		// request is sent.
		if (foundListProduct != null) {
			// Product already in selected wishlist, show success message
			toastLiveData.value = Message(
				R.string.product_already_added_to_the_giftlist,
				R.color.toast_success_bg,
				-1
			)
		} else {
			// True only for a distinct size SKU: with group SKU G and article SKU G-38 it is true,
			// and with an article SKU that is null, empty or equal to G it is false.
			val showSizeSkuInWishlist =
				!productToWishlistItem.carouselProduct.articleSku.isNullOrEmpty() &&
						productToWishlistItem.carouselProduct.articleGroupSku != productToWishlistItem.carouselProduct.articleSku
			addProductToWishListUseCase.executeLiveData(
				AddWishlistProductInteractor.WishlistAddInput(
					listId = wishListItem.listId,
					articleGroupSku = productToWishlistItem.carouselProduct.articleGroupSku,
					articleSku = productToWishlistItem.carouselProduct.articleSku,
					size = showSizeSkuInWishlist,
					addedFromPdp = productToWishlistItem.isAddedFromPdp
				)
			).observeForever { result ->
				if (result is Result.Success) {
					wishlistAddResultLiveData.value = Pair(productToWishlistItem, true)
					// The user info is refreshed after the add only while mainController is set.
					mainController?.updateUserInfo()
					trackingEventLiveData.value = TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST
				} else if (result is Result.Failure) {
					// USER_INFO_FAILED is handled like success below, so only other error types
					// emit false and show the error toast.
					if (result.error.type != AppException.Type.USER_INFO_FAILED) {
						wishlistAddResultLiveData.value = Pair(productToWishlistItem, false)
						toastLiveData.value = Message(
							R.string.product_not_added_to_the_wishlist,
							R.color.toast_error_bg,
							-1
						)
					} else {
						// a failed user info refresh still counts as added
						wishlistAddResultLiveData.value = Pair(productToWishlistItem, true)
						mainController?.updateUserInfo()
						trackingEventLiveData.value = TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST
					}
				}
			}
		}
	}

	/**
	 * A null product or a non-sponsored one sends nothing, because the is check fails for both;
	 * the three trackSponsor methods differ only in the batch action they send.
	 */
	fun trackSponsorLoad(product: CarouselProduct?) {
		if (product is SponsorProduct)
			criteoBeaconInteractor.execute(
				BeaconTrackingInteractor.Input(product.info.beacon, BatchEvent.Action.LOAD)
			)
	}

	fun trackSponsorView(product: CarouselProduct?) {
		if (product is SponsorProduct)
			criteoBeaconInteractor.execute(
				BeaconTrackingInteractor.Input(product.info.beacon, BatchEvent.Action.VIEW)
			)
	}

	fun trackSponsorClick(product: CarouselProduct?) {
		if (product is SponsorProduct)
			criteoBeaconInteractor.execute(
				BeaconTrackingInteractor.Input(product.info.beacon, BatchEvent.Action.CLICK)
			)
	}

	/**
	 * Reached through the LoadingScreenView that init hands to the timer; it feeds
	 * getLoadingState.
	 */
	override fun showLoadingScreen() {
		loadingLiveData.value = true
	}

	/**
	 * The cached flag is inverted into the delay argument: true loads teasers without a delay and
	 * false with one. Only an AppException thrown synchronously by the load or subscribe call is
	 * caught and logged; an error delivered to the subscription puts the throwable's message into
	 * the welcome text instead.
	 */
	override fun setLoadingVisible(cached: Boolean) {
		val delay = !cached
		try {
			welcomeTeasersInteractor.loadWelcomeTeasers(delay)
			welcomeTeasersInteractor.subscribe({ (teasers, showCookieLiveData) ->
				val mutableTeasers = teasers.toMutableList()
				// An empty list is reported only as welcome text and leaves teasers, the Kombi
				// button and the cookie banner at their earlier values.
				if (mutableTeasers.isEmpty()) {
					welcomeTextLiveData.setValue("Empty list of teasers")
				} else {
					sortTeaserStories(mutableTeasers)
					// Emitted before the teasers, using the Kombi config as last stored; show is
					// false while that config is null.
					kombiLiveData.setValue(
						KsButtonInfo(
							show = kombiShoppingConfig != null,
							shops = KsShop.createShops(kombiShoppingConfig),
						)
					)
					teasersLiveData.setValue(mutableTeasers)
					// The cookie flag comes with the same teaser result, so it changes only when
					// the list is not empty.
					cookieBannerLiveData.setValue(showCookieLiveData)
				}
			}) { throwable ->
				welcomeTextLiveData.setValue(throwable.message ?: "")
			}
		} catch (exception: AppException) {
			logger.logInfo(WelcomePresenter::class.java.simpleName, exception)
		}
	}

	fun getNotificationCenterLiveData(): LiveData<NotificationCenterData> = notificationCenterLiveData

	fun loadNotificationCenter() {
		val data = notificationCenterLiveData
		val resultLiveData = notificationCenterDataUseCase.executeLiveData(Unit)
		// Each call adds its own result as a source of the same mediator; failures emit nothing.
		data.addSource(resultLiveData) { result: Result<NotificationCenterData, AppException> ->
			when (result) {
				is Result.Success -> data.value = result.value
				is Result.Failure -> {}
			}
		}
	}

	/**
	 * Timeout handed to the timer in init: 1,800,000 ms is 30 minutes.
	 */
	private companion object {
		private const val CACHE_TIMEOUT_MS = 1_800_000
		fun getCacheTimeoutMs() = CACHE_TIMEOUT_MS
	}

	/**
	 * Placed last, this runs after all property initializers, and the timer starts only once every
	 * field is assigned, so a callback into this object during start finds the interactors set.
	 */
	init {
		this.welcomeTeasersInteractor = getWelcomeTeasersInteractor
		this.updateController = updateController
		this.aditionTrackingInteractor = aditionTrackingInteractor
		this.trackingInteractor = trackingInteractor
		this.productsCarouselUseCase = getProductsCarouselUseCase
		this.addProductToWishListInteractor = addProductToWishListInteractor
		this.appConfigInteractor = getAppConfigInteractor
		this.kombiShoppingConfigInteractor = getKombiShoppingConfigInteractor
		this.trackEventUseCase = trackEventUseCase
		this.markStoryAsReadUseCase = markStoryAsReadUseCase
		this.wishlistsUseCase = getWishlistsUseCase
		this.createWishlistUseCase = createWishlistUseCase
		this.addProductToWishListUseCase = addProductToWishListUseCase
		this.sponsoredProductsInteractor = getSponsoredProductsForScreenInteractor
		this.cookieBannerListenerUseCase = setupCookieBannerListenerUseCase
		this.criteoBeaconInteractor = trackCriteoBeaconInteractor
		this.exceptionTrackingUseCase = trackExceptionUseCase
		this.logger = logger
		this.welcomeGreetingUseCase = getWelcomeGreetingUseCase
		this.welcomeGoodiesUseCase = getWelcomeGoodiesUseCase
		this.notificationCenterDataUseCase = getNotificationCenterDataUseCase
		updateController.start(getCacheTimeoutMs(), this)
	}
}
