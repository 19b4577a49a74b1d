/*
 * Shows the app's home screen: a collapsing header with a greeting and an optional Lottie
 * animation, a vertical stack of teaser views, product carousels with add-to-wishlist, a
 * notification-center badge and an optional shopping floating menu. The view is inflated in
 * onCreateView and clicks are wired in onViewCreated. onActivityCreated then injects dependencies,
 * obtains WelcomePresenter as a ViewModel, subscribes to its LiveData streams and asks it to load
 * data. Most rendering happens inside those observers, while user actions go either back to the
 * presenter or to the activity's controller. Layout views are mostly looked up through
 * findViewByIdCached, whose cache is emptied in onDestroyView so that a recreated view hierarchy
 * is looked up afresh.
 */
package de.telrelin.mobile.presentation.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ralnenix.app.ResourceIds

import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.MainComponent
import de.telrelin.mobile.common.DI.modules.TeaserInteractorBindings
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.helper.ImageUrlHelper
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.domain.model.tracking.AddProductToWishlistTrackingEvent
import de.telrelin.mobile.domain.model.tracking.PopStoryClickEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.domain.model.tracking.WelcomeTrackingEvent
import de.telrelin.mobile.presentation.ProductListType
import de.telrelin.mobile.presentation.model.KsShop
import de.telrelin.mobile.presentation.model.ProductToWishlistItem
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.presenter.WelcomePresenter
import de.telrelin.mobile.presentation.view.adapters.CarouselAdapterListener
import de.telrelin.mobile.presentation.view.adapters.ProductCarouselAdapter
import de.telrelin.mobile.presentation.view.widget.DialogBuilder
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import de.telrelin.mobile.presentation.view.widget.TeaserViewFactory
import de.telrelin.mobile.presentation.view.widget.kombishopping.KombiShoppingFloatingMenu
import de.telrelin.mobile.presentation.view.widget.kombishopping.KombiShoppingShops
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserClickListener
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserProductsCarousel
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserStripe

import java.util.HashMap

import javax.inject.Inject

import me.toptas.fancyshowcase.FancyShowCaseView

/**
 * Acts as the listener for carousel adapters, teaser widgets and the shopping menu, so callbacks
 * from those views arrive on the methods below rather than in separate objects.
 */
class WelcomeFragment : BaseFragment(),
    CarouselProductView,
    TeaserClickListener,
    SubtitleView,
    UpdateView,
    CarouselAdapterListener,
    KombiShoppingShops.Listener,
    KombiShoppingFloatingMenu.Listener {

    /**
     * Assigned in onActivityCreated after injection; code that may run earlier, such as onUpdate,
     * checks isInitialized before reading it.
     */
    lateinit var viewModel: WelcomePresenter
    /**
     * Filled by injectDependencies and used to create the presenter; reading it before that call
     * throws because the field is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Also set by injectDependencies; renderTeasers and showError use it, and both are called from
     * observers registered after injection.
     */
    @Inject
    lateinit var logger: Logger
    /**
     * Taken from the container's resources in onCreateView. It stays null when no container is
     * passed, and then renderTeasers adds no stripe padding and passes null metrics to
     * TeaserViewFactory.
     */
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Holds the stripe teaser from the latest render so toggleStripeAnimation can animate it;
     * renderTeasers resets it to null before each rebuild.
     */
    private var teaserStripe: TeaserStripe? = null
    /**
     * The tutorial overlay for the shopping menu; the back-stack listener hides it when another
     * fragment comes to the front.
     */
    private var showcaseView: FancyShowCaseView? = null
    /**
     * The product the user last asked to add to a wishlist, set in onProductItemBound; the picker
     * callbacks and trackAddToWishlist do nothing while it is null.
     */
    private var selectedCarouselItem: ProductToWishlistItem? = null
    /**
     * The latest wishlists from the presenter, handed to the picker sheet.
     */
    private var wishListItems: List<WishListItem> = emptyList()
    /**
     * Created on the first wishlist emission; until then onProductItemBound has no sheet to show.
     */
    private var giftListPicker: GiftListBottomSheet? = null
    /**
     * Maps view ids to looked-up views; findViewByIdCached creates it on first use.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Kept so that onDestroyView can remove the same listener instance it registered.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    companion object {
        /**
         * getInstance hands back one lazily created instance, while newInstance creates a fresh
         * fragment every time.
         */
        private val sharedInstance by lazy { WelcomeFragment() }

        fun getInstance(): WelcomeFragment = sharedInstance

        @JvmStatic
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)

        // Read here because the container is at hand; a null container leaves the metrics null.
        displayMetrics = container?.resources?.displayMetrics

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the search bar opens search through the controller, and the app
        // bar's offset listener fades the greeting layout. verticalOffset runs from 0 down to
        // minus totalScrollRange, so with a range of 200 and an offset of -50 the seek position is
        // 0.25 and the alpha is 0.75; a fully collapsed bar gives alpha 0.
        super.onViewCreated(view, savedInstanceState)
        (findViewByIdCached(ResourceIds.search_bar) as ConstraintLayout).setOnClickListener {
            // Nothing happens on click while the controller is still null.
            controller?.showSearch()
        }

        (findViewByIdCached(ResourceIds.welcome_app_bar) as AppBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val seekPosition = -verticalOffset / appBarLayout.totalScrollRange.toFloat()
                (findViewByIdCached(ResourceIds.personalised_welcome_toolbar_layout) as LinearLayout).alpha = 1 - seekPosition
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first, because the lateinit factory and logger are read right after
        // this call.
        injectDependencies()
        // ViewModelProviders scopes the presenter to this fragment, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WelcomePresenter::class.java)
        // Observers are registered before the controller is assigned below. LiveData only delivers
        // to an owner that is at least started, and that happens after this method, so the
        // observers already see the controller.
        observeViewModel()
        mainView = activity as? MainView
        controller = mainView?.controller
        // Shares the controller with the presenter; it is null when the activity is not a
        // MainView.
        viewModel.mainController = controller
        // The welcome view is tracked only when a controller exists, because the event carries its
        // media code and app version.
        controller?.let { controller ->
            viewModel.sendTrackingEvent(
                TrackingEvent.Type.SHOW_WELCOME,
                WelcomeTrackingEvent(
                    viewModel.getAppConfig().shopUrl,
                    controller.mediaCode,
                    controller.appVersion
                )
            )
        }
        // Needs the fragment's view, which exists by now because onViewCreated has run.
        setupToolbar()

        // Hides the shopping tutorial once the fragment in front has a tag other than
        // WelcomeFragment, so the overlay does not stay over another screen; the
        // isAttachedToWindow check skips an overlay that is not showing.
        val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            // Checking if visible fragment is not this fragment
            val currentFragment = mainView?.currentFragment
            if (currentFragment != null) {
                val showcase = showcaseView
                if (showcase != null && "WelcomeFragment" != currentFragment.getTag()) {
                    if (showcase.isAttachedToWindow)
                        showcase.hide()
                }
            }
        }
        // The listener is removed in onDestroyView, so only one is registered while the view exists.
        backStackListener = backStackChangedListener
        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackChangedListener)

        // The greeting, the header goodies and the notification badge are requested once here; the
        // welcome teasers load in onResume.
        viewModel.loadWelcomeGreeting()
        viewModel.loadWelcomeGoodies()
        viewModel.loadNotificationCenter()
    }

    override fun getSubtitle(): String {
        return "WelcomeErrorFragment"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the welcome content.
        viewModel.loadWelcome()
    }

    /**
     * Shows the shopping floating menu only when the presenter asks for it and the controller
     * allows it; otherwise the menu is hidden. Nothing changes while no controller is set.
     */
    private fun updateKombiShoppingFor(showFab: Boolean, ksConfig: List<KsShop>) {
        controller?.let {
            // When the menu is shown, its listener is this fragment, so menu events reach
            // onFloatingMenuOpen and the click handlers. With two shops configured, the menu
            // receives three entries, with the hub entry last and null in its two other fields.
            if (showFab && it.shouldShowKombiShoppingFab()) {
                (findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu).visibility = View.VISIBLE
                (findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu).setListener(this)

                // A copy of the list that was passed in gets the hub entry appended. An empty
                // config gets no hub entry, so the menu stays empty.
                val shops = if (ksConfig.isNotEmpty())
                // If at least one shop exists, show the 'Open Shop Hub' button.
                    ksConfig + KsShop(getString(R.string.action_shopping_hub_open), null, null)
                else ksConfig
                (findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu).setShops(shops)

                // The tutorial appears only on the first tab (index 0), when the controller says
                // it is due, while the fragment has a context and the menu is actually on screen;
                // isShown is false if any ancestor is hidden.
                if (it.getCurrentTabIndex() == 0 && it.shouldShowKombiShoppingFabTutorial() && context != null
                    && (findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu).isShown
                ) {
                    // The overlay is kept in showcaseView so the back-stack listener can hide it,
                    // and touches still reach the focused menu.
                    showcaseView = FancyShowCaseView.Builder(requireActivity())
                        .focusOn(findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu)
                        .enableTouchOnFocusedView(true)
                        .customView(R.layout.kombishopping_button_tutorial, null)
                        .build()
                    showcaseView?.show()
                }
            } else
                (findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu).visibility = View.GONE
        }
    }

    override fun onFloatingMenuOpen() {
        // Records the menu opening through the presenter's trackEvent with three fixed strings.
        viewModel.trackEvent("KOMBISHOPPING", "KS_TRACKING", "FLOATING_MENU_OPEN")
    }

    /**
     * Binds the config to the fragment's view through a ToolbarController kept in
     * toolbarController; requireView throws if the view is gone.
     */
    private fun setupToolbar() {
        val toolbarConfig = buildToolbarMenu()
        toolbarController = ToolbarController(toolbarConfig, requireView())
        toolbarController?.bind()
    }

    override fun onKombiShoppingMenuClick() {
        (findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu).collapse()
        controller?.showKombiShoppingHub()
        viewModel.trackEvent("KOMBISHOPPING", "KS_TRACKING", "FLOATING_MENU_CLICK")
    }

    override fun onKombiShoppingExternalLink(shopUrl: String) {
        (findViewByIdCached(ResourceIds.ks_button) as KombiShoppingFloatingMenu).collapse()
        controller?.openExternalLink(shopUrl)
        viewModel.trackEvent("KOMBISHOPPING", "KS_TRACKING", "FLOATING_MENU_CLICK")
    }

    /**
     * Pairs each menu item id with its click handler, and both handlers return true to mark the
     * click as consumed. The title is the empty-string resource, so the toolbar shows no text.
     */
    private fun buildToolbarMenu(): ToolbarConfig {
        val menuActionsMap = mutableListOf<Pair<Int, MenuItem.OnMenuItemClickListener?>>(
            R.id.action_profile to MenuItem.OnMenuItemClickListener {
                controller?.showProfile()
                true
            },
            R.id.notification_center to MenuItem.OnMenuItemClickListener {
                controller?.showNotificationCenter()
                true
            }
        )

        val toolbarConfigBuilder = ToolbarConfig.Builder()
        toolbarConfigBuilder.setToolbarId(R.id.toolbar)
        toolbarConfigBuilder.setTitle(R.string.empty_string)
        toolbarConfigBuilder.setMenuId(R.menu.app_menu)
        toolbarConfigBuilder.addMenuItems(menuActionsMap)
        return toolbarConfigBuilder.build()
    }

    // reloads the welcome data unless the welcome cache is enabled; before onActivityCreated there
    // is no view model yet, and onResume loads the welcome then
    override fun onUpdate() {
        if (!::viewModel.isInitialized || viewModel.getAppConfig().features.welcomeCacheEnabled) return
        viewModel.loadWelcome()
    }

    fun onPopVisitReminderDismissed(toolbar: androidx.appcompat.widget.Toolbar?, fragmentTag: String) {
        // Forwards the dismissal to the controller's tracking with the flag false.
        controller?.trackPopVisitReminderDisabled(false)
    }

    override fun onPause() {
        super.onPause()
        // Asks the presenter to refresh its screen state each time the fragment is paused.
        viewModel.refreshScreen()
    }

    /**
     * Subscribes to the presenter's streams with viewLifecycleOwner, so the observers are dropped
     * when the view is destroyed and registered again with the next view; most observers update
     * one part of the screen.
     */
    private fun observeViewModel() {
        viewModel.observeWishlistItems().observe(viewLifecycleOwner, Observer {
            wishListItems = it
            // An existing picker is reused, updated with the new list, when it is added. Otherwise
            // a new sheet is built around the current list. Both callbacks act only when a
            // carousel item has been selected.
            if (giftListPicker != null && giftListPicker!!.isAdded)
                giftListPicker!!.showWishlists(wishListItems)
            else {
                giftListPicker =
                    GiftListBottomSheet(
                        onWishlistSelected = { item ->
                            this.selectedCarouselItem?.let { product ->
                                viewModel.addToWishlist(product, item)
                                // The sheet closes only after the item has been handed to the
                                // presenter; the result arrives later through
                                // observeWishlistAddResult.
                                giftListPicker?.dismiss()
                            }
                        },
                        onCreateNewWishlistSelected = {
                            val giftListDialog = DialogBuilder(
                                onAccept = { title ->
                                    this.selectedCarouselItem?.let { product ->
                                        viewModel.createWishlistAndAdd(product, title)
                                        // A new wishlist named by the dialog's title is created
                                        // with the product in it, and the sheet then closes.
                                        giftListPicker?.dismiss()
                                    }
                                }
                            )
                            giftListDialog.create(requireContext()).show()
                        },
                        items = wishListItems,
                    )
            }
        }
        )

        // A true value reloads the welcome content through onDismiss; false or null does nothing.
        viewModel.observeCookieBannerLiveData().observe(viewLifecycleOwner, Observer { startCalculation ->
            if (startCalculation == true) onDismiss()
        })

        // Each non-null value is handed to showError as its message.
        viewModel.observeWelcomeText().observe(viewLifecycleOwner, Observer { viewModelError ->
            viewModelError?.let { showError(it) }
        })

        // Every emission rebuilds the teaser container from scratch.
        viewModel.observeTeasers().observe(viewLifecycleOwner, Observer { teaserSections ->
            renderTeasers(teaserSections)
        })

        // Only true shows the loading screen; it is hidden again in renderTeasers and showError.
        viewModel.getLoadingState().observe(viewLifecycleOwner, Observer { showLoadingScreen ->
            if (showLoadingScreen == true) controller?.showLoadingScreen()
        })

        // Null counts as false, which highlights the stripe instead of sliding it in.
        viewModel.observeCookieBannerEnabled().observe(viewLifecycleOwner, Observer { isAnimationVisible ->
            toggleStripeAnimation(isAnimationVisible == true)
        })

        // Each message carries string, color and image resource ids for an icon toast.
        viewModel.observeToastLiveData().observe(viewLifecycleOwner, Observer { message ->
            onPositionChanged(message.messageId, message.colorId, message.imageId)
        })

        // The pair is destructured into the show flag and the shop list.
        viewModel.observeKombiLiveData().observe(viewLifecycleOwner, Observer { (isShow, shops) ->
            updateKombiShoppingFor(isShow, shops)
        })

        // Answers loadCarouselProducts and loadRecommendedProducts. A non-empty paged list fills
        // the carousel created in renderTeasers, while a null or empty list removes that carousel
        // from the layout.
        viewModel.observeTeaserComponent().observe(viewLifecycleOwner, Observer { productCarouselTeaserData ->
            val carouselProducts = productCarouselTeaserData.carouselProducts
            if (carouselProducts != null && carouselProducts.isNotEmpty()) {
                bindCarouselTeaser(
                    productCarouselTeaserData.teaserComponent,
                    carouselProducts,
                    productCarouselTeaserData.title
                )
            } else
                removeTeaserCarousel(productCarouselTeaserData.teaserComponent)
        })

        // A successful add plays the wishlist animation on the bound item; a failure only removes
        // the white overlay.
        viewModel.observeWishlistAddResult().observe(viewLifecycleOwner, Observer { (itemToWishlist, isAddedToWishlist) ->
            if (isAddedToWishlist) {
                showWishlistAnimation(
                    itemToWishlist.container,
                    itemToWishlist.whiteLayer,
                    itemToWishlist.carouselProduct,
                    itemToWishlist.productsCarouselAdapter,
                    itemToWishlist.position
                )
            } else
                removeWhiteLayer(
                    itemToWishlist.container,
                    itemToWishlist.whiteLayer
                )
        })

        // Only ADD_PRODUCT_TO_WISHLIST triggers a reaction; every other type falls into a branch
        // that does nothing.
        viewModel.observeTrackingEvent().observe(viewLifecycleOwner, Observer {
            it?.let { trackingEventType ->
                when (trackingEventType) {
                    TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST -> trackAddToWishlist()
                    else -> null
                }
            }
        })

        // A null greeting or show false hides the whole greeting layout. Otherwise the text is
        // set, and the login button and shop logo appear only for users who are not authenticated,
        // with the button opening the profile.
        viewModel.observeWelcomeGreeting().observe(viewLifecycleOwner, Observer {
            if (it != null && it.show) {
                (findViewByIdCached(ResourceIds.personalised_welcome_toolbar_layout) as LinearLayout).visibility = View.VISIBLE
                (findViewByIdCached(ResourceIds.personalised_welcome_text) as AppCompatTextView).visibility = View.VISIBLE
                (findViewByIdCached(ResourceIds.personalised_welcome_text) as AppCompatTextView).text = it.greetingMessage

                if(!it.userAuthenticated) {
                    (findViewByIdCached(ResourceIds.welcome_login_button) as AppCompatTextView).visibility = View.VISIBLE
                    (findViewByIdCached(ResourceIds.welcome_shop_logo) as AppCompatImageView).visibility = View.VISIBLE
                    (findViewByIdCached(ResourceIds.welcome_login_button) as AppCompatTextView).setOnClickListener { controller?.showProfile() }
                }
                else {
                    (findViewByIdCached(ResourceIds.welcome_login_button) as AppCompatTextView).visibility = View.GONE
                    (findViewByIdCached(ResourceIds.welcome_shop_logo) as AppCompatImageView).visibility = View.GONE
                }
            } else {
                (findViewByIdCached(ResourceIds.personalised_welcome_toolbar_layout) as LinearLayout).visibility = View.GONE
            }
        })

        // Without a goodie image URL, the header turns white and the animation view is hidden.
        // With one, the app bar and collapsing toolbar turn transparent so the Lottie animation
        // loaded from that URL shows through, and it starts playing.
        viewModel.observeWelcomeGoodies().observe(viewLifecycleOwner, Observer {
            if (it?.welcomeGoodieImageUrl == null) {
                (findViewByIdCached(ResourceIds.welcome_app_bar) as AppBarLayout).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                (findViewByIdCached(ResourceIds.collapsing_toolbar) as CollapsingToolbarLayout).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                (findViewByIdCached(ResourceIds.animation_view) as LottieAnimationView).visibility = View.GONE
            } else {
                (findViewByIdCached(ResourceIds.welcome_app_bar) as AppBarLayout).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                (findViewByIdCached(ResourceIds.collapsing_toolbar) as CollapsingToolbarLayout).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.transparent
                    )
                )
                (findViewByIdCached(ResourceIds.animation_view) as LottieAnimationView).setAnimationFromUrl(it.welcomeGoodieImageUrl)
                (findViewByIdCached(ResourceIds.animation_view) as LottieAnimationView).visibility = View.VISIBLE
                (findViewByIdCached(ResourceIds.animation_view) as LottieAnimationView).playAnimation()
            }
        })

        // The notification button is looked up inside the toolbar by its menu id; if it cannot be
        // found, nothing changes.
        viewModel.getNotificationCenterLiveData().observe(viewLifecycleOwner, Observer {
            val notificationCenterButton = (findViewByIdCached(ResourceIds.welcome_toolbar) as Toolbar)
                .findViewById<ViewGroup>(R.id.notification_center)

            notificationCenterButton?.apply {
                if (!it.enabled) visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    val unreadMessagesCounter =
                        notificationCenterButton.findViewById<AppCompatTextView>(
                            ResourceIds.notification_badge
                        )
                    // With 3 unread messages the badge reads 3 and is visible; with 0 it is hidden
                    // even though its text is set.
                    val unreadMessages = it.unreadMessages

                    unreadMessagesCounter.text = unreadMessages.toString()
                    unreadMessagesCounter.visibility =
                        if (unreadMessages > 0) View.VISIBLE else View.GONE
                }
            }
        })
    }

    /**
     * Does nothing for a null component. Otherwise it sets the uppercased title (a null title
     * clears the text), gives the RecyclerView a horizontal LinearLayoutManager and a fresh
     * carousel adapter with wishlist adding enabled and this fragment as both listeners, then
     * submits the paged list.
     */
    private fun bindCarouselTeaser(
        teaserComponent: TeaserProductsCarousel?,
        carouselProducts: PagedList<CarouselProduct>,
        title: String?
    ) {
        if (teaserComponent != null) {
            (teaserComponent.findViewById<View>(ResourceIds.product_carousel_title) as TextView).text = title?.uppercase()
            (teaserComponent.findViewById<View>(ResourceIds.product_carousel_recycler) as RecyclerView).apply {
                layoutManager =
                    LinearLayoutManager(this@WelcomeFragment.context, LinearLayoutManager.HORIZONTAL, false)

                val adapter = ProductCarouselAdapter(
                    adapterType = ProductListType.CAROUSEL,
                    context = requireContext(),
                    metrics = this@WelcomeFragment.resources.displayMetrics,
                    addToWishlistEnabled = true,
                    false,
                    false,
                    extraListener = this@WelcomeFragment,
                    primaryListener = this@WelcomeFragment
                )

                adapter.submitList(carouselProducts)

                this.adapter = adapter
            }
        }
    }

    /**
     * Detaches the carousel from its parent so a section with no products leaves no empty space; a
     * null component or a parent that is not a ViewGroup is ignored.
     */
    private fun removeTeaserCarousel(teaserComponent: TeaserProductsCarousel?) {
        (teaserComponent?.parent as? ViewGroup)?.removeView(teaserComponent)
    }

    /**
     * Acts only after a stripe has been rendered and while the container exists. It clears the top
     * padding that renderTeasers added for the stripe, then either plays the slide-in animation or
     * applies the highlight.
     */
    private fun toggleStripeAnimation(showStripeTeaserAnimation: Boolean) {
        if (teaserStripe != null) {
            val linearLayout = findViewByIdCached(ResourceIds.teaser_container) as LinearLayout?
            if (linearLayout != null) {
                linearLayout.setPadding(0, 0, 0, 0)

                if (showStripeTeaserAnimation) {
                    teaserStripe?.playSlideInAnimation()
                } else {
                    teaserStripe?.applyHighlight()
                }
            }
        }
    }

    /**
     * Clears the container and the stripe reference, then builds a view for each section that has
     * a type, in list order. Stripe views are remembered for toggleStripeAnimation, while carousel
     * sections with teasers and sponsored carousels ask the presenter for products, which come
     * back through the teaser-component observer. Afterwards the content is marked as loaded and
     * the loading screen is hidden, even if some sections failed.
     */
    private fun renderTeasers(teasersSection: List<TeaserSection>) {
        (findViewByIdCached(ResourceIds.teaser_container) as LinearLayout?)?.removeAllViews()
        teaserStripe = null

        teasersSection.filter { it.type != null }.forEach { teaserSection ->
            try {
                // add top padding above a stripe teaser
                if (teaserSection.type == TeaserType.STRIPE) {
                    // Skipped when no metrics were captured in onCreateView.
                    displayMetrics?.let { metrics ->
                        (findViewByIdCached(ResourceIds.teaser_container) as LinearLayout).setPadding(
                            0,
                            ImageUrlHelper.dpToPx(
                                16.0f,
                                metrics
                            ),
                            0,
                            0
                        )
                    }
                }

                // The filter above guarantees a non-null type for the !! here.
                val teaserView: View? = TeaserViewFactory.createTeaserView(
                    this,
                    teaserSection.type!!,
                    teaserSection,
                    displayMetrics,
                    true
                )

                (findViewByIdCached(ResourceIds.teaser_container) as LinearLayout?)?.addView(teaserView)

                if (teaserView is TeaserStripe) {
                    teaserStripe = teaserView
                } else {
                    // A carousel section with null teasers gets its view but no product request.
                    if (
                        teaserSection.type == TeaserType.CAROUSEL &&
                        teaserSection.teasers != null
                    ) {
                        // If the view is not a TeaserProductsCarousel, the cast throws, and the
                        // catch below handles it.
                        viewModel.loadCarouselProducts(teaserView as TeaserProductsCarousel, teaserSection)
                    } else if (teaserSection.type == TeaserType.SPONSORED_CAROUSEL) {
                        viewModel.loadRecommendedProducts(teaserView as TeaserProductsCarousel, teaserSection)
                    }
                }
            } catch (exception: Exception) {
                // Catching per section lets one bad teaser be logged and reported while the others
                // still render.
                logger.logException(exception, "Teaser can't be rendered: $teaserSection")
                viewModel.reportException(exception)
            }
        }

        mainView?.onContentLoaded()
        controller?.hideLoadingScreen()
    }

    override fun onPositionChanged(
        messageId: Int,
        colorId: Int,
        imageId: Int
    ) {
        // Shows a long toast with an icon built from the three resource ids; if ToastHelper
        // returns null, nothing is shown.
        val text = ToastHelper.makeToastWithIcon(activity, messageId, Toast.LENGTH_LONG, colorId, imageId)
        text?.show()
    }

    private fun showError(message: String) {
        // Hands the error screen to the controller with two fragment tags, marks the content as
        // loaded and hides the loading screen so it does not remain, then logs the message at
        // debug level.
        controller?.showError(activity as AppCompatActivity?, "WelcomeFragment", "WelcomeErrorFragment")
        mainView?.onContentLoaded()
        controller?.hideLoadingScreen()
        logger.logDebug(message)
    }

    override fun onNetworkChange(available: Boolean) {
        // Switches the no-network view only when its state differs from the network state; a view
        // that is INVISIBLE matches neither branch and is left alone.
        if (!available && findViewByIdCached(ResourceIds.no_network_view)?.visibility == View.GONE) {
            findViewByIdCached(ResourceIds.no_network_view)?.visibility = View.VISIBLE
        } else if (available && findViewByIdCached(ResourceIds.no_network_view)?.visibility == View.VISIBLE) {
            findViewByIdCached(ResourceIds.no_network_view)?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // The listener is removed before super so it cannot fire for a destroyed view. The cache
        // is cleared afterwards so the next view hierarchy is looked up fresh instead of returning
        // views from the old one.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onRetry() {
        // no op
    }

    override fun onDismiss() {
        // Reloads the welcome content; the cookie banner observer also calls this.
        viewModel.loadWelcome()
    }

    override fun onStoryLoaded(story: Story) {
        // A null or empty link opens nothing and sends no click event, but the story is still
        // marked as read.
        val storyUrl = if (story.link.isNullOrEmpty()) null else story.link
        storyUrl?.let {
            onTeaserClicked(it, story.id)
            viewModel.sendTrackingEvent(TrackingEvent.Type.STORY_CLICK,
                PopStoryClickEvent(story.title))
        }
        viewModel.markStoryAsRead(story)
    }

    override fun onSectionClicked(link: String) {
        // Link handling for sections is left to the presenter, while teaser links below go
        // straight to the controller.
        viewModel.openLink(link)
    }

    override fun onTeaserClicked(link: String, popStoryId: String?) {
        // onStoryLoaded passes the story id here together with the link.
        controller?.openTeaser(link, popStoryId)
    }

    override fun openAwardDataSheet(dataSheetUrl: String, dataMimeType: String) {
        controller?.openAwardDataSheet(dataSheetUrl, dataMimeType)
    }

    override fun openAwardVisualDetail(visualUri: String) {
        controller?.openAwardVisualDetail(visualUri)
    }

    override fun getViewContext(): Context? {
        // Returns the activity, which is null while the fragment is detached.
        return activity
    }

    override fun getViewContainer(): View? {
        // The teaser container, or null before the view exists or after the cache is cleared with
        // no view.
        return findViewByIdCached(ResourceIds.teaser_container) as LinearLayout?
    }

    override fun onProductSelected(product: CarouselProduct) {
        // Shows the loading screen first, then requests the details. Sponsor products also pass
        // their basket and wishlist beacon values and record a sponsor click, while other products
        // pass null for both.
        controller?.let {
            it.showLoadingScreen()
            if (product is SponsorProduct) {
                it.getProductDetails(
                    product.articleGroupSku,
                    product.productUrl,
                    product.info.beacon.onAddToBasket,
                    product.info.beacon.onAddToWishlist
                )
                viewModel.trackSponsorClick(product)
            } else it.getProductDetails(product.articleGroupSku, product.productUrl, null, null)
        }
    }

    override fun onProductItemBound(
        carouselProduct: CarouselProduct,
        container: View,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // Records the product, a fresh white overlay view and its position as the selected item,
        // then opens the wishlist picker. The picker exists only after the first wishlist
        // emission, so before that nothing opens; the tag lets the fragment manager identify the
        // sheet.
        selectedCarouselItem = ProductToWishlistItem(
            carouselProduct = carouselProduct,
            whiteLayer = View(context),
            container = container,
            position = position,
            productsCarouselAdapter = adapter
        )
        activity?.supportFragmentManager?.let {
            giftListPicker?.show(it, "welcome_giftlist_picker")
        }
    }

    override fun onProductRemoved(product: CarouselProduct) {
        // Reports a sponsor view for the product through the presenter.
        viewModel.trackSponsorView(product)
    }

    override fun onProductAddedToBasket(product: CarouselProduct) {
        // Reports a sponsor load for the product through the presenter.
        viewModel.trackSponsorLoad(product)
    }

    /**
     * Covers the item with a semi-transparent white layer sized to its container, then plays the
     * add-to-wishlist icon animation. When the animation ends, the icon is hidden, the layer is
     * removed, the product is flagged as added and the adapter redraws that position.
     */
    fun showWishlistAnimation(
        container: View?,
        whiteLayer: View?,
        carouselProduct: CarouselProduct,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        position: Int
    ) {
        container?.findViewById<FrameLayout>(ResourceIds.white_layer_container)?.let {
            it.visibility = View.VISIBLE
            // This return leaves the whole method because let is inline: with an empty SKU the
            // container is made visible, but no layer is added and no animation plays.
            if (TextUtils.isEmpty(carouselProduct.articleGroupSku)) return
            // The width and height are the container's size at this moment; before its first
            // layout they are 0.
            whiteLayer?.layoutParams = LinearLayout.LayoutParams(
                it.width,
                it.height
            )
            whiteLayer?.setBackgroundColor(
                ContextCompat.getColor(
                    it.context,
                    R.color.white_79
                )
            )
            it.addView(whiteLayer)
        }
        container?.findViewById<AppCompatImageView>(ResourceIds.wishlist_animation_icon)?.let { image ->
            image.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(image.context, R.anim.add_to_wishlist)
            animation.interpolator = AccelerateDecelerateInterpolator()
            // fillAfter keeps the final frame until clearAnimation runs in onAnimationEnd.
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    image.clearAnimation()
                    image.visibility = View.GONE
                    container?.findViewById<FrameLayout>(ResourceIds.white_layer_container)?.let {
                        it.removeView(whiteLayer)
                    }
                    carouselProduct.setAddedToWishlist(true)
                    // The rebind at this position shows the added state set just above.
                    adapter?.notifyItemChanged(position)
                }
            })
            image.animation = animation
        }
    }

    fun removeWhiteLayer(container: View?, whiteLayer: View?) {
        // Used when the add failed, to take the overlay off without any animation.
        container?.findViewById<FrameLayout>(ResourceIds.white_layer_container)
            ?.removeView(whiteLayer)
    }

    private fun trackAddToWishlist() {
        // Sends the event only while a controller exists and a selected item with a product is
        // set; the event names the screen as app.welcome.
        controller?.let { controller ->
            if (selectedCarouselItem != null && selectedCarouselItem!!.carouselProduct != null) {
                viewModel.sendTrackingEvent(
                    TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST,
                    AddProductToWishlistTrackingEvent(
                        viewModel.getAppConfig().shopUrl,
                        "app.welcome",
                        controller.mediaCode,
                        controller.appVersion
                    )
                )
            }
        }
    }

    private fun injectDependencies() {
        // Builds a component from the activity's injector plus fresh teaser bindings and injects
        // this fragment, filling viewModelFactory and logger. The activity cast throws if the
        // activity is not a MainView, and this must run before either field is read.
        val teaserModule = TeaserInteractorBindings()

        val dependenciesInjector = (activity as MainView).dependenciesInjector
        MainComponent.builder()
            .setAppComponent(dependenciesInjector.getAppComponent())
            .setDataModule(dependenciesInjector.getAppScopeModule())
            .setAppModule(teaserModule)
            .build()
            .injectView(this)
    }

    /**
     * Returns the view for an id, looking it up under the fragment's root view on a miss and
     * storing the result. A miss that finds nothing stores null, so the next call searches again.
     * With no view yet, it returns null without caching anything.
     */
    fun findViewByIdCached(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }
        var cachedView = cache[id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            cache[id] = cachedView
        }
        return cachedView
    }
}
