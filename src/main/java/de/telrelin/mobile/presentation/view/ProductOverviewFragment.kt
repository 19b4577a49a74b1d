package de.telrelin.mobile.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.reline.GoogleMapsBottomSheetBehavior
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralnenix.app.ResourceIds

import de.telrelin.mobile.R
import de.telrelin.mobile.DisplayUtils
import de.telrelin.mobile.common.DI.components.ProductOverviewComponent
import de.telrelin.mobile.common.DI.modules.TeaserInteractorModule
import de.telrelin.mobile.common.DI.modules.DataModule
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.products.ProductsOverviewData
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.domain.model.tracking.AddProductToWishlistTrackingEvent
import de.telrelin.mobile.domain.model.tracking.ProductOverviewTrackingEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.presentation.LayoutType
import de.telrelin.mobile.presentation.ProductListType
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.model.ProductCarouselTeaserData
import de.telrelin.mobile.presentation.model.ProductToWishlistItem
import de.telrelin.mobile.presentation.presenter.PopViewModel
import de.telrelin.mobile.presentation.view.adapters.ProductCarouselAdapter
import de.telrelin.mobile.presentation.view.adapters.CarouselAdapterListener
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import de.telrelin.mobile.presentation.view.widget.TeaserViewFactory
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserCarouselListener
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserClickListener
import de.telrelin.mobile.presentation.view.widget.teaser.NestedRecyclerView
import de.telrelin.mobile.presentation.view.widget.teaser.PopBottomSheet
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserProductsCarousel

import javax.inject.Inject

import kotlin.properties.Delegates

/**
 * Serves as the callback target for the product adapters, the teaser bottom sheet and carousel
 * components, so their clicks, binds and section requests come back into the methods below.
 */
class ProductOverviewFragment : BaseFragment(), TeaserCarouselListener,
    CarouselAdapterListener, CarouselView {

    /**
     * Filled by injectDependencies, which onActivityCreated calls before it looks up the view
     * model with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var logger: Logger

    /**
     * Assigned in onActivityCreated; the scroll, touch and sheet callbacks also reach it, but only
     * when they fire after that point.
     */
    private lateinit var viewModel: PopViewModel

    /**
     * Keys for both the fragment arguments and savedArguments, so the same key reads a value from
     * either bundle.
     */
    companion object {
        private const val FILTER_PATH = "de.telrelin.mobile.FILTER_PATH"
        private const val SORT_BY = "de.telrelin.mobile.SORT_BY"
        private const val PRICE_FILTER = "de.telrelin.mobile.PRICE_FILTER"
        private const val STORY_ID = "de.telrelin.mobile.STORY_ID"
        /**
         * The screen id is passed to DataModule during injection and to the controller when
         * filters, categories or onResume run.
         */
        private const val SCREEN_ID_PARAM = "de.telrelin.de.telrelin.ProductOverviewFragment#SCREEN_ID_PARAM"
        /**
         * Key under which the search flag is stored in the arguments.
         */
        private const val SEARCH_FIELD = "false"

        /**
         * Only the filter, sort, price, story id, screen id and search flag go into the arguments
         * bundle. The products LiveData and overview data are kept in plain fields, so they
         * survive only as long as this instance does. loadDataIfReady hands them to the view model
         * once.
         */
        @JvmStatic
        fun newInstance(
            carouselProducts: LiveData<PagedList<CarouselProduct>>,
            productsOverviewData: ProductsOverviewData,
            storyId: String?,
            filterPath: String,
            sortBy: String?,
            filter: PriceFilter?,
            screenId: String,
            searchArgument: Boolean
        ): ProductOverviewFragment {
            val fragment = ProductOverviewFragment()

            // Strings stored with putCharSequence are String objects, so onCreateView can read
            // them back with getString.
            fragment.arguments = Bundle().apply {
                putCharSequence(FILTER_PATH, filterPath)
                putCharSequence(SORT_BY, sortBy)
                putParcelable(PRICE_FILTER, filter)
                putCharSequence(STORY_ID, storyId)
                putString(SCREEN_ID_PARAM, screenId)
                putBoolean(SEARCH_FIELD, searchArgument)
            }

            fragment.carouselProducts = carouselProducts
            fragment.productsOverviewData = productsOverviewData

            return fragment
        }
    }

    /**
     * Created in onViewCreated only for the default layout. In the story layout it stays null, so
     * every sheet call made through ?. does nothing.
     */
    private var bottomSheetBehavior: GoogleMapsBottomSheetBehavior<LinearLayout>? = null

    /**
     * Set to true when a product load is started and back to false when products, an overview or
     * an error arrive.
     */
    private var isLoading: Boolean by Delegates.observable(false) { _, _, _ -> }

    /**
     * Every assignment, even of the same value, runs setSearchMode. That call uses requireView, so
     * the property may only be set while the view exists.
     */
    var isSearch: Boolean by Delegates.observable(false) { _, _, newValue ->
        setSearchMode(newValue)
    }

    /**
     * Set by the grid scroll listener from the sign of dy. When scrolling stops while this is
     * true, a hidden sheet is collapsed again.
     */
    var isScrollingUp = false
    /**
     * True while the grid is being dragged or flung. It stops the sheet callback from collapsing a
     * sheet that has just been hidden by scrolling.
     */
    var isUserScrolling = false
    /**
     * Lets showTeasersSheet run once per load cycle. applyFilter sets it back to true so the sheet
     * can show again for the new teasers.
     */
    private var isSheetPending = true
    /**
     * Set when the filter or category screen is opened, which keeps showTeasersSheet from popping
     * the sheet until applyFilter clears it.
     */
    private var isFiltersOpened = false
    /**
     * Shown in the toolbar and in the search text. It is cleared in onDestroyView and refilled by
     * updateTitle or updateStoryHeader.
     */
    private var title: String? = null
    private var headline: String? = null
    private var filterPath: String? = null
    private var sortBy: String? = null
    private var priceFilter: PriceFilter? = null
    private var storyId: String? = null
    /**
     * Null when the fragment has no arguments. Overview results are saved with savePopItem only
     * when this is exactly false.
     */
    private var searchArgument: Boolean? = false
    /**
     * onCreateView picks only DEFAULT or STORY here, from whether a story id is present. The value
     * decides the layout, the adapter type and which widgets are looked up.
     */
    private var layoutType = LayoutType.DEFAULT
    /**
     * popTitle and popPath keep the last reminder info so onResume can hand it to the controller
     * again.
     */
    private var popTitle: String? = null
    private var popPath: String? = null
    /**
     * True when the last teaser list was non-empty. applyFilter clears it until new teasers
     * arrive, and the scroll listener and sheet callback ignore the sheet while it is false.
     */
    private var hasTeasers = false
    /**
     * The gift-list picker passed to showGiftListBottomSheet. It is shown each time
     * onProductItemBound runs.
     */
    internal var bottomSheetDialog: GiftListBottomSheet? = null
    /**
     * The product from the last onProductItemBound call. The wishlist tracking observer reads it.
     */
    internal var wishlistItem: ProductToWishlistItem? = null
    internal var teaserList: List<WishListItem> = emptyList()
    /**
     * Pending data from newInstance or applyFilter. It is cleared once loadDataIfReady passes it
     * to the view model.
     */
    private var carouselProducts: LiveData<PagedList<CarouselProduct>>? = null
    private var productsOverviewData: ProductsOverviewData? = null
    private var adapter: ProductCarouselAdapter? = null
    /**
     * Outlives the view. onDestroyView fills it with the current filter state, and onCreateView
     * prefers it over the arguments.
     */
    private var savedArguments: Bundle? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isLoading = false

        // savedArguments is filled in onDestroyView and outlives the view, so when the view is
        // recreated it supplies the last applied filter path, sort order and price filter, with
        // the fragment arguments as fallback. The search flag is never written there, so on this
        // path it is read from the fragment arguments.
        val args = savedArguments
        if (args != null) {
            filterPath = args.getString(FILTER_PATH) ?: arguments?.getString(FILTER_PATH)
            sortBy = args.getString(SORT_BY) ?: arguments?.getString(SORT_BY)
            priceFilter = args.getParcelable(PRICE_FILTER) ?: arguments?.getParcelable(PRICE_FILTER)
            storyId = args.getString(STORY_ID) ?: arguments?.getString(STORY_ID)
            searchArgument = arguments?.getBoolean(SEARCH_FIELD)
        } else {
            filterPath = arguments?.getString(FILTER_PATH)
            sortBy = arguments?.getString(SORT_BY)
            priceFilter = arguments?.getParcelable(PRICE_FILTER)
            storyId = arguments?.getString(STORY_ID)
            searchArgument = arguments?.getBoolean(SEARCH_FIELD)
        }
        // Any non-null story id, even an empty one, selects the story layout.
        layoutType = if (storyId == null) LayoutType.DEFAULT else LayoutType.STORY


        // The collapsing toolbar is only looked up in the story layout. In the default layout it
        // stays null, and updateStoryHeader's colour changes are skipped.
        return if (layoutType == LayoutType.STORY) {
            val typedArray = inflater.inflate(
                R.layout.fragment_story_pop,
                container,
                false
            )
            collapsingToolbar = typedArray.findViewById(R.id.product_collapsing_toolbar)
            typedArray
        }
        else
        {
            inflater.inflate(
                R.layout.fragment_products_overview,
                container,
                false
            )
        }
    }

    /**
     * The order matters here. Injection must come before the view model lookup, the view model
     * before loadDataIfReady and the observers, and the adapter before observing, so the first
     * product list has somewhere to go.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the activity is not a MainView, mainView and controller are null and every
        // controller call in this class is skipped.
        mainView = activity as? MainView
        controller = mainView?.controller

        injectDependencies()
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PopViewModel::class.java]
        viewModel.setNavigator(controller)
        loadDataIfReady()
        // This adapter starts with adding to the wishlist enabled. updateProductCount later sets
        // that flag from the view model's new-user value.
        adapter = ProductCarouselAdapter(
            layoutType.adapterType(),
            requireContext(),
            resources.displayMetrics,
            addToWishlistEnabled = true,
            addToBasketEnabled = false,
            showRatingStars = true,
            headline = headline,
            callbackListener = this
        )

        requireView().findViewById<NestedRecyclerView>(ResourceIds.productOverviewGrid).adapter = adapter

        observeViewModel(viewModel)

        // The story layout also loads the story, whose header arrives through storyState.
        storyId?.let {
            viewModel.loadStory(it)
        }

        setHasOptionsMenu(true)

        // A missing or empty filter path only logs an error. No products or teasers are loaded,
        // and isLoading stays false.
        filterPath?.let { filterPath ->
            if (filterPath.isNotEmpty()) {
                viewModel.loadProducts(filterPath, priceFilter, sortBy)
                viewModel.loadPopTeasers(layoutType, filterPath)
                isLoading = true
            } else {
                logger.logError("FilterPath is null")
            }
        } ?: run {
            logger.logError("FilterPath is null")
        }

        viewModel.loadWishlists()

        // The filter, category and search controls and the bottom sheet exist only in the default
        // layout.
        if (layoutType == LayoutType.DEFAULT) {
            // Opening filters hides the sheet and sets isFiltersOpened, so the teaser sheet does
            // not reappear until applyFilter runs.
            requireView().findViewById<ConstraintLayout>(ResourceIds.filterButton).setOnClickListener {
                filterPath?.let {
                    viewModel.applyCategories(it)
                    controller?.showProductFiltersOverview(it, readScreenId())
                    hideBottomSheet()
                    isFiltersOpened = true
                }
            }

            // Needs the bottomSheetBehavior created in onViewCreated, which runs before this
            // method.
            setupBottomSheetToggle()

            requireView().findViewById<LinearLayout>(ResourceIds.categoriesButton).setOnClickListener {
                filterPath?.let {
                    controller?.showProductCategories(it, readScreenId())
                    hideBottomSheet()
                    isFiltersOpened = true
                }
            }

            requireView().findViewById<ConstraintLayout>(ResourceIds.popSearchBar).setOnClickListener {
                controller?.showSearch()
            }

            requireView().findViewById<AppCompatImageButton>(ResourceIds.noSearchIcon).setOnClickListener {
                controller?.showSearch()
            }
        }
        setupToolbarHelper()

        viewModel.updateUserInfo()
    }

    /**
     * Builds the component and injects this fragment. The screen id must already be in the
     * arguments because DataModule receives it. The app component is null when the activity is not
     * a MainView.
     */
    fun injectDependencies() {
        ProductOverviewComponent.builder()
            .setAppComponent((activity as? MainView)?.dependenciesInjector?.appComponent)
            .setDataModule(TeaserInteractorModule())
            .setNetworkModule(DataModule(readScreenId()))
            .build()
            .inject(this)
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they are removed with the view and
     * registered again each time onActivityCreated runs for a new view.
     */
    fun observeViewModel(viewModel: PopViewModel) {
        viewModel.promotedTeasersState.observe(viewLifecycleOwner, Observer {
            setBrandTeasers(it)
        })

        // An empty pop hides the sheet; false does nothing.
        viewModel.popEmpty.observe(viewLifecycleOwner, Observer {
            if (it) {
                hideBottomSheet()
            }
        })

        viewModel.popTeasersState.observe(viewLifecycleOwner, Observer {
            updateTeasers(it)
        })

        viewModel.storyTeasersState.observe(viewLifecycleOwner, Observer {
            setStoryTeasers(it)
        })

        viewModel.storyState.observe(viewLifecycleOwner, Observer {
            it.apply {
                updateStoryHeader(showTitle, title, headline, headlineColor)
            }
        })

        viewModel.productToWishlistState.observe(viewLifecycleOwner, Observer {
            updateWishlistItem(it)
        })

        viewModel.messageState.observe(viewLifecycleOwner, Observer {
            onPositionChanged(it.messageId, it.colorId, it.imageId)
        })

        viewModel.carouselTeaserState.observe(viewLifecycleOwner, Observer {
            updateCarousel(it)
        })

        // Each new paged list replaces the grid content and ends the loading state.
        viewModel.carouselProductsState.observe(viewLifecycleOwner, Observer {
            adapter?.submitList(it)
            isLoading = false
        })

        viewModel.sponsorProductsState.observe(viewLifecycleOwner, Observer {
            adapter?.sponsoredProducts = it
        })

        // The returned holder carries two LiveData objects, error and productsOverview, that are
        // observed here.
        viewModel.loadProductsOverviewData().run {
            error.observe(viewLifecycleOwner, Observer {
                it?.let {
                    showError(it.message)
                }
            })

            productsOverview.observe(viewLifecycleOwner, Observer {
                it?.let {
                    // The last argument is true only on page 1, which scrolls the grid back to the
                    // top. Later pages, such as page 2, keep the scroll position.
                    updateProductCount(
                        it.totalProducts,
                        viewModel.isNewUser,
                        it.pagination.page == 1
                    )
                    updateTitle(it.title, it.isSearch)

                    // A null searchArgument fails this check too, so the item is saved only when
                    // the flag is known to be false.
                    if (searchArgument == false) {
                        viewModel.savePopItem(it)
                    }

                    // Three applied filters give " (3)", which is appended to the refine label.
                    // Zero filters give an empty suffix.
                    val filtersAppliedLabel =
                        if (it.totalFiltersApplied > 0) " (${it.totalFiltersApplied})" else ""
                    setFilterLabel(filtersAppliedLabel)
                    setPopInfo(it.title, it.reminderInfo?.path)
                }
            })
        }

        // A visible picker is refreshed, otherwise a new one is built for every gift-list update;
        // onProductItemBound shows whichever one is current, and nothing if none has arrived yet.
        viewModel.wishListItemsState.observe(viewLifecycleOwner, WishListObserver(this, viewModel))

        // The event is tracked only when a controller, a bound wishlist item and current filter
        // paths all exist. In the innermost block, it refers to the filter paths, not the product.
        viewModel.trackingEventTypeState.observe(viewLifecycleOwner, Observer {
            controller?.apply {
                wishlistItem?.let {
                    it.carouselProduct.let {
                        viewModel.currentFilterPaths?.let {
                            viewModel.trackEvent(
                                TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST,
                                AddProductToWishlistTrackingEvent(
                                    appConfig.shopUrl,
                                    ProductOverviewTrackingEvent.getTrackingPageName(
                                        it.toTypedArray(),
                                        viewModel.currentCategoryFilters
                                    ),
                                    mediaCode,
                                    appVersion
                                )
                            )
                        }
                    }
                }
            }
        })

        // Reloads products with the current filter whenever the cookie banner state becomes true.
        viewModel.cookieBannerState.observe(viewLifecycleOwner, Observer {
            if (it) {
                reloadProducts()
            }
        })
    }

    /**
     * With the expanded title hidden, both titles become transparent and the collapsed title is
     * shown only at full collapse. Otherwise the headline colour may be set. In both cases the
     * title and headline are stored and pushed to the toolbar and adapter.
     */
    private fun updateStoryHeader(
        showExpandedTitle: Boolean,
        storyTitle: String?,
        headline: String?,
        headlineColor: String?
    ) {
        if (!showExpandedTitle) {
            collapsingToolbar?.let { toolbar ->
                toolbar.setCollapsedTitleTextColor(Color.TRANSPARENT)
                toolbar.setExpandedTitleColor(Color.TRANSPARENT)
                requireView().findViewById<AppBarLayout>(ResourceIds.appBar)
                    .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                        // Show the collapsed title only once the app bar is fully collapsed
                        val isCollapsed = appBarLayout.totalScrollRange + verticalOffset == 0
                        // With a totalScrollRange of 300, an offset of -300 gives 0 and a black
                        // title. An offset of -120 gives 180 and keeps it transparent.
                        toolbar.setCollapsedTitleTextColor(if (isCollapsed) Color.BLACK else Color.TRANSPARENT)
                    })
            }
        } else {
            // headlineColor is applied only when it is a colour string that Color.parseColor
            // accepts; null, empty or an unknown format leaves the current colour.
            headlineColor?.takeIf { it.isNotEmpty() }?.let {
                try {
                    collapsingToolbar?.setExpandedTitleColor(Color.parseColor(it))
                } catch (e: IllegalArgumentException) {
                    logger.logError("Invalid headline colour")
                }
            }
        }
        // Runs for both branches, so the toolbar and the adapter's headline always follow the
        // latest story.
        title = storyTitle
        this.headline = headline
        toolbarController?.setTitle(storyTitle)
        adapter?.setHeadline(headline)
    }

    /**
     * Stores the current filter path, sort order and price filter, so a recreated view continues
     * with the last applied filter rather than the original arguments. The view model is cleared
     * after super.onDestroyView.
     */
    override fun onDestroyView() {
        savedArguments = savedArguments ?: Bundle()

        savedArguments?.apply {
            putString(FILTER_PATH, filterPath)
            putString(SORT_BY, sortBy)
            putParcelable(PRICE_FILTER, priceFilter)
        }
        super.onDestroyView()
        viewModel.clear()
        title = null
    }

    /**
     * Only ends the loading state.
     */
    override fun showError(message: String?) {
        isLoading = false
    }

    /**
     * title must be set before isSearch, because the isSearch setter calls setSearchMode, which
     * copies this.title into the search text.
     */
    fun updateTitle(title: String, isSearch: Boolean) {
        this.title = title
        this.isSearch = isSearch
        toolbarController?.setTitle(title)
    }

    /**
     * The default layout writes the label into its filter button text. The story layout passes the
     * same text to the adapter, which has its own filter button.
     */
    private fun setFilterLabel(totalFiltersApplied: String) {
        if (layoutType == LayoutType.DEFAULT) {
            val view = view?.findViewById<TextView>(
                ResourceIds.filterLabel
            )
            val text = getString(R.string.refine).toString() + totalFiltersApplied
            view?.apply {
                setText(text)
            }

        } else if (layoutType == LayoutType.STORY) {
            adapter?.setFilterButtonText(getString(R.string.refine).toString() + totalFiltersApplied)
        }
    }

    /**
     * Runs only once per isSheetPending cycle and only while no filter screen is open. It attaches
     * the state callback, collapses the sheet unless it is settling, renders the teaser sections
     * again and slides the action bar up.
     */
    fun showTeasersSheet(teasers: List<TeaserSection>?) {
        if (isSheetPending && !isFiltersOpened) {
            isSheetPending = false
            isFiltersOpened = false
            observeBottomSheetCallback()
            bottomSheetBehavior?.let {
                if (BottomSheetBehavior.STATE_SETTLING != it.state) {
                    it.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }

            val view = requireView().findViewById<PopBottomSheet>(
                ResourceIds.popBottomSheet
            )
            // Old section views are removed first, so rendering again does not stack duplicates.
            view.removeAllViews()

            with(view)
            {
                renderSections(teasers, resources.displayMetrics)
                // measure(0, 0) passes an unspecified measure spec, which gives the sheet its
                // natural size.
                measure(0, 0)
            }

            val popDescription = requireView().findViewById<LinearLayout>(
                ResourceIds.popTeasers
            )

            popDescription.measure(0, 0)

            val actionBar = requireView().findViewById<LinearLayout>(ResourceIds.bottomSheet)

            val animation = AnimationUtils.loadAnimation(context, R.anim.bottom_sheet_slide_up)
            // An overshoot tension of 1.1 makes the slide-up pass its end point slightly before
            // settling.
            animation.interpolator = OvershootInterpolator(1.1f)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                // After the slide, the teaser area height becomes the smaller of two values: its
                // own measured height, or the grid's measured height plus the button container
                // height.
                override fun onAnimationEnd(animation: Animation) {
                    val view =
                        requireView().findViewById<LinearLayout>(ResourceIds.popTeasers)
                    view.measure(0, 0)
                    requireView().findViewById<LinearLayout>(ResourceIds.bottomSheet)
                        .requestLayout()
                    requireView().findViewById<LinearLayout>(ResourceIds.popTeasers)
                        .layoutParams.apply {

                            // With a grid of 800 and a button container of 150, the sum is 950.
                            // Teasers measuring 600 get 600, and teasers measuring 1200 are capped
                            // at 950.
                            height = if (requireView().findViewById<NestedRecyclerView>(
                                    ResourceIds.productOverviewGrid
                                ).measuredHeight + requireView().findViewById<LinearLayout>(ResourceIds.bottomSheetBtnContainer).height > requireView().findViewById<LinearLayout>(
                                    ResourceIds.popTeasers
                                ).measuredHeight
                            ) {
                                requireView().findViewById<LinearLayout>(
                                    ResourceIds.popTeasers
                                ).measuredHeight
                            } else {
                                requireView().findViewById<NestedRecyclerView>(
                                    ResourceIds.productOverviewGrid
                                ).measuredHeight + requireView().findViewById<LinearLayout>(
                                    ResourceIds.bottomSheetBtnContainer
                                ).height
                            }
                        }
                }

                // The sheet becomes visible when the animation starts, and its peek height is set
                // to a third of the screen height, for example 640 px on a 1920 px screen.
                override fun onAnimationStart(animation: Animation) {
                    requireView().findViewById<LinearLayout>(ResourceIds.bottomSheet).visibility =
                        View.VISIBLE
                    bottomSheetBehavior?.apply {
                        setPeekHeight(resources.displayMetrics.heightPixels / 3)
                    }
                }
            })

            actionBar.animation = animation

        }
    }

    /**
     * The caret's tag records which way it points, "up_arrow" or "down_arrow", and each flip
     * rotates it a further 180 degrees. An expanded sheet is hidden. A collapsed sheet with the
     * caret pointing down is hidden and the caret flipped up. In every other case the sheet is
     * expanded and the caret flipped down.
     */
    fun setupBottomSheetToggle() {
        requireView().findViewById<PopBottomSheet>(ResourceIds.popBottomSheet).listener = this

        val buttonCaret =
            requireView().findViewById<ImageView>(ResourceIds.dismissBottomSheetBtn)
        // The caret is tinted white on top of its own drawable.
        context?.let {
            buttonCaret.setColorFilter(
                ContextCompat.getColor(
                    it,
                    R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        requireView().findViewById<LinearLayout>(ResourceIds.bottomSheetBtnContainer).setOnClickListener {
            when {
                bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED -> hideBottomSheet()
                bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED &&
                    "down_arrow" == buttonCaret.tag -> {
                    hideBottomSheet()
                    if ("up_arrow" != buttonCaret.tag) {
                        buttonCaret.animate().rotation(buttonCaret.rotation + 180).setDuration(200L)
                        buttonCaret.tag = "up_arrow"
                    }
                }
                else -> {
                    expandBottomSheet()
                    if ("down_arrow" != buttonCaret.tag) {
                        buttonCaret.animate().rotation(buttonCaret.rotation + 180).setDuration(200L)
                        buttonCaret.tag = "down_arrow"
                    }
                }
            }
        }

    }

    /**
     * Replaces the sheet's callback. lastState starts from the current state and is updated only
     * for hidden, collapsed and expanded states. Other states, such as dragging or settling,
     * return before the update.
     */
    fun observeBottomSheetCallback() {
        var lastState: Int? = bottomSheetBehavior?.state

        bottomSheetBehavior?.setBottomSheetCallback(object :
            GoogleMapsBottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val toolBarImage =
                    requireView().findViewById<ImageView>(ResourceIds.dismissBottomSheetBtn)

                when (newState) {
                    // When there are teasers, a hidden sheet gets a 50 dp peek height and an
                    // upward caret, and it is collapsed back to that strip unless the user is
                    // scrolling the grid.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (hasTeasers) {
                            bottomSheetBehavior?.apply {
                                setPeekHeight(
                                    DisplayUtils.dpToPx(
                                        50f,
                                        resources.displayMetrics
                                    )
                                )
                            }
                            if ("up_arrow" != toolBarImage.tag) {
                                toolBarImage.animate().rotation(toolBarImage.rotation + 180).setDuration(200L)
                                toolBarImage.tag = "up_arrow"
                            }
                            if (!isUserScrolling) {
                                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                            }
                        }
                    }
                    // The hidden branch has already flipped the caret, so a collapse that comes
                    // straight from hidden does not rotate it again.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if ("up_arrow" != toolBarImage.tag) {
                            if (lastState == null || BottomSheetBehavior.STATE_HIDDEN != lastState) {
                                toolBarImage.animate().rotation(toolBarImage.rotation + 180).setDuration(200L)
                                toolBarImage.tag = "up_arrow"
                            }
                        }
                        viewModel.trackBottomSheetAction("CLOSED")
                    }
                    // Expanding points the caret down and sets the peek height to 50 dp for the
                    // next collapse.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if ("down_arrow" != toolBarImage.tag) {
                            toolBarImage.animate().rotation(toolBarImage.rotation + 180).setDuration(200L)
                            toolBarImage.tag = "down_arrow"
                        }
                        bottomSheetBehavior?.apply {
                            setPeekHeight(
                                DisplayUtils.dpToPx(
                                    50f,
                                    resources.displayMetrics
                                )
                            )
                        }
                        viewModel.trackBottomSheetAction("OPENED")
                    }
                    else -> return
                }
                lastState = newState
            }
        })
    }

    /**
     * Promoted teasers go into the adapter's header area.
     */
    private fun setBrandTeasers(brandTeaserList: List<TeaserSection>) {
        adapter?.setHeaderTeasers(brandTeaserList)
    }

    /**
     * A null list is ignored. With three teasers, the first becomes the header view and teasers 1
     * to 2 go to the adapter. If the first has no type, it is not shown anywhere, because the
     * adapter list still starts at index 1.
     */
    private fun setStoryTeasers(teasers: List<TeaserSection>?) {
        if (teasers != null) {
            val listener = createTeaserClickListener()
            val storyHeader = view?.findViewById<LinearLayout>(R.id.story_header)
            storyHeader?.removeAllViews()
            // Only the first teaser becomes the story header; the remaining ones go to the
            // adapter. An empty list adds no header.
            if (teasers.isNotEmpty() && teasers[0].type != null) {
                val teaserView = TeaserViewFactory.createTeaserView(
                    listener,
                    TeaserType.POP_STORY,
                    teasers[0],
                    context?.resources?.displayMetrics,
                    false
                )
                if (teaserView != null) {
                    teaserView.id = 0
                    storyHeader?.addView(teaserView)
                }
            }
            if (teasers.size > 1) {
                adapter?.setHeaderTeasers(teasers.subList(1, teasers.size))
            }
        }
    }

    /**
     * makeToastWithIcon may return null, and then nothing is shown.
     */
    override fun onPositionChanged(messageId: Int, colorId: Int, imageId: Int) {
        val toast = ToastHelper.makeToastWithIcon(activity, messageId, Toast.LENGTH_LONG, colorId, imageId)
        toast?.show()
    }

    /**
     * A result without products removes the carousel component from its parent instead of filling
     * it.
     */
    private fun updateCarousel(productCarouselTeaserData: ProductCarouselTeaserData) {
        productCarouselTeaserData.carouselProducts?.let {
            setupCarouselAdapter(
                productCarouselTeaserData.teaserComponent,
                it
            )
        } ?: run {

            removeCarousel(productCarouselTeaserData.teaserComponent)
        }
    }

    /**
     * Does nothing unless both the products and the overview data are present. Both fields are
     * cleared before caching, so the same data is handed over only once. viewModel must already be
     * set, so this is valid only from onActivityCreated onwards.
     */
    fun loadDataIfReady() {
        val carouselProducts = carouselProducts
        val productsOverviewData = productsOverviewData

        if (null != carouselProducts && null != productsOverviewData) {
            this.carouselProducts = null
            this.productsOverviewData = null

            viewModel.cacheProducts(
                carouselProducts,
                productsOverviewData
            )
        }
    }

    /**
     * Detaches the sheet state callback, whose code reads this fragment's views and view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomSheetBehavior?.apply {
            setBottomSheetCallback(null)
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. A missing title or path tracks the
     * reminder as disabled. Otherwise the pop is registered with the controller and tracked as
     * enabled.
     */
    private fun setPopInfo(title: String?, popPath: String?) {
        this.popPath = popPath
        this.popTitle = title

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(popPath)) {
            controller?.apply {
                trackPopVisitReminderDisabled(false)
            }
        } else {
            controller?.setCurrentPopInfo(title, popPath)
            controller?.trackPopVisitReminderEnabled()
        }
    }

    fun expandBottomSheet() {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Does nothing while the sheet is settling. Hiding is switched on again first, because the
     * scroll listener turns it off before it collapses the sheet.
     */
    fun hideBottomSheet() {
        bottomSheetBehavior?.run {
            if (BottomSheetBehavior.STATE_SETTLING != state) {
                setHideable(true)
                setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

    override fun onRetry() = hideBottomSheet()

    /**
     * Only stores the picker. It is shown by onProductItemBound.
     */
    fun showGiftListBottomSheet(sheet: GiftListBottomSheet) {
        bottomSheetDialog = sheet
    }

    fun dismissPickerDialog() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Used only for the story header teaser. Of its callbacks, only link clicks and toasts do
     * anything, and empty links are ignored.
     */
    fun createTeaserClickListener(): TeaserClickListener {
        return object : TeaserClickListener {
            override fun getViewContainer(): View? = view

            override fun getViewContext(): Context? = context

            override fun onPositionChanged(messageId: Int, colorId: Int, imageId: Int) {
                val toast = ToastHelper.makeToastWithIcon(activity, messageId, Toast.LENGTH_LONG, colorId, imageId)
                toast?.show()
            }

            override fun onSectionClicked(adServerUrl: String) {}

            override fun onTeaserClicked(link: String, trackingLabel: String?) {
                if (link.isNotEmpty()) {
                    openLink(link)
                }
            }

            override fun onStoryLoaded(story: Story) {}

            override fun onRetry() {}
        }
    }

    /**
     * Behaves the same as the default layout's filter button, so the story layout's adapter can
     * open filters too.
     */
    override fun onMoreClicked() {
        filterPath?.let {
            viewModel.applyCategories(it)
            controller?.showProductFiltersOverview(it, readScreenId())
            hideBottomSheet()
            isFiltersOpened = true
        }
    }

    override fun openLink(link: String) {
        controller?.openLink(link)
    }

    override fun onSectionClicked(trackingUrl: String) {
        viewModel.trackScreen(trackingUrl)
    }

    /**
     * The loaded products come back through carouselTeaserState and updateCarousel.
     */
    override fun showSection(teaserComponent: TeaserProductsCarousel, teaserSection: TeaserSection) {
        viewModel.loadTeaserCarousel(teaserComponent, teaserSection)
    }

    override fun openAwardVisualDetail(visualUri: String) {
        controller?.openAwardVisualDetail(visualUri)
    }

    override fun openAwardDataSheet(dataSheetUrl: String, dataMimeType: String) {
        controller?.openAwardDataSheet(dataSheetUrl, dataMimeType)
    }

    /**
     * Only switches between GONE and VISIBLE. A view that is INVISIBLE, or missing, is left as it
     * is.
     */
    override fun onNetworkChange(available: Boolean) {
        val networkView = view?.findViewById<View>(ResourceIds.noNetworkView)
        if (!available && networkView?.visibility == View.GONE) {
            networkView?.visibility = View.VISIBLE
        } else if (available && networkView?.visibility == View.VISIBLE) {
            networkView?.visibility = View.GONE
        }
    }

    /**
     * The component must be attached, because its parent is cast to ViewGroup without a null
     * check.
     */
    fun removeCarousel(teaserComponent: TeaserProductsCarousel) {
        val view = teaserComponent.parent as ViewGroup
        view.removeView(teaserComponent)
    }

    /**
     * An existing adapter is kept, and the grid's recycled view pool is cleared so pooled views
     * are not reused with the old settings. Without an adapter, a new one is built with the count
     * and the flag. Either way, the grid gets an adapter if it has none.
     */
    private fun updateProductCount(totalProducts: Int, newUser: Boolean, isFirstPage: Boolean) {
        isLoading = false

        val baseAdapter = this.adapter

        if (null != baseAdapter) {
            val baseRecyclerView =
                requireView().findViewById<NestedRecyclerView>(
                    ResourceIds.productOverviewGrid
                )
            baseRecyclerView.recycledViewPool.clear()
            // The smart cart flag is passed inverted; the new-adapter path uses the same inversion
            // for addToWishlistEnabled.
            baseAdapter.setAddToWishlistEnabled(!newUser)
            baseAdapter.setArticleCount(totalProducts)
        } else {
            val type = layoutType.adapterType()
            adapter = ProductCarouselAdapter(
                type,
                requireContext(),
                resources.displayMetrics,
                addToWishlistEnabled = !newUser,
                addToBasketEnabled = false,
                showRatingStars = true,
                headline = headline,
                articleCount = totalProducts,
                callbackListener = this
            )
        }

        if (requireView().findViewById<NestedRecyclerView>(ResourceIds.productOverviewGrid).adapter == null) {
            requireView().findViewById<NestedRecyclerView>(ResourceIds.productOverviewGrid).adapter =
                adapter
        }

        // Jumps to position 0 for a first page, such as a new filter, so the user does not stay
        // deep in the old list.
        if (isFirstPage) {
            requireView().findViewById<NestedRecyclerView>(ResourceIds.productOverviewGrid).layoutManager?.scrollToPosition(
                0
            )
        }
    }

    /**
     * Records whether teasers exist. With no teasers, or in the story layout, the sheet is hidden
     * and the method returns. While the sheet is settling, that return is skipped and the list
     * goes on to showTeasersSheet.
     */
    private fun updateTeasers(teasers: List<TeaserSection>?) {
        hasTeasers = teasers != null && !teasers.isEmpty()
        if (!hasTeasers || layoutType === LayoutType.STORY) {
            if (bottomSheetBehavior == null || BottomSheetBehavior.STATE_SETTLING != bottomSheetBehavior!!.state) {
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior!!.setHideable(true)
                    bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
                return
            }
        }
        showTeasersSheet(teasers)
    }

    /**
     * Applies the search state first, then builds a toolbar config for the layout. The story
     * layout adds the app menu and the gift-list layout sets a navigation icon. In every layout,
     * navigation acts as the back button. The toolbar is bound to the fragment's root view.
     */
    fun setupToolbarHelper() {
        setSearchMode(isSearch)

        val tb = requireView()
        val builder: ToolbarConfig.Builder = when (layoutType) {
            LayoutType.DEFAULT -> {
                val builder = ToolbarConfig.Builder()
                builder.setToolbarId(R.id.toolbar)
                builder.setTitle(R.string.empty_string)
                builder
            }
            LayoutType.STORY -> {
                val builder = ToolbarConfig.Builder()
                builder.setToolbarId(R.id.toolbar)
                builder.setTitle(R.string.empty_string)
                builder.setMenuId(R.menu.app_menu)
                builder
            }
            LayoutType.GIFTLIST -> {
                val builder = ToolbarConfig.Builder()
                builder.setToolbarId(R.id.toolbar)
                builder.setTitle(R.string.empty_string)
                builder.setNavigationIcon(2131230863)
                builder

            }
        }
        builder.setNavigationListener(object : ToolbarConfig.NavigationListener {
            override fun onNavigationClick() {
                activity?.onBackPressed()
            }
        })
        val config = builder.build()

        toolbarController = ToolbarController(config, tb)
        toolbarController?.bind()
    }

    /**
     * Does nothing in the story layout. Search mode shows the styled search bar and search icon
     * and hides the no-search icon. Otherwise the bar uses the toolbar colour, the search icon is
     * hidden and the no-search icon is shown. In both modes the search text shows the current
     * title.
     */
    fun setSearchMode(isSearch: Boolean) {
        if (layoutType === LayoutType.STORY) return
        if (isSearch) {

            val constraint = requireView().findViewById<ConstraintLayout>(ResourceIds.popSearchBar)
            constraint.setBackgroundResource(R.drawable.bg_search_view)

            constraint.visibility = View.VISIBLE
            val v = requireView().findViewById<AppCompatImageButton>(ResourceIds.searchIcon)
            v.visibility = View.VISIBLE
            val toolbar = requireView().findViewById<TextView>(ResourceIds.searchView)
            toolbar.visibility = View.VISIBLE
            toolbar.text = title

            val toolbarEditField = requireView().findViewById<AppCompatImageButton>(ResourceIds.noSearchIcon)

            toolbarEditField.visibility = View.GONE
            requireView().findViewById<AppCompatImageButton>(
                ResourceIds.noSearchIcon
            ).visibility = View.GONE

        } else {
            requireView().findViewById<ConstraintLayout>(ResourceIds.popSearchBar)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.toolbar
                    )
                )

            val v = requireView().findViewById<AppCompatImageButton>(ResourceIds.searchIcon)
            v.visibility = View.GONE
            val toolbar = requireView().findViewById<TextView>(ResourceIds.searchView)
            toolbar.visibility = View.VISIBLE
            toolbar.text = (title)

            val toolbarEditField = requireView().findViewById<AppCompatImageButton>(ResourceIds.noSearchIcon)

            toolbarEditField.visibility = View.VISIBLE
        }
    }

    /**
     * Null when there are no arguments or no screen id in them.
     */
    private fun readScreenId(): String? {
        return arguments?.getString(SCREEN_ID_PARAM)
    }

    /**
     * Maps each layout type to the product list type with the same name.
     */
    fun LayoutType.adapterType(): ProductListType = when (this) {
        LayoutType.DEFAULT -> ProductListType.DEFAULT
        LayoutType.STORY -> ProductListType.STORY
        LayoutType.GIFTLIST -> ProductListType.GIFTLIST
    }

    /**
     * Records the bound product together with a new blank View for the wishlist overlay. It then
     * shows the current gift-list picker under the tag "pop_giftlist_picker", or nothing if no
     * picker has been set.
     */
    override fun onProductItemBound(
        carouselProduct: CarouselProduct,
        container: View,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        wishlistItem =
            ProductToWishlistItem(carouselProduct, View(context), container, position, adapter, true)

        activity?.supportFragmentManager?.let {
            bottomSheetDialog?.show(
                it,
                "pop_giftlist_picker"
            )
        }
    }

    /**
     * Sends the click beacon and shows the loading screen before opening details. Sponsored
     * products also pass their add-to-basket and add-to-wishlist beacons, and other products pass
     * null for both.
     */
    override fun onProductSelected(product: CarouselProduct) {
        viewModel.trackClickBeacon(product)

        controller?.apply {
            showLoadingScreen()

            if (product is SponsorProduct) {
                getProductDetails(
                    product.articleGroupSku,
                    product.productUrl,
                    product.info.beacon.onAddToBasket,
                    product.info.beacon.onAddToWishlist
                )
            } else {
                getProductDetails(
                    product.articleGroupSku,
                    product.productUrl,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Adding to the basket sends the load beacon.
     */
    override fun onProductAddedToBasket(product: CarouselProduct) {
        viewModel.trackLoadBeacon(product)
    }

    /**
     * Removing a product sends the view beacon.
     */
    override fun onProductRemoved(product: CarouselProduct) {
        viewModel.trackViewBeacon(product)
    }

    /**
     * Sets up a grid with two spans. Items whose view type is 0 or 1 fill a whole row of 2, and
     * every other item takes 1 span, so products sit two to a row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<NestedRecyclerView>(ResourceIds.productOverviewGrid).let {
            it.layoutManager = GridLayoutManager(activity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (this@ProductOverviewFragment.adapter?.getItemViewType(position) == 0 ||
                            this@ProductOverviewFragment.adapter?.getItemViewType(position) == 1
                        )
                            2
                        else
                            1
                }
            }
        }

        if (layoutType == LayoutType.DEFAULT) {
            bottomSheetBehavior =
                GoogleMapsBottomSheetBehavior.from(requireView().findViewById<LinearLayout>(ResourceIds.bottomSheet))
            bottomSheetBehavior?.apply {
                // The sheet starts hidden and is revealed only when teasers arrive or the user
                // scrolls back up.
                setState(BottomSheetBehavior.STATE_HIDDEN)
            }

            requireView().findViewById<NestedRecyclerView>(ResourceIds.productOverviewGrid)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Skips the first onScrolled call, which RecyclerView may also send after a
                    // layout with dx and dy of 0.
                    var isFirstScroll = true
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // When scrolling stops after an upward scroll and the sheet is hidden, the
                        // sheet is collapsed with hiding turned off.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            isUserScrolling = false
                            if (isScrollingUp && (bottomSheetBehavior == null || BottomSheetBehavior.STATE_SETTLING != bottomSheetBehavior?.state) && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                                bottomSheetBehavior?.apply {
                                    setHideable(false)
                                    setState(BottomSheetBehavior.STATE_COLLAPSED)
                                }
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Reacts only while the grid is actually scrolling and teasers exist. A dy
                        // of -12 counts as scrolling up. A dy of 30, or 0, counts as down and
                        // hides a sheet that is not already hidden or settling.
                        if (!isFirstScroll && hasTeasers && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            isUserScrolling = true
                            isScrollingUp = dy < 0
                            if (!isScrollingUp && (bottomSheetBehavior == null || BottomSheetBehavior.STATE_SETTLING != bottomSheetBehavior?.state) && bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                                hideBottomSheet()
                            }
                        }
                        isFirstScroll = false
                    }
                })

            // Compares the finger's Y position at down and at up, and tracks a scroll when it
            // moved in either direction. An unchanged Y tracks nothing. Returning false leaves the
            // touch to the scroll view.
            requireView().findViewById<NestedScrollView>(ResourceIds.popScrollView).setOnTouchListener(object :
                View.OnTouchListener {
                private var lastY = 0f
                override fun onTouch(view: View, event: MotionEvent?): Boolean {
                    when (event?.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            val y = event.y
                            lastY = y
                        }
                        MotionEvent.ACTION_UP -> {
                            val currentY = event.y
                            if (lastY < currentY) {
                                viewModel.trackBottomSheetAction("SCROLLED")
                            }
                            if (lastY > currentY) {
                                viewModel.trackBottomSheetAction("SCROLLED")
                            }
                        }
                        else -> {
                        }
                    }
                    return false
                }

            })
        }
    }

    /**
     * Collapses the sheet again when teasers exist, registers the state callback again, resends
     * the pop info and updates the controller's screen id.
     */
    override fun onResume() {
        super.onResume()

        if (layoutType == LayoutType.DEFAULT && hasTeasers) {
            bottomSheetBehavior?.apply {
                setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
        observeBottomSheetCallback()
        setPopInfo(popTitle, popPath)

        controller?.updateScreenId(readScreenId())
    }

    /**
     * Hands the new products to the view model and hides the sheet, making it invisible until its
     * next slide-up. Resetting the flags lets the teasers for the new filter show the sheet again.
     * The new filter values are also what onDestroyView saves. Teasers are reloaded only in the
     * default layout.
     */
    fun applyFilter(
        carouselProducts: LiveData<PagedList<CarouselProduct>>,
        productsOverviewData: ProductsOverviewData,
        newFilterPath: String,
        priceFilter: PriceFilter?,
        sortBy: String?
    ) {
        this.carouselProducts = carouselProducts
        this.productsOverviewData = productsOverviewData
        loadDataIfReady()
        hideBottomSheet()
        view?.findViewById<LinearLayout>(ResourceIds.bottomSheet)?.visibility = View.INVISIBLE
        isSheetPending = true
        isFiltersOpened = false
        filterPath = newFilterPath
        this.sortBy = sortBy
        this.priceFilter = priceFilter
        if (adapter != null) {
            view?.findViewById<NestedRecyclerView>(ResourceIds.productOverviewGrid)?.recycledViewPool?.clear()
        }
        filterPath?.let {
            viewModel.loadProducts(it, priceFilter, sortBy)
            if (layoutType == LayoutType.DEFAULT) {
                viewModel.loadPopTeasers(layoutType, it)
            }
        }
        isLoading = true
        // hasTeasers stays false until updateTeasers reports the new teaser list.
        hasTeasers = false
        hideBottomSheet()
    }

    /**
     * Loads again with the same filter path, sort order and price filter, without teasers. A
     * missing or empty path does nothing.
     */
    fun reloadProducts() {
        filterPath?.takeIf { it.isNotEmpty() }?.let {
            isLoading = true
            viewModel.loadProducts(it, priceFilter, sortBy)
        }
    }

    /**
     * Removes only the overlay view from the item's wishlist layer. The layer itself stays
     * visible.
     */
    fun removeWishlistItem(productToWishlistItem: ProductToWishlistItem) {
        productToWishlistItem.container?.findViewById<FrameLayout>(ResourceIds.wishlistLayer)
            ?.apply {
                removeView(productToWishlistItem.whiteLayer)
            }
    }

    /**
     * Shows the item's wishlist layer and adds a white overlay sized to the layer's current width
     * and height, after first detaching the overlay from any earlier parent. It then animates and
     * tracks the add, or removes the overlay when no animation is wanted. An empty SKU returns
     * right after showing the layer, before either step.
     */
    private fun updateWishlistItem(productToWishlistItem: ProductToWishlistItem) {

        productToWishlistItem.container?.findViewById<FrameLayout>(ResourceIds.wishlistLayer)?.let { container ->
            container.visibility = View.VISIBLE

            if (TextUtils.isEmpty(
                    productToWishlistItem.carouselProduct.articleGroupSku
                )
            ) {
                return
            }
            val layer =
                productToWishlistItem.whiteLayer

            layer?.let {
                (it.parent as? ViewGroup)?.removeView(it)

                layer.layoutParams =
                    LinearLayout.LayoutParams(container.width, container.height)

                layer.setBackgroundColor(
                    ContextCompat.getColor(
                        container.context, R.color.white_79
                    )
                )
                container.addView(layer)
            }
        }

        if (productToWishlistItem.showAnimation) {
            animateAddToWishlist(
                productToWishlistItem.container,
                productToWishlistItem.whiteLayer,
                productToWishlistItem.carouselProduct,
                productToWishlistItem.productsCarouselAdapter,
                productToWishlistItem.position
            )
            viewModel.trackAddToWishlistBeacon(productToWishlistItem.carouselProduct)
        } else {
            removeWishlistItem(
                productToWishlistItem
            )
        }
    }

    /**
     * Each call builds a new horizontal adapter without rating stars for the carousel, with this
     * fragment as its extra listener.
     */
    fun setupCarouselAdapter(
        teaserComponent: TeaserProductsCarousel,
        carouselProducts: PagedList<CarouselProduct>
    ) {
        val carouselRecyclerView = teaserComponent.findViewById<RecyclerView>(
            ResourceIds.carouselRecyclerView
        )
        carouselRecyclerView.layoutManager =
            LinearLayoutManager(
                carouselRecyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        val carouselAdapter = ProductCarouselAdapter(
            ProductListType.CAROUSEL,
            requireContext(),
            carouselRecyclerView.resources.displayMetrics,
            addToWishlistEnabled = true,
            addToBasketEnabled = false,
            showRatingStars = false,
            extraListener = this
        )
        carouselAdapter.submitList(carouselProducts)
        carouselRecyclerView.adapter = carouselAdapter
    }

    /**
     * Plays the wishlist icon animation. When it ends, the icon is hidden, the white overlay
     * removed and the item at position rebound. fillAfter keeps the last frame until the icon is
     * hidden. A null container or a missing icon skips all of this, and the overlay stays in
     * place.
     */
    fun animateAddToWishlist(
        container: View?,
        whiteLayer: View?,
        carouselProduct: CarouselProduct?,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        position: Int
    ) {
        container?.let {
            val icon = it.findViewById<AppCompatImageView>(
                ResourceIds.wishlistIcon
            )
            icon?.let {
                it.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(it.context, R.anim.add_to_wishlist)
                animation.interpolator = AccelerateDecelerateInterpolator()
                animation.setFillAfter(true)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        icon.visibility = View.GONE
                        (whiteLayer?.parent as? ViewGroup)?.removeView(whiteLayer)
                        adapter?.notifyItemChanged(position)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                icon.animation = animation
            }
        }
    }
}
