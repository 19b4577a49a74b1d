/*
 * Shows the detail page of one product: the SKU and two optional beacon links come in as fragment
 * arguments, ProductDetailViewModel loads the product, and each LiveData emission is drawn into a
 * collapsing-toolbar layout. onCreateView reads the arguments. onViewCreated sets up the toolbar
 * and the click listeners. onActivityCreated gets the controller from the host activity, injects
 * dependencies, creates the view model, starts the first load and subscribes the observers, so it
 * must run before any listener or observer uses viewModel. renderProduct hands each loaded Product
 * to many show helpers, and each helper sets the visibility and content of one part of the page.
 * State shared across these paths includes productSku, product, sizeAdapter, productToWishlistItem
 * and giftlistPicker, while the size-selected flag lives in the view model and controls the
 * basket, giftlist, price and availability behaviour.
 */
package de.telrelin.mobile.presentation.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ralnenix.app.ResourceIds

import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.common.DI.components.ProductDetailComponent
import de.telrelin.mobile.common.DI.modules.DomainBindingModule
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.DeliveryMessage
import de.telrelin.mobile.domain.model.product.Description
import de.telrelin.mobile.domain.model.product.MediaFile
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.domain.model.product.ProductAvailability
import de.telrelin.mobile.domain.model.product.ProductBundle
import de.telrelin.mobile.domain.model.product.ProductColor
import de.telrelin.mobile.domain.model.product.ProductPrice
import de.telrelin.mobile.domain.model.product.ProductSize
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.tracking.AddProductToWishlistTrackingEvent
import de.telrelin.mobile.domain.model.tracking.AddToBasketTrackingEvent
import de.telrelin.mobile.domain.model.tracking.AddToWishlistTrackingEvent
import de.telrelin.mobile.domain.model.tracking.ProductDetailTrackingEvent
import de.telrelin.mobile.domain.model.tracking.ProductSizeSelectedTrackingEvent
import de.telrelin.mobile.domain.model.tracking.QuestionsTrackingEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.ProductListType
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.controller.ProductOverviewView
import de.telrelin.mobile.presentation.model.ProductToWishlistItem
import de.telrelin.mobile.presentation.model.UrlUtils
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.presenter.ProductDetailViewModel
import de.telrelin.mobile.presentation.presenter.ReductionMessages
import de.telrelin.mobile.presentation.view.adapters.CarouselAdapterListener
import de.telrelin.mobile.presentation.view.adapters.ProductCarouselAdapter
import de.telrelin.mobile.presentation.view.adapters.ProductColorAdapter
import de.telrelin.mobile.presentation.view.adapters.ImagePagerAdapter
import de.telrelin.mobile.presentation.view.adapters.MediaFilePagedAdapter
import de.telrelin.mobile.presentation.view.adapters.SizeSpinnerAdapter
import de.telrelin.mobile.presentation.view.widget.Badge
import de.telrelin.mobile.presentation.view.widget.DialogBuilder
import de.telrelin.mobile.presentation.view.widget.ProductBundleContainer
import de.telrelin.mobile.presentation.view.widget.ProductCarouselListener
import de.telrelin.mobile.presentation.view.widget.PageIndicator
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import de.telrelin.mobile.asPagedList

import java.util.Date
import java.util.Objects

import javax.inject.Inject

/**
 * Implements four callback interfaces so that carousels, bundles, media lists and the error
 * subtitle lookup can call back into this fragment; most of these callbacks forward to viewModel
 * or controller. Most fields stay unset until onCreateView and onActivityCreated fill them.
 */
class ProductDetailFragment : BaseToolbarFragment(), ProductCarouselListener, SubtitleView, CarouselAdapterListener, MediaFileView {
    /**
     * Injected by injectDependencies; in the shown code only showFlags uses it, to record badge
     * creation failures.
     */
    @Inject
    lateinit var logger: Logger
    /**
     * Set only when injectDependencies finds a dependencies injector; onActivityCreated reads it
     * right after that call, and reading a lateinit property before it is set throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onActivityCreated; click listeners and observers read it, so none of them may
     * run before that point.
     */
    private lateinit var viewModel: ProductDetailViewModel
    /**
     * The host activity cast to NavigationView; used only to reach its navigationController.
     */
    private var host: NavigationView? = null
    /**
     * Stays null when the host activity is not a NavigationView, so most calls on it go through ?.
     * and quietly do nothing.
     */
    private var controller: ProductOverviewView? = null
    /**
     * Created fresh by setupSizeSpinner each time sizes are shown; hasSizeSelectionMissing treats
     * a null adapter as "no sizes to choose".
     */
    private var sizeAdapter: SizeSpinnerAdapter? = null
    /**
     * Taken from the container's resources in onCreateView; if no container was given it stays
     * null and setupDotIndicator builds no dots.
     */
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Time in milliseconds of the last accepted share click. onCreateView seeds it, so a share tap
     * within the first second after the view is created is also ignored.
     */
    private var lastClickTime: Long = 0L
    /**
     * SKU currently loaded. It starts from the arguments and is replaced by a size selection or by
     * loadProductVariant; reload, onDismiss and onProductSelected all read it.
     */
    private var productSku: String? = null
    /**
     * Passed unchanged into every loadProduct call and into addToWishlist and
     * createWishlistAndAdd.
     */
    private var addToWishlistBeaconLink: String? = null
    /**
     * Passed unchanged into every loadProduct call and into addProductToBasket.
     */
    private var addToBasketBeaconLink: String? = null
    /**
     * HTML title built by showTitle through setupAppBarTitle; the rating and review listeners
     * reuse it as the page title and fall back to "" when it was never set.
     */
    private var collapsedTitle: String? = null
    /**
     * Article count from the last user info emission; 0 when the user info, its basket or the
     * count is null.
     */
    private var basketCount: Int = 0
    /**
     * Last product handed to showProduct. onCreateView starts it as an empty Product, so listeners
     * see a non-null value even before the first load.
     */
    private var product: Product? = null
    /**
     * Created by WishListObserver on the first wishlists emission; until then it is null, and the
     * giftlist and carousel wishlist clicks show nothing.
     */
    private var giftlistPicker: GiftListBottomSheet? = null
    private var toolbarHelper: ToolbarController? = null
    /**
     * The item that the picker callbacks add to a wishlist. The giftlist button sets it from the
     * page product, and onProductItemBound sets it from a carousel product.
     */
    private var productToWishlistItem: ProductToWishlistItem? = null
    /**
     * Stays true until showProduct runs, so onResume does not send a second SHOW_PDP event on top
     * of the one showProduct sends for the first render.
     */
    private var isFirstLoad = true
    /**
     * Last list of wishlists received, which is handed to the gift list picker.
     */
    private var recommendations: List<WishListItem> = emptyList()

    /**
     * Builds the fragment with its arguments; the three keys must match the ones onCreateView
     * reads back.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(sku: String,
                        addToBasketBeaconLinkParam: String?,
                        addToWishlistBeaconLinkParam: String?): ProductDetailFragment {
            val fragment = ProductDetailFragment()
            val args = Bundle()
            // The SKU is required; either beacon link may be null and is then stored as null,
            // which onCreateView reads back as null.
            args.putString("de.telrelin.mobile.presentation.view.PRODUCT_SKU_ARG", sku)
            args.putString("de.telrelin.mobile.presentation.view.PRODUCT_ADD_TO_BASKET_BEACON_LINK", addToBasketBeaconLinkParam)
            args.putString("de.telrelin.mobile.presentation.view.PRODUCT_ADD_TO_WISHLIST_BEACON_LINK", addToWishlistBeaconLinkParam)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shows the media button row only when UrlUtils returns a non-empty list; a null or empty list
     * hides the row.
     */
    private fun showMediaButton(product: Product) {
        val files = UrlUtils.getDownloadableMedia(product)

        if (files != null && files.isNotEmpty()) {
            view?.findViewById<LinearLayout>(R.id.mediaButtonLayout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.mediaButtonLayout)?.visibility = View.GONE
        }
    }

    /**
     * Hides the giftlist entry only when both conditions hold: the product has no sizes, and its
     * availability is missing or not AVAILABLE. For example, no sizes and SOLDOUT hides it, while
     * any size list keeps it visible whatever the stock.
     */
    private fun showSizeIcon(product: Product) {
        if (product.sizes.isNullOrEmpty() && (product.availability == null
                        || ProductAvailability.AvailabilityCode.AVAILABLE != product.availability.code)) {
            view?.findViewById<LinearLayout>(R.id.addToGiftlistLayout)?.visibility = View.GONE
            return
        }
        // The icon is tinted to textColor each time the entry is shown.
        view?.findViewById<ImageView>(R.id.addToGiftlistIcon)?.setColorFilter(ResourcesCompat.getColor(resources, R.color.textColor, null),
                PorterDuff.Mode.SRC_ATOP)
        view?.findViewById<LinearLayout>(R.id.addToGiftlistLayout)?.visibility = View.VISIBLE
    }

    private fun injectDependencies() {
        controller?.dependenciesInjector?.let {
            ProductDetailComponent.builder()
                    .dataModule(it.appScopeModule)
                    .appComponent(it.appComponent)
                    .domainModule(DomainBindingModule())
                    .build()
                    .inject(this)
        }
    }

    /**
     * Returns a listener that reloads the product for each size picked in the spinner and then
     * tracks the selection.
     */
    private fun selectSizeListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // A null selection, or an item without a SKU, ends the callback before any state
                // changes.
                val size = parentView?.selectedItem as ProductSize? ?: return
                val sizeSku = size.sku ?: return
                // The flag is set before the load, so the price prefix, availability text,
                // delivery message and partner icon drawn for the new product all treat a size as
                // chosen.
                viewModel.setSizeSelected(true)
                productSku = sizeSku

                // Unlike the other loadProduct calls in this fragment, this one passes a seventh
                // argument of true.
                viewModel.loadProduct(requireContext(), sizeSku, null,
                        false, addToBasketBeaconLink, addToWishlistBeaconLink, true)
                controller?.let { navigationController ->
                    navigationController.showLoadingScreen()

                    // Uses the product field, which holds the product rendered before this
                    // selection unless the load above has already rendered a new one.
                    product?.let {
                        // This return leaves onItemSelected itself, so a product without an
                        // articleSku is never tracked.
                        if (it.articleSku.isNullOrEmpty()) {
                            return
                        }
                        viewModel.trackEvent(TrackingEvent.Type.SIZE_SELECT,
                            ProductSizeSelectedTrackingEvent(it, navigationController.mediaCode, navigationController.appVersion))
                    }
                }

            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
    }

    /**
     * Needs a context; without one the spinner is left as it is. When show is false, both the
     * spinner and its label are hidden.
     */
    private fun setupSizeSpinner(sizes: List<ProductSize>, show: Boolean) {
        val context = context ?: return

        if (!show) {
            view?.findViewById<Spinner>(R.id.spSizeSelection)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.txtSizeSelection)?.visibility = View.GONE
            return
        }
        view?.findViewById<Spinner>(R.id.spSizeSelection)?.let {
            it.visibility = View.VISIBLE

            // Set the adapter to null to clear all the size options
            it.adapter = null

            view?.findViewById<TextView>(R.id.txtSizeSelection)?.visibility = View.VISIBLE
            // A new adapter is built from the passed list on each call, so the options always
            // match the latest sizes.
            sizeAdapter = SizeSpinnerAdapter(sizes)

            if (it.count > 7) {
                ImageUrlHelper.limitSpinnerHeight(it, context.resources.displayMetrics)
            }

            // Set the size options to the spinner
            it.adapter = sizeAdapter
            it.onItemSelectedListener = selectSizeListener()
        }
    }

    /**
     * A null availability hides both the status and the delivery lines. The status line is filled
     * from the stock count when that is between 1 and 4, and otherwise from the availability code.
     */
    private fun showAvailability(availability: ProductAvailability?) {
        if (availability == null) {
            view?.findViewById<TextView>(R.id.txtProductAvailabilityStatus)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.txtDeliveryTime)?.visibility = View.GONE
            return
        }

        // Returns with both lines unchanged, so text from an earlier render stays on screen until
        // a size is chosen.
        if (hasSizeSelectionMissing()) {
            return
        }

        // -1 in either color marks "no color chosen", and the matching line is then hidden.
        val statusTextColor: Int
        var statusMessage: CharSequence = ""
        var statusDetails: CharSequence = ""
        var statusDetailsTextColor = -1

        when (availability.code) {
            // Example: AVAILABLE with minDeliveryDays 2 and maxDeliveryDays 4 gives the available
            // status and a delivery line formatted with 2 and 4.
            ProductAvailability.AvailabilityCode.AVAILABLE -> {
                statusTextColor = R.color.available_stock_label
                statusMessage = "${getString(R.string.stock_available)} "
                statusDetails = getString(R.string.delivery_available,
                        availability.minDeliveryDays,
                        availability.maxDeliveryDays)
                statusDetailsTextColor = R.color.available_delivery_label
            }
            ProductAvailability.AvailabilityCode.UNAVAILABLE -> {
                statusTextColor = R.color.unavailable_label
                statusMessage = getString(R.string.stock_unavailable)
            }
            ProductAvailability.AvailabilityCode.SOLDOUT -> {
                statusTextColor = R.color.soldout_label
                statusMessage = getString(R.string.stock_soldout)
            }
            ProductAvailability.AvailabilityCode.RESERVABLE -> {
                statusTextColor = R.color.reservable_label
                statusMessage = "${getString(R.string.stock_reservable)} "
                // The formatted date only decides whether the delivery line is shown; it is not
                // put into the RESERVABLE text.
                val formattedPublicationDate = viewModel.formatPublicationDate(availability.publicationDate)

                if (!formattedPublicationDate.isNullOrEmpty()) {
                    statusDetails = getString(R.string.delivery_reservable)
                    statusDetailsTextColor = R.color.reservable_label
                }
            }
            ProductAvailability.AvailabilityCode.NEW -> {
                // For NEW, the status line shows only when a publication date can be formatted,
                // and the date goes into the message; otherwise the status color stays -1 and the
                // line is hidden.
                val formattedPublicationDate = viewModel.formatPublicationDate(availability.publicationDate)

                if (!formattedPublicationDate.isNullOrEmpty()) {
                    statusTextColor = R.color.new_label
                    statusMessage = getString(R.string.stock_new,
                            formattedPublicationDate)
                } else {
                    statusTextColor = -1
                }
            }
            else -> {
                statusTextColor = -1
            }
        }

        // A stock count of up to 4 takes precedence over the status message: exactly 4 shows the
        // "four in stock" text, fewer than 4 shows "last in stock" with the number, and more than
        // 4 falls back to the status message.
        view?.findViewById<TextView>(R.id.txtProductAvailabilityStatus)?.let { it ->
            if (availability.availableItems != 0 && availability.availableItems <= 4) {
                // Every code uses the delivery color in the stock branch, so SOLDOUT with 3 items
                // still shows the green-style "last in stock" text with 3. An availableItems value
                // of 0 skips this branch.
                it.setTextColor(ContextCompat.getColor(requireActivity(),
                        R.color.available_delivery_label))

                if (availability.availableItems == 4) {
                    // Html.fromHtml with a flags argument only exists from API 24 (N), so older
                    // devices use the one-argument form.
                    val stockLeft =
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Html.fromHtml(getString(R.string.four_in_stock))
                            else Html.fromHtml(getString(R.string.four_in_stock), Html.FROM_HTML_MODE_LEGACY)
                    it.text = stockLeft
                } else if (availability.availableItems < 4) {
                    val stockLeft =
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Html.fromHtml(
                                    getString(R.string.last_in_stock,
                                            availability.availableItems))
                            else Html.fromHtml(getString(R.string.last_in_stock,
                                    availability.availableItems),
                                    Html.FROM_HTML_MODE_LEGACY)
                    it.text = stockLeft
                }

                it.visibility = View.VISIBLE

            } else if (statusMessage.isNotEmpty() && statusTextColor != -1) {
                // Reached when the stock count is 0 or above 4; the line shows only if the chosen
                // code produced both a message and a color.
                it.setTextColor(ContextCompat.getColor(requireActivity(), statusTextColor))
                it.text = statusMessage
                it.visibility = View.VISIBLE

            } else {
                it.visibility = View.GONE
            }
        }

        view?.findViewById<TextView>(R.id.txtDeliveryTime)?.let { it ->
            if (statusDetails.isNotEmpty() && statusDetailsTextColor != -1) {
                // Only AVAILABLE, and RESERVABLE with a formatted date, set a details color, so
                // every other code hides the delivery line.
                it.setTextColor(ContextCompat.getColor(requireActivity(), statusDetailsTextColor))
                it.text = statusDetails
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on refreshSignalState. It hides the loading screen and returns the basket button from
     * the pale, spinning state set by createBasketClickListener to its normal look.
     */
    fun hideLoading() {
        // The controller's loading screen is only touched while this fragment is added to its
        // activity.
        if (isAdded) {
            controller?.hideLoadingScreen()
        }
        // If the basket icon view is not found, the whole button restore is skipped.
        val imgAddToBasket: ImageView? = view?.findViewById(R.id.imgAddToBasket)

        if (imgAddToBasket != null) {
            context?.let {
                view?.findViewById<LinearLayout>(R.id.addToBasketButton)?.background =
                        ContextCompat.getDrawable(it, R.drawable.basket_button_background)
            }

            view?.findViewById<ImageView>(R.id.imgAddToBasket)?.visibility = View.VISIBLE
            view?.findViewById<CircularProgressView>(R.id.addToBasketProgressView)?.setAnimation(null)
            view?.findViewById<CircularProgressView>(R.id.addToBasketProgressView)?.visibility = View.GONE
        }
    }

    /**
     * Runs when the cookie banner becomes visible. It shows the loading screen and reloads the
     * same SKU with the same beacon links; with a null productSku nothing is loaded.
     */
    private fun reloadCurrentProduct() {
        controller?.showLoadingScreen()
        productSku?.let { viewModel.loadProduct(requireContext(), it, null, false,
                addToBasketBeaconLink, addToWishlistBeaconLink) }
    }

    /**
     * Clears the view model's product before handing the URL to the controller.
     */
    private fun openFallbackUrl(finalFallback: String, shouldNotOverrideUrlLoading: Boolean, selectingSize: Boolean) {
        viewModel.clearProduct()

        getController()?.loadUrl(finalFallback, shouldNotOverrideUrlLoading, selectingSize)
    }

    fun dismissGiftlistPicker() {
        giftlistPicker?.dismiss()
    }

    /**
     * The review count is captured when the listener is made. A count of 0 opens the create-review
     * page, whose URL is the configured prefix followed by articleGroupSku. Any other count asks
     * the view model for ratings, and that result reaches showProductInfo through ratingsLiveData.
     */
    private fun createReviewClickListener(numberOfReviews: Int): View.OnClickListener {
        return View.OnClickListener {
            product?.let {
                val titleName = collapsedTitle ?: ""

                if (numberOfReviews == 0) {
                    val createReviewUrl = viewModel.getAppConfig().createReviewUrl + it.articleGroupSku
                    controller?.openSearchResult(activity as AppCompatActivity?, createReviewUrl, titleName)
                } else {
                    viewModel.loadRatings(titleName, it.articleGroupSku)
                }
            }
        }
    }

    /**
     * Last step of renderProduct. It sends the SHOW_PDP event, marks the first load as done,
     * stores the product for the listeners, records the product view and refreshes the media
     * button.
     */
    private fun showProduct(product: Product) {
        controller?.let {
            viewModel.trackEvent(TrackingEvent.Type.SHOW_PDP, ProductDetailTrackingEvent(
                    viewModel.getAppConfig().shopUrl,
                    product,
                    it.mediaCode,
                    it.appVersion))
        }

        isFirstLoad = false
        // Only from here on do the click listeners see the new product; during the earlier render
        // steps they still read the previous one.
        this@ProductDetailFragment.product = product

        // An empty media code is sent when no controller is reachable.
        val mediaCode: String = getController()?.mediaCode ?: ""

        viewModel.trackProductView(product.articleGroupSku, product.title, mediaCode)

        showMediaButton(product)
    }

    /**
     * Shows the review summary and binds the reviews row. It mutates product.rating in place, so
     * later readers of this product see the reset counts.
     */
    private fun showReviews(product: Product) {
        // A rating with no reviews is reset to zero stars and zero reviews so the rest of this
        // method can read the counts; a missing rating is read as zero reviews.
        if (product.rating != null && product.rating.numberOfReviews <= 0) {
            product.rating.numberOfStars = 0
            product.rating.numberOfReviews = 0
        }
        if ((product.rating?.numberOfReviews ?: 0) == 0) {
            view?.findViewById<RatingBar>(R.id.reviewsRating)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.reviewsLabel)?.text = getString(R.string.write_first_rating)
        } else {
            view?.findViewById<RatingBar>(R.id.reviewsRating)?.visibility = View.VISIBLE
            view?.findViewById<RatingBar>(R.id.reviewsRating)?.rating = product.rating.numberOfStars.toFloat()
            view?.findViewById<RatingBar>(R.id.reviewsRating)?.progressDrawable?.setColorFilter(ResourcesCompat.getColor(resources, R.color.secondary_shop_color, null), PorterDuff.Mode.SRC_ATOP)

            view?.findViewById<TextView>(R.id.reviewsLabel)?.let {
                val number = product.rating.numberOfReviews
                // The plural form follows the count; for example, 1 and 12 pick different entries
                // of the customer_opinions plurals.
                val response = resources.getQuantityString(R.plurals.customer_opinions, number, number)
                it.text = response
            }
        }

        // The listener gets the count after the reset above, so a rating with negative reviews is
        // treated like no reviews.
        view?.findViewById<RelativeLayout>(R.id.reviewsLayout)?.setOnClickListener(createReviewClickListener(product.rating?.numberOfReviews ?: 0))
    }

    /**
     * A null or empty list hides the label and the list. Otherwise the horizontal list gets a new
     * adapter, with the first color's articleSku passed as its last argument.
     */
    private fun showProductColors(productColors: List<ProductColor>?) {
        if (productColors == null || productColors.isEmpty()) {
            view?.findViewById<TextView>(R.id.txtAvailableColors)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.productColorsList)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.txtAvailableColors)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.productColorsList)?.visibility = View.VISIBLE
        // Old child views are removed before the new adapter is set.
        view?.findViewById<RecyclerView>(R.id.productColorsList)?.removeAllViews()

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        view?.findViewById<RecyclerView>(R.id.productColorsList)?.layoutManager = layoutManager

        view?.findViewById<RecyclerView>(R.id.productColorsList)?.adapter =
                ProductColorAdapter(productColors, resources,
                        this@ProductDetailFragment,
                        productColors[0].articleSku)
    }

    /**
     * Receives the ratings result from ratingsLiveData and opens it as a teaser page.
     */
    private fun showProductInfo(title: String, sku: String) {
        controller?.openTeaserPage(activity as AppCompatActivity?, title, sku)
    }

    /**
     * requireView throws when there is no view. An empty list hides the pager; otherwise the pager
     * gets a new horizontal adapter fed with a paged copy of the list.
     */
    private fun showProductVideos(productVideos: List<MediaFile>) {
        requireView().findViewById<RecyclerView>(R.id.productVideosPager).let { productVideosPager ->
            if (productVideos.isEmpty()) {
                productVideosPager.visibility = View.GONE
                return@let
            }

            productVideosPager.removeAllViews()
            productVideosPager.visibility = View.VISIBLE

            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            productVideosPager.layoutManager = layoutManager

            val adapter = MediaFilePagedAdapter(requireContext(), resources.displayMetrics, this@ProductDetailFragment, productVideos)
            adapter.submitList(productVideos.asPagedList())
            productVideosPager.adapter = adapter
            // The pager is made non-focusable after the adapter is set.
            productVideosPager.isFocusable = false
        }
    }

    /**
     * If a size is required but not chosen, only a warning toast appears. Otherwise the button
     * turns pale, the icon is swapped for a progress spinner and the view model adds the product.
     * hideLoading or ShowBasketButtonRunnable later returns the button to its normal look.
     */
    private fun createBasketClickListener(): View.OnClickListener {
        return View.OnClickListener {
            if (hasSizeSelectionMissing()) {
                showToast(R.string.product_please_select_a_size, R.color.toast_warning_bg, -1)
                return@OnClickListener
            }
            context?.let {
                view?.findViewById<LinearLayout>(R.id.addToBasketButton)?.background =
                        ContextCompat.getDrawable(it, R.drawable.basket_button_backround_pale)
                view?.findViewById<ImageView>(R.id.imgAddToBasket)?.visibility = View.GONE
                view?.findViewById<CircularProgressView>(R.id.addToBasketProgressView)?.visibility = View.VISIBLE
                // productSku is the size SKU once a size was picked, and the article SKU from the
                // arguments otherwise.
                viewModel.addProductToBasket(it, collapsedTitle, productSku, product, addToBasketBeaconLink)
            }
        }
    }

    /**
     * Uses the same size check as the basket button. It then stores a wishlist item built from the
     * page product, with isAddedFromPdp false and no views, and shows the picker if one exists
     * yet.
     */
    private fun createGiftlistClickListener(): View.OnClickListener {
        return View.OnClickListener {
            if (hasSizeSelectionMissing()) {
                showToast(R.string.product_please_select_a_size, R.color.toast_warning_bg, -1)
                return@OnClickListener
            }
            val carouselProduct = CarouselProduct().also { carouselProduct ->
                carouselProduct.articleGroupSku = product?.articleGroupSku
                carouselProduct.articleSku = product?.articleSku
            }

            productToWishlistItem = ProductToWishlistItem(
                    carouselProduct = carouselProduct,
                    whiteLayer = null,
                    container = null,
                    position = 0,
                    productsCarouselAdapter = null,
                    isAddedFromPdp = false)

            activity?.supportFragmentManager?.let {
                giftlistPicker?.show(it, "giftlist_picker")
            }
        }
    }

    /**
     * Sends ADD_PRODUCT_TO_WISHLIST for the stored item. If a tap on the page has not set the item
     * yet, nothing is sent.
     */
    private fun trackAddProductToWishlist() {
        val info = productToWishlistItem?.carouselProduct ?: return
        // Either branch gives the articleGroupSku value: "A1" and "G1" give "G1", and "G1" and
        // "G1" give "G1". Both null give null, which the label then shows as the text "null".
        val sku =
                Objects.equals(info.articleSku, info.articleGroupSku).run { if (this) info.articleSku else info.articleGroupSku }
        controller?.let {
            viewModel.trackEvent(TrackingEvent.Type.ADD_PRODUCT_TO_WISHLIST,
                    AddProductToWishlistTrackingEvent(
                            viewModel.getAppConfig().shopUrl,
                            "app.product detail.$sku",
                            it.mediaCode,
                            it.appVersion))
        }
    }

    /**
     * Sends ADD_TO_WISHLIST only when a product with a non-empty articleGroupSku is loaded and a
     * controller is reachable.
     */
    fun trackAddToWishlist() {
        val currentProduct = this.product ?: return
        val productSku = currentProduct.articleGroupSku
        if (productSku.isNullOrEmpty()) {
            return
        }

        controller?.let {
            viewModel.trackEvent(TrackingEvent.Type.ADD_TO_WISHLIST,
                    AddToWishlistTrackingEvent(
                            viewModel.getAppConfig().shopUrl,
                            it.mediaCode,
                            it.appVersion))
        }
    }

    /**
     * Opens the ratings for the current product using the collapsed title, or "" if none has been
     * set yet.
     */
    private fun createRatingClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val productTitle = collapsedTitle ?: ""
            product?.let {
                viewModel.loadRatings(productTitle, it.articleGroupSku)
            }
        }
    }

    /**
     * A product without a title does nothing. Otherwise the controller shows media content for its
     * articleGroupSku.
     */
    private fun createShareProductListener(): View.OnClickListener {
        return View.OnClickListener {
            product?.let {
                val productTitle = it.title ?: return@OnClickListener
                controller?.showMediaContent(activity as AppCompatActivity?,
                        it.articleGroupSku, productTitle)
            }
        }
    }

    /**
     * Builds an ACTION_SEND chooser intent whose text comes from the view model. It only runs when
     * there is an activity and the product has an articleGroupSku.
     */
    private fun createShareTextListener(): View.OnClickListener {
        return View.OnClickListener {
            // ignore repeated clicks within one second
            if (Date().time - 1000 < lastClickTime) {
                return@OnClickListener
            }
            lastClickTime = Date().time
            activity?.let { hostActivity ->
                product?.articleGroupSku?.let { articleGroupSku ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    // The title is read from the view rather than from the product, so it is
                    // whatever text is on screen.
                    val productTitle = view?.findViewById<TextView>(R.id.product_title)?.text.toString()
                    intent.putExtra(Intent.EXTRA_TEXT, viewModel.getShareText(hostActivity, articleGroupSku, productTitle))
                    // The MIME type comes from the view model's contentType.
                    intent.type = viewModel.contentType
                    startActivity(Intent.createChooser(intent, getString(R.string.size_spinner_item_default_text)))
                }
            }
        }
    }

    /**
     * Opens the configured partner program info link; a null or empty URL makes the click do
     * nothing.
     */
    private fun createPartnerProgramClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val partnerProgrammInfoUrl = viewModel.getAppConfig().partnerProgrammInfoUrl
            if (partnerProgrammInfoUrl.isNullOrEmpty()) {
                return@OnClickListener
            }
            controller!!.openExternalLink(partnerProgrammInfoUrl)
        }
    }

    /**
     * Shows the brand logo and name, and returns the app bar title with the brand name appended in
     * bold. Example: appBarTitle "" and brand "Brand" give "<b>Brand</b>". When there is no
     * non-empty brand name, the name view is hidden and appBarTitle comes back unchanged.
     */
    private fun showBrand(product: Product, appBarTitle: String?): String? {
        val brandImageUrl = product.brandLogo?.logo?.imageUrl
        if (!brandImageUrl.isNullOrEmpty()) {
            // If the URL cannot be normalized, the icon keeps whatever state it had before.
            ImageUrlHelper.normalizeImageUrl(brandImageUrl, true)
                    ?.let { imageUrl ->
                        showBrandIcon(imageUrl, true)
                    }
        } else {
            showBrandIcon("", false)
        }
        product.brandLogo?.name?.let { productName ->
            if (productName.isNotEmpty()) {
                showBrandName(productName, true)
                return appBarTitle?.let { "$it<b>${product.brandLogo?.name}</b>" }
                        ?: "<b>${product.brandLogo?.name}</b>"
            }
        }
        showBrandName("", false)
        return appBarTitle
    }

    /**
     * Loads the brand icon from a URL built for the screen density; show false only hides the
     * icon.
     */
    private fun showBrandIcon(imageUrl: String, show: Boolean) {
        if (!show) {
            view?.findViewById<ImageView>(R.id.product_brand_icon)?.visibility = View.GONE
            return
        }
        view?.findViewById<ImageView>(R.id.product_brand_icon)?.visibility = View.VISIBLE
        val imageDensity = resources.displayMetrics.densityDpi
        val scene7Url = ImageUrlHelper.buildImageUrl(imageUrl, 0, 40, imageDensity)
        ImageLoader.loadImageDefault(requireContext(), requireView().findViewById(R.id.product_brand_icon),
                scene7Url.toString())
    }

    /**
     * Hiding the brand name also gives the title new match-parent params with a top margin from
     * product_brand_name_margin_top, which replaces any other layout params the title had.
     */
    private fun showBrandName(name: String, show: Boolean) {
        view?.findViewById<TextView>(R.id.txtBrand)?.let {
            if (!show) {
                val params =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val topMargin = resources.getDimension(R.dimen.product_brand_name_margin_top).toInt()
                params.setMargins(0, topMargin, 0, 0)
                requireView().findViewById<TextView>(R.id.product_title).layoutParams = params
                it.visibility = View.GONE
                return
            }
            it.visibility = View.VISIBLE
            it.text = name
        }
    }

    /**
     * Shows the title and builds the collapsed app bar title by joining the brand part and the
     * title with " | ". For example, "<b>Brand</b>" and "Shoe" give "<b>Brand</b> | Shoe". Without
     * a title, the title view is hidden and the app bar title is not set up.
     */
    private fun showTitle(product: Product, appBarTitle: String?) {
        if (!product.title.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.product_title)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.product_title)?.text = product.title
            val collapsingTitle =
                    if (!appBarTitle.isNullOrEmpty()) "$appBarTitle | ${product.title}"
                    else product.title
            // setupAppBarTitle also stores this string in collapsedTitle.
            setupAppBarTitle(if (collapsingTitle.isNullOrEmpty()) "" else collapsingTitle)
        } else {
            view?.findViewById<TextView>(R.id.product_title)?.visibility = View.GONE
        }
    }

    /**
     * Reached from selectSizeLiveData; it asks the controller to open the product page for that
     * SKU with the given beacon links.
     */
    private fun addToBasket(sku: String, addToBasketBeaconLink: String?,
                            addToWishlistBeaconLink: String?) {
        controller?.openProduct(activity as AppCompatActivity?,
                sku, addToBasketBeaconLink, addToWishlistBeaconLink)
    }

    /**
     * When the price is a minimum price and no size is chosen yet, the price_preffix text is put
     * before the value; once a size is chosen, the bare value shows.
     */
    private fun showCurrentPrice(current: String, hasMinPrice: Boolean, show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.txtCurrPrice)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.txtCurrPrice)?.visibility = View.VISIBLE
        val priceChecked = if (hasMinPrice) {
            if (!viewModel.sizeSelectedState) {
                "${getString(R.string.price_preffix)} $current"
            } else {
                current
            }
        } else {
            current
        }
        view?.findViewById<TextView>(R.id.txtCurrPrice)?.text = priceChecked
    }

    /**
     * Same prefix rule as showCurrentPrice, applied to the reduced price view.
     */
    private fun showReducedPrice(reduced: String, hasMinPrice: Boolean, show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.txtReducePrice)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.txtReducePrice)?.visibility = View.VISIBLE
        val priceChecked = if (hasMinPrice) {
            if (!viewModel.sizeSelectedState) {
                "${getString(R.string.price_preffix)} $reduced"
            } else {
                reduced
            }
        } else {
            reduced
        }
        view?.findViewById<TextView>(R.id.txtReducePrice)?.text = priceChecked
    }

    /**
     * Passes the basket update on to the bundle container and makes the tab bar visible again.
     */
    fun updateBasketCount(updateBasketCount: Boolean, numberOfItems: Int) {
        val bundles = view?.findViewById<ProductBundleContainer>(R.id.productBundle)

        bundles?.updateBasket(updateBasketCount, numberOfItems)

        mainNavigator()?.showTabBar()
    }

    /**
     * The strike-through flag is added with OR, so repeated calls keep it and nothing here ever
     * clears it.
     */
    private fun showOldPrice(old: String?, show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.txtOldPrice)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.txtOldPrice)?.run {
            visibility = View.VISIBLE
            paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            text = old
        }
    }

    private fun showAdditionalInfo(additionalInfo: String, show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.txtInfoPrice)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.txtInfoPrice)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.txtInfoPrice)?.text = additionalInfo
    }

    /**
     * Adds the suffix to whichever price is shown, preferring the reduced price. It must run right
     * after that price's text was set, as showPrice does; another call without resetting the text
     * would add the suffix a second time.
     */
    private fun showPriceSuffix(show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.priceSuffix)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.priceSuffix)?.visibility = View.VISIBLE
        // the suffix is appended to the price that is currently shown
        val priceView = if (view?.findViewById<TextView>(R.id.txtReducePrice)?.visibility == View.VISIBLE) {
            view?.findViewById<TextView>(R.id.txtReducePrice)
        } else {
            view?.findViewById<TextView>(R.id.txtCurrPrice)
        } ?: return
        priceView.text = "${priceView.text}${getString(R.string.price_suffix)}"
    }

    /**
     * reducedCodeMessage is a string resource id; it is only read when show is true.
     */
    private fun showReducedCodeMessage(reducedCodeMessage: Int, show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.txtReductionMessage)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.txtReductionMessage)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.txtReductionMessage)?.setText(reducedCodeMessage)
    }

    private fun showPriceIcons(show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.legalPriceInfoPdp)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.priceLogo)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.legalPriceInfoPdp)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.priceLogo)?.visibility = View.VISIBLE
    }

    /**
     * Disabling makes the button unclickable, tints its background light gray and swaps the label;
     * enabling undoes all three with the shop color.
     */
    private fun setAddToBasketEnabled(enabled: Boolean) {
        view?.findViewById<LinearLayout>(R.id.addToBasketButton)?.let { button ->
            if (!enabled) {
                button.isClickable = false
                button.background.setColorFilter(Color.LTGRAY,
                        PorterDuff.Mode.SRC_ATOP)
                view?.findViewById<TextView>(R.id.addToBasketLabel)?.setText(R.string.add_to_basket_button_disabled_label)
            } else {
                button.isClickable = true
                button.background.setColorFilter(ResourcesCompat.getColor(resources,
                        R.color.secondary_shop_color, null),
                        PorterDuff.Mode.SRC_ATOP)
                view?.findViewById<TextView>(R.id.addToBasketLabel)?.setText(R.string.add_to_basket_button_label)
            }
        }
    }

    /**
     * Same styling as setAddToBasketEnabled, with the flag worked out from the product: enabled
     * when it has sizes or when its availability is AVAILABLE.
     */
    private fun updateAddToBasketButton(product: Product) {
        view?.findViewById<LinearLayout>(R.id.addToBasketButton)?.let { button ->
            val enabled = !product.sizes.isNullOrEmpty() || (product.availability != null &&
                    ProductAvailability.AvailabilityCode.AVAILABLE == product.availability?.code)

            if (!enabled) {
                button.isClickable = false
                button.background.setColorFilter(Color.LTGRAY,
                        PorterDuff.Mode.SRC_ATOP)
                view?.findViewById<TextView>(R.id.addToBasketLabel)?.setText(R.string.add_to_basket_button_disabled_label)
            } else {
                button.isClickable = true
                button.background.setColorFilter(ResourcesCompat.getColor(resources,
                        R.color.secondary_shop_color, null),
                        PorterDuff.Mode.SRC_ATOP)
                view?.findViewById<TextView>(R.id.addToBasketLabel)?.setText(R.string.add_to_basket_button_label)
            }
        }
    }

    /**
     * A null price hides every price part. Otherwise each part is shown only when its text is
     * non-empty.
     */
    private fun showPrice(productPrice: ProductPrice?) {
        if (productPrice == null) {
            showCurrentPrice("", false, false)
            showAdditionalInfo("", false)
            showOldPrice("", false)
            showReducedPrice("", false, false)
            showPriceSuffix(false)
            showReducedCodeMessage(0, false)
            showPriceIcons(false)
            return
        }
        if (!productPrice.current.isNullOrEmpty()) {
            showCurrentPrice(productPrice.current, productPrice.isHasMinPrice, true)
        } else {
            showCurrentPrice("", false, false)
        }
        if (!productPrice.old.isNullOrEmpty()) {
            showOldPrice(productPrice.old, true)
        } else {
            showOldPrice("", false)
        }
        if (!productPrice.reduced.isNullOrEmpty()) {
            showReducedPrice(productPrice.reduced, productPrice.isHasMinPrice, true)
        } else {
            showReducedPrice("", false, false)
        }
        if (!productPrice.additionalInfo.isNullOrEmpty()) {
            showAdditionalInfo(productPrice.additionalInfo, true)
        } else {
            showAdditionalInfo("", false)
        }
        // Runs after the current and reduced prices so that it adds to their fresh text.
        showPriceSuffix(productPrice.isBoundedStorePrice)
        showPriceIcons(true)
        // Without a reduction code the message is hidden.
        val reductionCode = productPrice.reductionCode ?: run {
            showReducedCodeMessage(0, false)
            return
        }
        // A code that ReductionMessages maps to -1 leaves the message view as it already was.
        if (ReductionMessages.getReductionMessage(reductionCode) != -1) {
            showReducedCodeMessage(ReductionMessages.getReductionMessage(reductionCode), true)
        }
    }

    /**
     * Zero or negative points hide the payback row; otherwise the point count is put into
     * payback_label.
     */
    private fun showPayback(product: Product) {
        if (product.paybackPoints <= 0) {
            view?.findViewById<LinearLayout>(R.id.paybackHolder)?.visibility = View.GONE
            return
        }
        view?.findViewById<LinearLayout>(R.id.paybackHolder)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.paybackNumberOfPoints)?.text =
                getString(R.string.payback_label, product.paybackPoints)
    }

    /**
     * While a product with sizes has no size chosen, the icon keeps its previous state; after that
     * it is shown only when there is a supplier name.
     */
    private fun showPartnerProgramIcon(product: Product) {
        if (!viewModel.sizeSelectedState && !product.sizes.isNullOrEmpty()) {
            return
        }
        if (product.supplierName.isNullOrEmpty()) {
            view?.findViewById<ImageView>(R.id.imgPartnerProgram)?.visibility = View.GONE
        } else {
            view?.findViewById<ImageView>(R.id.imgPartnerProgram)?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns without touching any view when there is no message text, so a message from a
     * previous product stays visible.
     */
    private fun showDeliveryMessage(deliveryMessage: DeliveryMessage?, hasSizes: Boolean) {
        if (deliveryMessage == null || deliveryMessage.text.isNullOrEmpty()) {
            return
        }
        // with sizes the message is only shown once a size has been selected
        if (hasSizes && !viewModel.sizeSelectedState) {
            return
        }
        // The value from getLocalAppData is used as the icon URL; the icon row and the 10-pixel
        // left margin are only applied when it is non-empty.
        val deliveryIconUrl = viewModel.getLocalAppData()
        view?.findViewById<TextView>(R.id.txtDeliveryMessage)?.let {
            if (!deliveryIconUrl.isNullOrEmpty()) {
                view?.findViewById<LinearLayout>(R.id.deliveryMessageLayout)?.visibility = View.VISIBLE
                (view?.findViewById<View>(R.id.deliveryMessageIcon) as? ImageView)?.let { icon ->
                    ImageLoader.loadImage(requireContext(), icon, deliveryIconUrl)
                }
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(10, 0, 0, 0)
                it.layoutParams = params
            }
            it.visibility = View.VISIBLE
            it.text = deliveryMessage.text
            // Any type other than NEGATIVE or POSITIVE keeps the text color from the previous
            // render.
            when (deliveryMessage.type) {
                DeliveryMessage.DeliveryType.NEGATIVE -> it.setTextColor(resources.getColor(R.color.reduced_price_color))
                DeliveryMessage.DeliveryType.POSITIVE -> it.setTextColor(resources.getColor(R.color.green))
                else -> {
                }
            }
        }
    }

    /**
     * Without a title, the awards entry is hidden. Otherwise it gathers award image URLs and binds
     * the entry to a headline built the same way as the collapsed title.
     */
    private fun showAwards(product: Product, appBarTitle: String?) {
        if (!product.title.isNullOrEmpty()) {
            val headline =
                    if (!appBarTitle.isNullOrEmpty()) "$appBarTitle | ${product.title}"
                    else product.title
            val awardImageUrls = ArrayList<String>()

            if (!product.description?.awards.isNullOrEmpty()) {
                for (award in product.description?.awards ?: ArrayList(0)) {
                    award.visual?.let {
                        if (!it.uri.isNullOrEmpty()) {
                            var visualUri = it.uri
                            // GIF images are switched to their "_l.gif" form. For example,
                            // "a/b.gif" becomes "a/b_l.gif", while "a/b_l.gif" stays as it is.
                            // replace changes every ".gif" in the string, not only the last one.
                            if (visualUri.endsWith(".gif")) {
                                if (!visualUri.endsWith("_l.gif")) {
                                    visualUri = visualUri.replace(".gif", "_l.gif")
                                }
                            }
                            awardImageUrls.add(visualUri)
                        }
                    }
                }
            }
            // A product with no description gets an empty Description.
            showDescription(headline,
                    product.description ?: Description(),
                    awardImageUrls,
                    true)

        } else {
            showDescription("", Description(), ArrayList(0), false)
        }
    }

    /**
     * Builds the texts passed to the awards page: publication data, game info and age text, plus
     * the article number when one exists. Without an activity these texts are "". The click
     * listener captures all the values as they are now.
     */
    private fun showDescription(title: String, description: Description, awardImageUrls: List<String>, show: Boolean) {
        if (!show) {
            view?.findViewById<TextView>(R.id.txtAwards)?.visibility = View.GONE
            return
        }
        view?.findViewById<TextView>(R.id.txtAwards)?.visibility = View.VISIBLE
        val text = description.text
        val warnings = viewModel.joinWarnings(description.warnings)
        val texts: String = activity?.let {
            val publicationText = viewModel.splitPublicationData(description.publication,
                    description.isbn,
                    it)
            val gameInfoText = viewModel.buildGameInfoText(description.gameInfo, it)
            val ageText = viewModel.getAgeText(description.age, it)

            if (description.articleNumber.isNullOrEmpty()) "$publicationText$gameInfoText$ageText"
            else "$publicationText$gameInfoText$ageText${getString(R.string.article_number)}${description.articleNumber}"

        } ?: ""

        // The entry only gets a click listener here; the awards page opens when it is tapped.
        view?.findViewById<TextView>(R.id.txtAwards)?.setOnClickListener(
                createAwardClickListener(title,
                        text,
                        warnings,
                        texts,
                        awardImageUrls))
    }

    private fun createAwardClickListener(title: String, text: String, warnings: String, texts: String,
                                         awardImageUrls: List<String>): View.OnClickListener {
        return View.OnClickListener {
            controller?.showProductList(activity as AppCompatActivity?, title,
                    text, warnings, texts, awardImageUrls)
        }
    }

    /**
     * Shows the authors with the authors_preffix text in front, and hides the view when there are
     * none.
     */
    private fun showAuthors(product: Product) {
        if (!product.authors.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.authors)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.authors)?.text =
                    "${getString(R.string.authors_preffix)} ${product.authors}"
        } else {
            view?.findViewById<TextView>(R.id.authors)?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the flag badges from scratch each time. Every badge after the first asks for a
     * right margin. A flag that throws IllegalArgumentException is logged and skipped, and the
     * loop goes on with the next one.
     */
    private fun showFlags(product: Product) {
        val flagsHolder = view?.findViewById<LinearLayout>(R.id.flagsHolder) ?: return
        if (product.flags.isEmpty()) {
            flagsHolder.visibility = View.GONE
            flagsHolder.removeAllViews()
        } else {
            flagsHolder.visibility = View.VISIBLE
            flagsHolder.removeAllViews()
            for (flag in product.flags) {
                try {
                    val containsRightMargin = flagsHolder.childCount > 0
                    activity?.let {
                        // With no activity attached, no badges are added, but the holder is still
                        // visible.
                        flagsHolder.addView(Badge.createFlagView(it, flagsHolder, flag, Badge.FlagStyle.StandardFlagEnv, containsRightMargin))
                    }
                } catch (exception: IllegalArgumentException) {
                    logger.logException(exception, "ProductDetailFragment", exception.message)
                }
            }
        }
    }

    /**
     * Shows the compact rating row; a missing rating or zero or fewer reviews hides it. It runs
     * before showReviews in renderProduct, so it sees the counts before showReviews resets them.
     */
    private fun showRating(product: Product) {
        val rating = product.rating ?: run {
            view?.findViewById<LinearLayout>(R.id.ratingHolder)?.visibility = View.GONE
            return
        }

        if (rating.numberOfReviews <= 0) {
            view?.findViewById<LinearLayout>(R.id.ratingHolder)?.visibility = View.GONE
            return
        }
        view?.findViewById<LinearLayout>(R.id.ratingHolder)?.visibility = View.VISIBLE
        view?.findViewById<RatingBar>(R.id.ratingBar)?.rating = product.rating.numberOfStars.toFloat()
        view?.findViewById<TextView>(R.id.numOfReviews)?.text =
                getString(R.string.number_of_reviews, product.rating.numberOfReviews)
        view?.findViewById<RatingBar>(R.id.ratingBar)?.progressDrawable?.setColorFilter(ResourcesCompat.getColor(resources, R.color.secondary_shop_color, null), PorterDuff.Mode.SRC_ATOP)
        view?.findViewById<LinearLayout>(R.id.ratingHolder)?.setOnClickListener(createRatingClickListener())
    }

    /**
     * A product without a title returns before the questions row is touched, so its earlier
     * visibility stays.
     */
    private fun showQuestions(product: Product, appBarTitle: String?) {
        if (product.title.isNullOrEmpty()) {
            return
        }
        val headline = if (!appBarTitle.isNullOrEmpty()) {
            "$appBarTitle | ${product.title}"
        } else {
            product.title
        }

        // A null questionsAnswersId hides the row; otherwise a tap opens the questions page under
        // the headline.
        if (product.questionsAnswersId == null) {
            view?.findViewById<LinearLayout>(R.id.questionsAnswersLayout)?.visibility = View.GONE
            return
        } else {
            view?.findViewById<LinearLayout>(R.id.questionsAnswersLayout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.txtQuestionsAnswers)?.setOnClickListener(
                createQuestionsClickListener(headline, product.questionsAnswersId))
        }
    }

    /**
     * Opens the questions page and, when a product and a controller are present, sends
     * SHOW_QUESTIONS.
     */
    private fun createQuestionsClickListener(headline: String, questionsAnswersId: String): View.OnClickListener {
        return View.OnClickListener {
            controller?.openBrand(activity as AppCompatActivity?, headline, questionsAnswersId)
            product?.let { currentProduct ->
                controller?.let {
                    viewModel.trackEvent(TrackingEvent.Type.SHOW_QUESTIONS,
                            QuestionsTrackingEvent(viewModel.getAppConfig().shopUrl, currentProduct,
                                    it.mediaCode, it.appVersion))
                }
            }
        }
    }

    /**
     * Page dots are requested only for two or more images; no images hide the slider and the dots.
     */
    private fun showImages(product: Product) {
        if (!product.images.isNullOrEmpty()) {
            // dots are only needed for more than one picture
            if (product.images.size > 1) {
                showImageSlider(ArrayList(product.images), true, true)
            } else {
                showImageSlider(ArrayList(product.images), false, true)
            }
        } else {
            showImageSlider(ArrayList(), false, false)
        }
    }

    /**
     * Keeps only media files whose MIME type starts with "video". A null list, a list of nulls and
     * a list without videos all end up hiding the pager.
     */
    private fun showVideos(mediaFiles: List<MediaFile?>?) {
        var videos: ArrayList<MediaFile>? = null
        if (mediaFiles != null) {
            videos = ArrayList<MediaFile>()
            for (mediaFile in mediaFiles) {
                val mimeType = mediaFile?.mimeType
                if (mediaFile != null && mimeType != null && mimeType.startsWith("video")) {
                    videos.add(mediaFile)
                }
            }
        }
        if (videos != null && videos.isNotEmpty()) {
            showProductVideos(videos)
        } else {
            showProductVideos(emptyList())
        }
    }

    /**
     * With showDots false this does not change the indicator at all; only showImageSlider with
     * show false hides it.
     */
    private fun setupDotIndicator(showDots: Boolean, images: List<String>) {
        if (!showDots) {
            return
        }
        // setup dots indicator
        val dotIndicator = view?.findViewById<LinearLayout>(R.id.indicator) ?: return
        dotIndicator.visibility = View.VISIBLE

        // Old page listeners are removed before the dots are rebuilt, so only one
        // PageChangeListener drives the new dots.
        view?.findViewById<ViewPager>(R.id.imgSlider)?.clearOnPageChangeListeners()
        dotIndicator.removeAllViews()

        displayMetrics?.let {
            val dots = PageIndicator(images.size, requireContext(), dotIndicator,
                    R.drawable.selected_item_dot, R.drawable.non_selected_item_dot, it)

            view?.findViewById<ViewPager>(R.id.imgSlider)?.addOnPageChangeListener(PageChangeListener(dots))
        }
    }

    /**
     * Turns off the collapsing layout's own title, makes the toolbar the support action bar with
     * an up arrow, and returns the config that setupToolbarHelper binds.
     */
    private fun setupToolbar(): ToolbarConfig {
        val collapsedAppBar = view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)
        collapsedAppBar?.isTitleEnabled = false

        context?.let { view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)?.setExpandedTitleColor(ContextCompat.getColor(it, android.R.color.transparent)) }

        view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)?.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar)

        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(view?.findViewById<Toolbar>(R.id.anim_toolbar))
            requireView().findViewById<Toolbar>(R.id.anim_toolbar).setTitleTextAppearance(context, R.style.CollapsedAppBar)
            it.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }

        val configBuilder = ToolbarConfig.Builder()
        configBuilder.setToolbarId(R.id.toolbar)
        configBuilder.setNavigationListener(object : ToolbarConfig.NavigationListener {
            override fun onNavigationClick() {
                // The up arrow clears the view model's product before going back.
                viewModel.clearProduct()

                activity?.onBackPressed()
            }
        })
        return configBuilder.build()
    }

    /**
     * Stores the title and adds an offset listener that writes the title into the toolbar once the
     * app bar has collapsed far enough, and hides or shows the tab bar as the app bar moves.
     */
    private fun setupAppBarTitle(sbTitle: String) {
        collapsedTitle = sbTitle

        view?.findViewById<AppBarLayout>(R.id.appbar)
                ?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    private var isShow = false
                    private var scrollRange = -1
                    private var previousOffset = 1

                    // verticalOffset runs from 0 when fully expanded down to minus the total
                    // scroll range. Example with scrollRange 400: offset -150 gives progress 250,
                    // which is below 300, so the title is set; offset -50 gives 350, above 300, so
                    // a shown title is blanked.
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        // The scroll range is read once, on the first callback, and then kept.
                        if (scrollRange == -1) {
                            scrollRange = appBarLayout.totalScrollRange
                        }
                        // previousOffset starts at 1, which no real offset can be, so the first
                        // callback always gets through; later repeats of the same offset are
                        // ignored.
                        if (previousOffset == verticalOffset) {
                            return
                        }
                        val toolbar = appBarLayout.findViewById<View>(R.id.anim_toolbar) as Toolbar?
                        toolbar?.let { toolbarInstance ->
                            val currentProgress = scrollRange + verticalOffset
                            // when collapsed by more than 25% start placing title
                            if (currentProgress < 0.75f * scrollRange) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    toolbarInstance.title = Html.fromHtml(sbTitle, Html.FROM_HTML_MODE_LEGACY)
                                } else {
                                    toolbarInstance.title = Html.fromHtml(sbTitle)
                                }
                                // The typeface is applied again each time the title text is set.
                                applyToolbarTypeface(toolbarInstance)
                                isShow = true
                            } else if (isShow && currentProgress > 0.75f * scrollRange) {
                                toolbarInstance.title = " "
                                isShow = false
                            }
                            mainNavigator()?.let {
                                // hide the tab bar while the app bar collapses
                                if (previousOffset > verticalOffset) {
                                    it.hideTabBar()
                                } else if (previousOffset < verticalOffset) {
                                    // show the tab bar while the app bar expands
                                    it.showTabBar()
                                }
                            }
                            previousOffset = verticalOffset
                        }
                    }
                })

        // When the appbarLayout is not collapsed you will be able to scroll.
        val params = view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)?.layoutParams as AppBarLayout.LayoutParams
        // The app bar scrolls away with the content and stops at its collapsed height.
        params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
        view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)?.layoutParams = params
    }

    /**
     * Sets a new pager adapter built from the image list; tapping an image opens the zoom gallery
     * through showPictureZoomFragment. The adapter is only set while an activity is attached.
     */
    private fun showImageSlider(images: List<String>, showDots: Boolean, show: Boolean) {
        if (!show) {
            view?.findViewById<ViewPager>(R.id.imgSlider)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.indicator)?.visibility = View.GONE
            return
        }
        view?.findViewById<ViewPager>(R.id.imgSlider)?.visibility = View.VISIBLE

        activity?.let {
            val pictureScale = ImageUrlHelper.getShopScale("myToys")
            view?.findViewById<ViewPager>(R.id.imgSlider)?.adapter = ImagePagerAdapter(images, pictureScale, resources, this@ProductDetailFragment::showPictureZoomFragment)
        }

        // Runs after the adapter is set, so the page listener is added to the pager that now shows
        // these images.
        setupDotIndicator(showDots, images)
    }

    /**
     * Passes the tapped view along, as sharedView, to the controller's media gallery together with
     * the position.
     */
    private fun showPictureZoomFragment(images: List<String>, sharedView: View, position: Int) {
        controller?.showMediaGallery(activity as AppCompatActivity?, images, sharedView, position)
    }

    /**
     * Only the first bundle is shown. For each of its products that has a price, the value from
     * measureTextWidth goes into the reduced total and the value from computePriceWidth goes into
     * the current total. Titles are mapped to articleGroupSku, and when two titles repeat, the
     * last SKU wins.
     */
    private fun showProductBundles(productBundles: List<ProductBundle>?) {
        if (productBundles.isNullOrEmpty()) {
            hideProductBundles()
            return
        }
        val topCarouselTitleTypesByName = HashMap<String, String>()
        val bundlePriceCurrent: Float
        val bundlePriceReduced: Float
        val elements = 0
        var bundlePriceCurrentTmp = 0f
        var bundlePriceReducedTmp = 0f

        for (carouselProduct in productBundles[elements].products) {
            if (carouselProduct.price != null) {
                bundlePriceReducedTmp += measureTextWidth(carouselProduct.price.current, carouselProduct.price.reduced)
                bundlePriceCurrentTmp += computePriceWidth(carouselProduct.price)
            }
            topCarouselTitleTypesByName[carouselProduct.title] = carouselProduct.articleGroupSku
        }
        bundlePriceCurrent = bundlePriceCurrentTmp
        bundlePriceReduced = bundlePriceReducedTmp
        view?.findViewById<ProductBundleContainer>(R.id.productBundle)?.let {
            it.setProducts(productBundles[elements].products, bundlePriceReduced, bundlePriceCurrent, topCarouselTitleTypesByName, this@ProductDetailFragment)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty list hides the size picker. When a size SKU equals the view model's
     * currentSku, the spinner is left as it is; for example, sizes S1 and S2 with currentSku S2
     * keep the spinner. Otherwise it is rebuilt. Sizes with a null SKU are skipped in the check.
     */
    private fun showSizes(sizes: List<ProductSize>?) {
        if (sizes.isNullOrEmpty()) {
            setupSizeSpinner(ArrayList(), false)
            return
        }
        var selected = false
        sizes.forEach { size ->
            if (size.sku == null) {
                return@forEach
            }
            if (size.sku == viewModel.currentSku) {
                selected = true
                return@forEach
            }
        }
        if (!selected) {
            setupSizeSpinner(ArrayList(sizes), true)
        }
    }

    /**
     * Handles sizesLiveData: shows the sizes, disables the basket button and asks for an
     * UNAVAILABLE status. showAvailability returns early while a visible, non-empty spinner has no
     * size chosen, so the status text only shows once a size is chosen.
     */
    private fun showSizeAvailability(sizes: List<ProductSize>) {
        setupSizeSpinner(ArrayList(sizes), true)

        setAddToBasketEnabled(false)

        val productAvailability = ProductAvailability().apply {
            setCode(ProductAvailability.AvailabilityCode.UNAVAILABLE)
        }

        showAvailability(productAvailability)
    }

    /**
     * A product whose articleGroupSku equals the current SKU is ignored. Otherwise the page
     * scrolls back to the top and the selected product is fetched; sponsored products also pass
     * their beacon links and record a sponsor click.
     */
    override fun onProductSelected(product: CarouselProduct) {
        if (productSku.equals(product.articleGroupSku)) {
            return
        }

        resetScroll()

        if (product is SponsorProduct) {
            viewModel.fetchProduct(requireContext(), product.articleGroupSku,
                    false, true, product.productUrl,
                    product.info.beacon.onAddToBasket,
                    product.info.beacon.onAddToWishlist)

            viewModel.trackSponsorClick(product)

        } else {
            viewModel.fetchProduct(requireContext(), product.articleGroupSku,
                    false, true, product.productUrl, null, null)
        }
    }

    /**
     * Sends ADD_TO_BASKET for the current product; a missing product, an empty articleGroupSku or
     * a missing controller send nothing.
     */
    fun trackAddToBasket() {
        val currentProduct = this.product ?: return
        val productSku = currentProduct.articleGroupSku
        if (productSku.isNullOrEmpty()) {
            return
        }

        controller?.let {
            viewModel.trackEvent(TrackingEvent.Type.ADD_TO_BASKET,
                    AddToBasketTrackingEvent(
                            viewModel.getAppConfig().shopUrl,
                            currentProduct,
                            it.mediaCode,
                            it.appVersion))
        }
    }

    /**
     * Fills or hides the recommendation carousel and the other-clients carousel separately, with a
     * new adapter for each one shown. requireView throws when there is no view.
     */
    private fun showRecommendations(recomendedProducts: List<CarouselProduct>?, otherClientsProducts: List<CarouselProduct>?) {
        if (recomendedProducts != null && recomendedProducts.isNotEmpty()) {
            showCarouselSection(requireView().findViewById(R.id.recommendation_title),
                requireView().findViewById(R.id.product_recommendations_pager))

            view?.findViewById<RecyclerView>(R.id.product_recommendations_pager)?.adapter = createCarouselAdapter(recomendedProducts)
            view?.findViewById<LinearLayout>(R.id.recyclerViewHolder)?.requestFocus()
        } else {
            hideCarouselSection(requireView().findViewById(R.id.recommendation_title),
                requireView().findViewById(R.id.product_recommendations_pager))
        }

        if (otherClientsProducts != null && otherClientsProducts.isNotEmpty()) {
            showCarouselSection(requireView().findViewById(R.id.other_clients_products_title),
                requireView().findViewById(R.id.other_clients_products_pager))

            view?.findViewById<RecyclerView>(R.id.other_clients_products_pager)?.adapter = createCarouselAdapter(otherClientsProducts)
            view?.findViewById<LinearLayout>(R.id.recyclerViewHolder)?.requestFocus()
        } else {
            hideCarouselSection(requireView().findViewById(R.id.other_clients_products_title),
                requireView().findViewById(R.id.other_clients_products_pager))
        }
    }

    /**
     * Moves the sponsored title and pager inside the carousel layout. A null position leaves both
     * removed from the layout. Below 1 puts them at indexes 0 and 1, 1 puts them at 2 and 3, and
     * anything higher puts them at 4 and 5. Each index must not be larger than the layout's child
     * count at that moment.
     */
    private fun positionSponsoredSection(sponsoredPosition: Int?) {
        // The pair is looked up before it is removed: a removed view is no longer found by id.
        val layout = view?.findViewById<LinearLayout>(R.id.carousselLayout)
        val title = view?.findViewById<View>(R.id.sponsored_products_title)
        val pager = view?.findViewById<View>(R.id.sponsored_products_pager)
        layout?.removeView(title)
        layout?.removeView(pager)

        sponsoredPosition?.let {
            if (it < 1) {
                layout?.addView(title, 0)
                layout?.addView(pager, 1)
            } else if (it == 1) {
                layout?.addView(title, 2)
                layout?.addView(pager, 3)
            } else {
                layout?.addView(title, 4)
                layout?.addView(pager, 5)
            }
        }
    }

    /**
     * The title is shown in upper case, and a null title sets null text. The section is made
     * visible before its adapter is set.
     */
    private fun showSponsoredProducts(sponsoredRecommendations: List<CarouselProduct>?, title: String?) {
        view?.findViewById<TextView>(R.id.sponsored_products_title)?.text = title?.uppercase()

        showCarouselSection(requireView().findViewById(R.id.sponsored_products_title),
            requireView().findViewById(R.id.sponsored_products_pager))

        view?.findViewById<RecyclerView>(R.id.sponsored_products_pager)?.adapter = createCarouselAdapter(sponsoredRecommendations)
        view?.findViewById<LinearLayout>(R.id.recyclerViewHolder)?.requestFocus()
    }

    private fun hideSponsoredSection() {
        hideCarouselSection(requireView().findViewById(R.id.sponsored_products_title),
            requireView().findViewById(R.id.sponsored_products_pager))
    }

    fun hideProductBundles() {
        view?.findViewById<ProductBundleContainer>(R.id.productBundle)?.hide()
    }

    /**
     * Each call gives the pager a new horizontal layout manager and makes it non-focusable.
     */
    private fun showCarouselSection(title: TextView, pager: RecyclerView) {
        title.visibility = View.VISIBLE
        pager.visibility = View.VISIBLE
        pager.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        pager.isFocusable = false
    }

    private fun hideCarouselSection(title: TextView, pager: RecyclerView) {
        title.visibility = View.GONE
        pager.visibility = View.GONE
    }

    /**
     * Calls trackPopVisitReminderDisabled(true) on the controller each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        controller?.trackPopVisitReminderDisabled(true)
    }

    /**
     * Sends SHOW_PDP again on each resume after the first render, as long as the product has an
     * articleGroupSku.
     */
    override fun onResume() {
        super.onResume()
        product?.let { currentProduct ->
            if (!currentProduct.articleGroupSku.isNullOrEmpty() && !isFirstLoad) {
                controller?.let {
                    viewModel.trackEvent(TrackingEvent.Type.SHOW_PDP,
                            ProductDetailTrackingEvent(
                                    viewModel.getAppConfig().shopUrl,
                                    currentProduct,
                                    it.mediaCode,
                                    it.appVersion))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading screen is hidden, so it does not outlive this fragment.
        controller?.hideLoadingScreen()
    }

    /**
     * Needs the view, so it can only run from onViewCreated onward; the helper is bound to the
     * toolbar config right after it is made.
     */
    private fun setupToolbarHelper() {
        val toolbar = setupToolbar()
        val rootView = requireView()
        toolbarHelper = ToolbarController(toolbar, rootView)
        toolbarHelper?.bind()
    }

    /**
     * Inflates the layout and reads the arguments. product is reset to an empty Product here.
     * Without arguments, productSku stays null, and onActivityCreated then starts no load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_pdp, container, false) as CoordinatorLayout
        lastClickTime = Date().time
        product = Product()

        val args = arguments ?: return layout
        productSku = args.getString("de.telrelin.mobile.presentation.view.PRODUCT_SKU_ARG")
        addToBasketBeaconLink = args.getString("de.telrelin.mobile.presentation.view.PRODUCT_ADD_TO_BASKET_BEACON_LINK")
        addToWishlistBeaconLink = args.getString("de.telrelin.mobile.presentation.view.PRODUCT_ADD_TO_WISHLIST_BEACON_LINK")
        displayMetrics = container?.resources?.displayMetrics
        return layout
    }

    /**
     * Sets the toolbar, tints and click listeners. The listeners only read viewModel when tapped,
     * which by then is after onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarHelper()

        // Adds an underline to the price info link without dropping its other paint flags.
        view.findViewById<TextView>(R.id.priceLogo)?.paintFlags =
                view.findViewById<TextView>(R.id.priceLogo)?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG) ?: 0

        view.findViewById<ImageView>(R.id.imgAddToBasket)?.setColorFilter(ResourcesCompat.getColor(resources, R.color.add_to_basket_text_color, null), PorterDuff.Mode.SRC_ATOP)
        view.findViewById<ImageView>(R.id.shareIcon)?.setColorFilter(ResourcesCompat.getColor(resources, R.color.textColor, null), PorterDuff.Mode.SRC_ATOP)
        view.findViewById<TextView>(R.id.priceLogo)?.setOnClickListener(shippingInfoClickListener())
        view.findViewById<TextView>(R.id.shareProduct)?.setOnClickListener(createShareProductListener())
        view.findViewById<RelativeLayout>(R.id.shareLayout)?.setOnClickListener(createShareTextListener())
        view.findViewById<LinearLayout>(R.id.addToGiftlistLayout)?.setOnClickListener(createGiftlistClickListener())
        view.findViewById<LinearLayout>(R.id.addToBasketButton)?.setOnClickListener(createBasketClickListener())
        view.findViewById<ImageView>(R.id.imgPartnerProgram)?.setOnClickListener(createPartnerProgramClickListener())
        // Scrolling down hides the tab bar and scrolling up shows it; a scroll with no vertical
        // change does neither.
        view.findViewById<NestedScrollView>(R.id.nsvIScroll)
                .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> // move down
                    if (scrollY > oldScrollY) {
                        mainNavigator()?.hideTabBar()
                    }
                    // move up
                    if (scrollY < oldScrollY) {
                        mainNavigator()?.showTabBar()
                    }
                })
    }

    /**
     * Opens the configured shipping and delivery info link; a null or empty URL, or a missing
     * controller, does nothing.
     */
    private fun shippingInfoClickListener(): View.OnClickListener {
        return View.OnClickListener {
            controller?.let { h ->
                viewModel.getAppConfig().shippingAndDeliveryInfoUrl.takeIf { it.isNullOrEmpty().not() }
                    ?.let { h.openExternalLink(it) }
            }
        }
    }

    /**
     * The order matters. The controller must be set before injectDependencies reads it, injection
     * must happen before viewModelFactory is used, and viewModel must exist before the first load
     * and the observers. An activity that is not a NavigationView ends this early, and viewModel
     * is then never set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val s = activity ?: return

        if (s !is NavigationView) {
            return
        }
        host = activity as NavigationView?
        controller = host?.navigationController
        mainView = activity as MainView?
        setController(mainView?.controller)
        injectDependencies()

        viewModel = ViewModelProviders.of(this, viewModelFactory)[ProductDetailViewModel::class.java]
        viewModel.setMainController(getController())

        // The first load uses the SKU and beacon links from the arguments.
        productSku?.let {
            viewModel.loadProduct(requireContext(), it, null, false,
                    addToBasketBeaconLink, addToWishlistBeaconLink)
        }
        observeViewModel(viewModel)
        // The result arrives through userInfoLiveData, which observeViewModel has just subscribed
        // to.
        viewModel.getUserInfo()

        observeBackStack("ProductDetailFragment", view?.findViewById(R.id.anim_toolbar))
    }

    /**
     * Swaps the basket button for a confirmation row, plays the scale and slide animations, and
     * schedules ShowBasketButtonRunnable to bring the button back after 500 ms. Without a context
     * nothing happens.
     */
    fun showAddedToBasketAnimation(updateBasketCount: Boolean, basketCount: Int) {
        context?.let {
            view?.findViewById<LinearLayout>(R.id.addToBasketButton)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.addToBasketConfirmed)?.visibility = View.VISIBLE

            val scale = AnimationUtils.loadAnimation(it, R.anim.scale)
            scale.setAnimationListener(EmptyAnimationListener())
            view?.findViewById<LinearLayout>(R.id.addToBasketConfirmed)?.startAnimation(scale)

            val translateUp = AnimationUtils.loadAnimation(it, R.anim.translate_up)
            view?.findViewById<LinearLayout>(R.id.addToBasketLayout)?.startAnimation(translateUp)

            // Handler() uses the looper of the calling thread. The runnable keeps a reference to
            // this fragment until it runs, and does nothing if the view is gone by then.
            Handler().postDelayed(ShowBasketButtonRunnable(it, this), 500L)

            mainNavigator()?.showTabBar()
        }
    }

    /**
     * Scrolls to the top, clears the size selection and loads the variant; productSku changes only
     * after the load call.
     */
    fun loadProductVariant(sku: String) {
        resetScroll()
        viewModel.setSizeSelected(false)
        viewModel.loadProduct(requireContext(), sku, null, false,
                addToBasketBeaconLink, addToWishlistBeaconLink)
        productSku = sku
    }

    /**
     * The order of the helper calls matters. showSizes builds sizeAdapter before showAvailability
     * checks for a missing size selection. showBrand returns the title that showTitle, showAwards
     * and showQuestions use. showProduct comes last, so listeners see the new product only after
     * everything else is drawn.
     */
    private fun renderProduct(product: Product) {
        showImages(product)
        showVideos(product.mediaFiles)
        showFlags(product)
        showRating(product)
        showAuthors(product)
        updateAddToBasketButton(product)
        showSizeIcon(product)
        showPrice(product.price)
        showProductColors(product.productColors)
        showRecommendations(product.recomendedProducts, product.otherClientsProducts)
        showProductBundles(product.productBundles)
        showSizes(product.sizes)
        showAvailability(product.availability)
        showPayback(product)
        showMediaButton(product)
        showPartnerProgramIcon(product)
        showDeliveryMessage(product.deliveryMessage, !product.sizes.isNullOrEmpty())
        // Passing "" means the app bar title is either the bold brand name or "".
        val appBarTitle = showBrand(product, "")
        showTitle(product, appBarTitle)
        showAwards(product, appBarTitle)
        showReviews(product)
        showQuestions(product, appBarTitle)
        showProduct(product)
    }

    /**
     * Shows a long toast with the given background color and image.
     */
    fun showSuccessToast(text: String, colorId: Int, imageId: Int) {
        ToastHelper.buildToast(activity, text,
                Toast.LENGTH_LONG,
                colorId,
                imageId)?.show()
    }

    /**
     * Every observer is tied to the view lifecycle, so emissions stop when the view is destroyed;
     * this must run after the view exists, as in onActivityCreated.
     */
    private fun observeViewModel(viewModel: ProductDetailViewModel) {
        viewModel.refreshSignalState.observe(viewLifecycleOwner, Observer { hideLoading() })
        viewModel.productLiveData.observe(viewLifecycleOwner, Observer { product -> renderProduct(product) })
        viewModel.productUrlLiveData.observe(viewLifecycleOwner, Observer { state ->
            openFallbackUrl(state.finalFallback, state.shouldNotOverrideUrlLoading, state.selectingSize)
        })
        viewModel.selectSizeLiveData.observe(viewLifecycleOwner, Observer { state ->
            state?.let { addToBasket(it.sku, it.addToBasketBeaconLink, it.addToWishlistBeaconLink) }
        })
        viewModel.ratingsLiveData.observe(viewLifecycleOwner, Observer { state -> state?.let { showProductInfo(it.title, it.sku) } })
        viewModel.toastLiveData.observe(viewLifecycleOwner, Observer { state -> showToast(state.messageId, state.colorId, state.imageId) })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { state -> showError(state.text, state.isError) })
        viewModel.sizesLiveData.observe(viewLifecycleOwner, Observer { sizes -> showSizeAvailability(sizes) })
        viewModel.secondaryMessageLiveData.observe(viewLifecycleOwner, Observer { message ->
            showAddedToBasketAnimation(message.isAdded, message.numberOfItems)
            trackAddToBasket()
        })
        // A count of -1 updates the bundle basket without a count and tracks once. A count of 0
        // hides the bundles. Any other count tracks once per item and then updates the count; for
        // example, 3 sends three ADD_TO_BASKET events.
        viewModel.primaryMessageLiveData.observe(viewLifecycleOwner, Observer { message ->
            when (message.numberOfItems) {
                -1 -> {
                    updateBasketCount(false, -1)
                    trackAddToBasket()
                }
                0 -> hideProductBundles()
                else -> {
                    for (i in 0 until message.numberOfItems) {
                        trackAddToBasket()
                    }
                    updateBasketCount(true, message.numberOfItems)
                }
            }
        })
        // A null user info, basket or count gives 0.
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer { userInfo ->
            basketCount = userInfo?.basket?.articleCount ?: 0
        })
        // A non-empty list is shown first and then moved to its place; an empty list hides the
        // sponsored section.
        viewModel.recommendationsLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response.recommendations.isNotEmpty()) {
                showSponsoredProducts(response.recommendations, response.title)
                positionSponsoredSection(response.position)
            } else {
                hideSponsoredSection()
            }
        })
        // Shows a success toast with the list title, then tracks the wishlist add.
        viewModel.wishlistItemLiveData.observe(viewLifecycleOwner, Observer {
            val message = getString(R.string.add_to_giftlist_success_message, it.title)
            showSuccessToast(message, R.color.toast_success_bg, R.drawable.ic_checkmark)
            trackAddProductToWishlist()
        })
        viewModel.basketSignalLiveData.observe(viewLifecycleOwner, Observer {
            trackAddToWishlist()
            refreshUserInfo()
        })
        // Wishlist updates create or refresh the gift list picker.
        viewModel.wishlistsLiveData.observe(viewLifecycleOwner, WishListObserver(viewModel))
        viewModel.productToWishlistLiveData.observe(viewLifecycleOwner, Observer { productToWishlistItem -> handleWishlistItem(
            productToWishlistItem
        ) })
        // Only a true value reloads the product; false is ignored.
        viewModel.getCookieBannerVisible().observe(viewLifecycleOwner, Observer { visible ->
            if (visible) {
                reloadCurrentProduct()
            }
        })
    }

    /**
     * If the item's container holds the frame, the frame is shown. An empty articleGroupSku then
     * returns from this whole method, so no animation or removal follows. Otherwise the white
     * overlay is sized to the frame, tinted and added. An item with isAddedFromPdp true animates,
     * and any other item has its overlay removed.
     */
    private fun handleWishlistItem(productToWishlistItem: ProductToWishlistItem) {
        productToWishlistItem.container?.findViewById<FrameLayout>(R.id.container)?.let { frameToFill ->
            frameToFill.visibility = View.VISIBLE
            if (productToWishlistItem.carouselProduct.articleGroupSku.isNullOrEmpty()) {
                return
            }

            productToWishlistItem.whiteLayer?.let { whiteLayer ->
                whiteLayer.layoutParams = RelativeLayout.LayoutParams(frameToFill.width, frameToFill.height)
                whiteLayer.setBackgroundColor(ContextCompat.getColor(frameToFill.context, R.color.white_79))
            }
            frameToFill.addView(productToWishlistItem.whiteLayer)
        }

        if (productToWishlistItem.isAddedFromPdp) {
            animateWishlistAdd(
                    productToWishlistItem.container,
                    productToWishlistItem.whiteLayer,
                    productToWishlistItem.carouselProduct,
                    productToWishlistItem.productsCarouselAdapter,
                    productToWishlistItem.position)
        } else {
            removeWishlistItem(productToWishlistItem)
        }
    }

    /**
     * With no container, or no frame in it, nothing is removed.
     */
    private fun removeWishlistItem(productToWishlistItem: ProductToWishlistItem) {
        productToWishlistItem.container?.findViewById<FrameLayout>(R.id.container)?.removeView(productToWishlistItem.whiteLayer)
    }

    /**
     * Plays the wishlist icon animation inside the given container; AddToWishlistAnimationListener
     * removes the overlay and updates the row when it ends. A null container, or one without the
     * icon, does nothing.
     */
    private fun animateWishlistAdd(container: View?,
                                   whiteLayer: View?,
                                   carouselProduct: CarouselProduct,
                                   adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
                                   position: Int) {
        if (container != null) {
            container.findViewById<AppCompatImageView>(R.id.logoAddToWishList)?.run {
                visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(context, R.anim.add_to_wishlist)
                anim.interpolator = AccelerateDecelerateInterpolator()
                // fillAfter keeps the end frame visible until the listener clears the animation.
                anim.fillAfter = true
                anim.setAnimationListener(AddToWishlistAnimationListener(this, container,
                        whiteLayer,
                        carouselProduct, adapter, position))
                animation = anim
            }
        }
    }

    /**
     * A carousel item wants to go to a wishlist. It stores the item with a new white overlay and
     * isAddedFromPdp true, then shows the picker under its own tag; if there is no picker yet,
     * nothing is shown.
     */
    override fun onProductItemBound(carouselProduct: CarouselProduct, container: View, position: Int,
                                    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        productToWishlistItem = ProductToWishlistItem(
                carouselProduct = carouselProduct,
                whiteLayer = View(context),
                container = container,
                position = position,
                productsCarouselAdapter = adapter,
                isAddedFromPdp = true)

        activity?.supportFragmentManager?.let {
            giftlistPicker?.show(it, "pdp_giftlist_picker")
        }
    }

    fun refreshUserInfo() {
        controller?.updateUserInfo()
    }

    fun showToast(messageId: Int, colorId: Int, imageId: Int) {
        ToastHelper.makeToastWithIcon(activity, messageId,
                Toast.LENGTH_LONG,
                colorId,
                imageId)?.show()
    }

    /**
     * Forwards the product to trackSponsorLoad.
     */
    override fun onProductAddedToBasket(product: CarouselProduct) {
        viewModel.trackSponsorLoad(product)
    }

    /**
     * Forwards the product to trackSponsorView.
     */
    override fun onProductRemoved(product: CarouselProduct) {
        viewModel.trackSponsorView(product)
    }

    /**
     * Called from the bundle container with the title to SKU map, which is passed to
     * addProductToBasket while a context exists.
     */
    override fun setTrackingParams(titleSkus: Map<String, String>) {
        context?.let { viewModel.addProductToBasket(it, titleSkus) }
    }

    override fun onMediaFileClicked(mediaFile: MediaFile) {
        getController()?.onMediaFileClicked(mediaFile)
    }

    override fun onMediaFilesCleared() {
        activity?.onBackPressed()
    }

    override fun showMediaFiles(mediaFiles: List<MediaFile>) {
    }

    override fun openAwardDataSheet(dataSheetUrl: String, dataMimeType: String) {
        getController()?.openAwardDataSheet(dataSheetUrl, dataMimeType)
    }

    override fun openAwardVisualDetail(visualUri: String) {
        getController()?.openAwardVisualDetail(visualUri)
    }

    override fun setItemVisible(updateBasketCount: Boolean, basketCount: Int) {

    }

    /**
     * Used by showProductBundles to add up the current price total for the bundle.
     */
    override fun computePriceWidth(productPrice: ProductPrice): Float {
        return viewModel.getDiscountAmount(productPrice)
    }

    /**
     * Used by showProductBundles to add up the reduced price total from the two price strings.
     */
    override fun measureTextWidth(current: String?, reduced: String?): Float {
        return viewModel.parsePrice(current, reduced)
    }

    /**
     * Returns the same fixed string on every call.
     */
    override fun getSubtitle(): String {
        return "ProductDetailErrorFragment"
    }

    /**
     * Expands the app bar, scrolls both the app bar and the content to the top, and shows the
     * loading screen, which only goes away when hideLoading or onDestroy runs.
     */
    private fun resetScroll() {
        view?.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true)
        view?.findViewById<AppBarLayout>(R.id.appbar)?.scrollTo(0, 0)
        view?.findViewById<NestedScrollView>(R.id.nsvIScroll)?.scrollTo(0, 0)

        controller?.showLoadingScreen()
    }

    /**
     * Builds a carousel adapter that sends callbacks to this fragment and fills it with a paged
     * copy of the list; a null list submits null.
     */
    private fun createCarouselAdapter(carousel: List<CarouselProduct>?): ProductCarouselAdapter {
        val adapter = ProductCarouselAdapter(
                ProductListType.CAROUSEL,
                requireContext(),
                resources.displayMetrics,
                true,
                false,
                true,
                extraListener = this)
        adapter.submitList(carousel?.asPagedList())
        return adapter
    }

    /**
     * An error disables the basket button and uses the error color; a non-error enables it and
     * uses the warning color.
     */
    fun showError(text: String, isError: Boolean) {
        setAddToBasketEnabled(isError.not())

        val color = if (isError) R.color.toast_error_bg else R.color.toast_warning_bg
        ToastHelper.buildToast(activity, text, Toast.LENGTH_LONG, color, -1)?.show()
    }

    /**
     * Shows the loading screen and reloads the current SKU, passing true as the fourth argument,
     * which the first load passes as false.
     */
    override fun onDismiss() {
        controller?.showLoadingScreen()

        productSku?.let { viewModel.loadProduct(requireContext(), it, null,
                true, addToBasketBeaconLink, addToWishlistBeaconLink) }
    }

    /**
     * True only when all three hold: no size is chosen, the size adapter exists and is not empty,
     * and the spinner is visible. A null adapter makes the second check false.
     */
    private fun hasSizeSelectionMissing(): Boolean {
        return !viewModel.sizeSelectedState && sizeAdapter?.isEmpty == false &&
                view?.findViewById<Spinner>(R.id.spSizeSelection)?.visibility == View.VISIBLE
    }

    /**
     * Returns the controller's listType, or null when there is no controller.
     */
    fun mainNavigator(): MainNavigator? {
        return controller?.listType
    }

    /**
     * Moves the selected dot from onPageScrolled, so the dot follows the page position while the
     * user drags.
     */
    private class PageChangeListener(private val dots: PageIndicator) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(position: Int) {
            // do nothing
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            dots.selectPage(position)
        }

        override fun onPageSelected(position: Int) {
            // do nothing
        }
    }

    /**
     * Listener that ignores every animation event; it is attached to the confirmation scale
     * animation.
     */
    private class EmptyAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            // do nothing
        }

        override fun onAnimationEnd(animation: Animation) {
            // do nothing
        }

        override fun onAnimationRepeat(animation: Animation) {
            // do nothing
        }
    }

    /**
     * When the wishlist icon animation ends, it hides the icon, removes the overlay from the
     * ResourceIds.animationContainer frame, marks the product as added and redraws that adapter
     * row.
     */
    class AddToWishlistAnimationListener(
        private val animatedView: AppCompatImageView,
        private val parentView: View,
        private val badgeView: View?,
        private val product: CarouselProduct,
        private val similarProductsAdapter: RecyclerView.Adapter<*>?,
        private val position: Int
    ) :
        Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            animatedView.clearAnimation()
            animatedView.visibility = View.GONE

            parentView.findViewById<FrameLayout>(ResourceIds.animationContainer)
                ?.removeView(badgeView)

            product.isAddedToWishlist = true

            // Only the row at the stored position is redrawn; with no adapter, nothing is redrawn.
            similarProductsAdapter?.notifyItemChanged(position)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    class ShowBasketButtonRunnable(
        private val ctx: Context,
        private val fragment: ProductDetailFragment
    ) : Runnable {
        /**
         * Puts the basket button back after the confirmation animation. It returns early when the
         * fragment has no view or the basket icon is missing.
         */
        override fun run() {
            fragment.view
                ?.findViewById<ImageView>(ResourceIds.basketIcon) ?: return

            fragment.view?.findViewById<ImageView>(ResourceIds.basketIcon)?.visibility =
                View.VISIBLE
            fragment.view
                ?.findViewById<CircularProgressView>(ResourceIds.basketProgress)?.animation = null
            fragment.view
                ?.findViewById<CircularProgressView>(ResourceIds.basketProgress)?.visibility = View.GONE
            fragment.view?.findViewById<LinearLayout>(ResourceIds.basketButton)?.background =
                ContextCompat.getDrawable(ctx, R.drawable.basket_button_background)
            fragment.view
                ?.findViewById<LinearLayout>(ResourceIds.basketButton)?.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the loaded wishlists and shows them in the gift list picker, creating the picker if it isn't added yet.
     */
    inner class WishListObserver(val viewModel: ProductDetailViewModel) : Observer<List<WishListItem>> {
        /**
         * Keeps the latest lists. When no added picker exists, it creates a new one whose two
         * callbacks add the pending item to a chosen list or open a dialog to create a new list;
         * both use productToWishlistItem, which the giftlist or carousel tap stored.
         */
        override fun onChanged(allWishLists: List<WishListItem>) {
            recommendations = allWishLists

            val tempGiftlistPicker = giftlistPicker
            // An existing picker that is added is reused and only refreshed; otherwise a
            // new one replaces it.
            if (tempGiftlistPicker != null && tempGiftlistPicker.isAdded) {
                tempGiftlistPicker.showWishlists(recommendations)
            } else {
                giftlistPicker = GiftListBottomSheet(
                    {
                        // Without a pending item the picker choice is ignored and the picker stays
                        // open.
                        productToWishlistItem?.let { productToWishlistItem ->
                            viewModel.addToWishlist(
                                productToWishlistItem,
                                it,
                                addToWishlistBeaconLink
                            )
                            dismissGiftlistPicker()
                        }
                    }, {
                        productToWishlistItem?.let { productToWishlistItem ->
                            DialogBuilder({
                                viewModel.createWishlistAndAdd(
                                    productToWishlistItem,
                                    it,
                                    addToWishlistBeaconLink
                                )
                                dismissGiftlistPicker()
                            }).create(requireContext()).show()
                        }
                    },
                    recommendations
                )
            }
        }
    }
}
