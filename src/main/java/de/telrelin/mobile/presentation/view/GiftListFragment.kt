/*
 * Shows one wish list as a two-column product grid and handles sharing, renaming and deleting the
 * list, plus the product-detail and add-to-basket flows. In onActivityCreated the fragment injects
 * its factory, builds the toolbar, obtains WishlistViewModel, installs the adapter and asks the
 * view model to load the list by the id and type passed in the arguments. Everything after that is
 * reactive: each emission of wishlistState updates the adapter, share button and title, and moves
 * the paged-product observer onto the newest page source. Grid item events reach this fragment
 * through ProductActionView, are forwarded to the view model, and return through further LiveData
 * observers. Instances should come from newInstance so that the arguments carry the list id and
 * type.
 */
package de.telrelin.mobile.presentation.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.DaggerViewModelComponent
import de.telrelin.mobile.common.DI.modules.SessionIdModule
import de.telrelin.mobile.common.DI.modules.DataModule
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.domain.model.product.ProductSize
import de.telrelin.mobile.domain.model.tracking.AddToBasketFromGiftlistTrackingEvent
import de.telrelin.mobile.domain.model.tracking.ClickAddToBasketFromGiftlistEvent
import de.telrelin.mobile.domain.model.tracking.GiftListTrackingEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.presentation.ProductListType
import de.telrelin.mobile.presentation.view.adapters.ProductCarouselAdapter
import de.telrelin.mobile.presentation.view.widget.DialogBuilder
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import de.telrelin.mobile.presentation.viewmodel.WishlistViewModel
import kotlinx.android.synthetic.main.fragment_gift_lists.*
import javax.inject.Inject

/**
 * Passed to the adapter as outerListener, so product taps, long clicks, removals and size requests
 * from the grid arrive in the ProductActionView overrides below.
 */
class GiftListFragment : BaseFragment(), FragmentManager.OnBackStackChangedListener, ProductActionView {

    /**
     * Filled by injectDependencies, which must run before the view model is created, or the
     * lateinit read throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: WishlistViewModel

    /**
     * Kept so the rename and delete dialog callbacks can dismiss the sheet that opened them.
     */
    private var actionSheet: EditGiftListBottomSheet? = null
    /**
     * The latest wishlistState values for the shared flag, bought-products flag and raw title,
     * reused by startBasketTransfer and the rename dialog.
     */
    private var showBoughtProducts: Boolean = false
    private var shared: Boolean = false
    private var title: String = ""
    /**
     * Reused across product-detail emissions instead of stacking a new sheet each time.
     */
    private var productDetailSheet: ProductDetailBottomSheet? = null
    private var listId = ""
    private var listType = Wishlist.Type.DEFAULT
    /**
     * The paged LiveData that is currently observed, remembered so its observer can be detached
     * when the next state arrives.
     */
    private var observedPagedProducts: LiveData<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        listId = arguments?.getString("de.telrelin.mobile.LIST_ID_EXTRA") ?: ""
        // A missing argument falls back to DEFAULT, but an unknown name makes valueOf throw
        // IllegalArgumentException.
        listType = Wishlist.Type.valueOf(arguments?.getString("de.telrelin.mobile.LIST_TYPE_EXTRA") ?: Wishlist.Type.DEFAULT.name)

        // The cast requires the root of fragment_gift_lists to be a LinearLayoutCompat, otherwise
        // a ClassCastException is thrown.
        return inflater.inflate(R.layout.fragment_gift_lists, container, false) as LinearLayoutCompat
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        injectDependencies()

        // If the activity is not a MainView, both mainView and controller stay null, and every
        // controller?. call in this class quietly does nothing.
        mainView = activity as? MainView
        controller = mainView?.controller

        // buildToolbarConfig branches on listType, so listType must already have been read in
        // onCreateView.
        setupToolbar()

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WishlistViewModel::class.java)

        val manager = GridLayoutManager(activity, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // items of view type 3 take up both columns
                val viewType = giftlist_container.adapter?.getItemViewType(position)
                // With no adapter the view type is null and the item gets one span.
                return if (viewType == 3) 2 else 1
            }
        }
        giftlist_container.layoutManager = manager
        giftlist_container.adapter = ProductCarouselAdapter(
            adapterType = ProductListType.GIFTLIST,
            context = requireContext(),
            metrics = resources.displayMetrics,
            addToWishlistEnabled = true,
            addToBasketEnabled = viewModel.getAppConfig().features.addToBasketInGridEnabled,
            showRatingStars = true,
            outerListener = this,
            wishlistType = listType
        )

        // Loading starts before the observers are attached; the results still arrive because
        // LiveData delivers its current value to an observer that subscribes later.
        viewModel.loadWishlist(listId, listType)
        viewModel.getWishlistState().observe(viewLifecycleOwner, Observer {
            (giftlist_container.adapter as ProductCarouselAdapter).wishlist = it.wishlist

            // The share button is shown only for lists that have products and are not SHARED. For
            // example, an empty list hides it, and a SHARED list with three products hides it too.
            if (it.wishlist.products.isNotEmpty() && listType != Wishlist.Type.SHARED) {
                share_wishlist_button_container.visibility = View.VISIBLE
            } else {
                share_wishlist_button_container.visibility = View.GONE
            }

            observedPagedProducts?.removeObservers(viewLifecycleOwner)
            val pagedProducts = it.pagedProducts
            // When the new state has no paged products, this field becomes null, so the next
            // emission has nothing to detach.
            observedPagedProducts = pagedProducts
            if (pagedProducts != null) {
                // The observer on the previous pagedProducts is removed before a new one is attached
                // each time wishlistState emits, tied to the view lifecycle.
                pagedProducts.observe(viewLifecycleOwner, Observer { list ->
                    if (list.isEmpty()) {
                        // For an empty page nothing is submitted, so the adapter keeps whatever
                        // list it held before while it is hidden.
                        giftlist_empty_scroll.visibility = View.VISIBLE
                        giftlist_recycleview_container.visibility = View.GONE
                    } else {
                        giftlist_empty_scroll.visibility = View.GONE
                        giftlist_recycleview_container.visibility = View.VISIBLE
                        (giftlist_container.adapter as ProductCarouselAdapter).submitList(list)
                    }
                })
            } else {
                // A null paged source shows the same empty state as an empty list.
                giftlist_empty_scroll.visibility = View.VISIBLE
                giftlist_recycleview_container.visibility = View.GONE
            }

            // setTitle also stores the raw title that is later used for sharing and for prefilling
            // the rename dialog.
            setTitle(it.wishlist.title)
            shared = it.wishlist.shared
            showBoughtProducts = it.wishlist.showBoughtProducts
        })

        // Any emission leaves the screen, for example after the confirmed delete in the toolbar
        // menu.
        viewModel.getWishlistDeleted().observe(viewLifecycleOwner, Observer {
            navigateBack()
        })

        // Besides showing the toast, onErrorMessage returns the share button from its busy look to
        // idle.
        viewModel.messageResId.observe(viewLifecycleOwner, Observer(this::onErrorMessage))

        viewModel.loading.observe(viewLifecycleOwner, Observer(this::onLoadingIndicator))
        viewModel.getTrackingEventType().observe(viewLifecycleOwner, Observer {
            // Every other tracking type emitted here is ignored.
            if (it == TrackingEvent.Type.CLICK_ADD_TO_BASKET_FROM_WISHLIST) {
                trackClickAddToBasket()
            }
        })

        viewModel.getAddedToBasketProduct().observe(viewLifecycleOwner, Observer {
            trackAddToBasket(it)
        })

        // Null emissions are skipped. A non-null triple comes from the loadProductDetails request
        // made in showSizeSelection.
        viewModel.getProductWithDetails().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showProductDetail(it)
            }
        })

        // loading is observed at two points in this method, so each loading change calls
        // onLoadingIndicator twice with the same value.
        viewModel.loading.observe(viewLifecycleOwner, Observer(this::onLoadingIndicator))

        // Sent once per onActivityCreated, and only when a controller exists.
        trackWishlistView()

        viewModel.getShareResult().observe(viewLifecycleOwner, Observer { result ->
            shareWishlist(result.wishlist, result.url)
        })

        // Pressing the button starts the share request, and its result comes back through
        // getShareResult.
        share_wishlist_button_container?.setOnClickListener {
            startBasketTransfer()
        }

        // A growing scrollY (scrolling down) hides the tab bar and a shrinking one shows it; an
        // unchanged value does neither.
        giftlist_nested_scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                controller?.hideTabBar()
            }

            if (scrollY < oldScrollY) {
                controller?.showTabBar()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun injectDependencies() {
        val activity = activity
        if (activity is MainView) {
            // Injection happens only when the activity is a MainView; otherwise viewModelFactory
            // stays uninitialised.
            DaggerViewModelComponent.builder()
                .appDependencies(activity.dependenciesInjector?.appComponent)
                .appModule(SessionIdModule())
                .networkModule(DataModule("GiftListFragment"))
                .build()
                .inject(this)
        }
    }

    private fun setupToolbar() {
        val toolbar = toolbar_with_title
        toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // The start inset is zeroed and the end inset is set to the toolbar's
        // start-with-navigation inset.
        toolbar.setContentInsetsRelative(0, toolbar.contentInsetStartWithNavigation)
        toolbar.visibility = View.VISIBLE
        applyToolbarTypeface(toolbar)
        toolbar.setTitleTextAppearance(toolbar.context, R.style.CollapsedAppBar)

        val toolbarConfig = buildToolbarConfig()
        // requireView throws when no view exists, so this call needs onCreateView to have already
        // returned.
        toolbarController = ToolbarController(toolbarConfig, requireView())
        toolbarController?.bind()
    }

    /**
     * true installs a DefaultItemAnimator only if none is set, leaving an existing animator alone;
     * false removes item animations.
     */
    override fun setEnabled(animatable: Boolean) {
        if (animatable) {
            if (giftlist_container.itemAnimator == null) {
                giftlist_container.itemAnimator = DefaultItemAnimator()
            } else {
                return
            }
        } else {
            giftlist_container.itemAnimator = null
        }
    }

    /**
     * Sends an ACTION_SEND share chooser for the product's URL and title rather than a basket
     * request. It returns early if the fragment is detached.
     */
    override fun onAddToBasket(product: CarouselProduct) {
        val activity = this.activity ?: return

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                viewModel.buildShareText(activity, product.productUrl, product.title))
        sendIntent.type = viewModel.getShareMimeType()
        startActivity(Intent.createChooser(sendIntent, getString(R.string.size_spinner_item_default_text)))
    }

    fun onNoMoreProducts() {
    }

    override fun showSizeSelection(product: CarouselProduct, sizeId: ProductSize?,
                                   positiveCallback: (CarouselProduct) -> Unit, negativeCallback: (CarouselProduct, Boolean) -> Unit) {
        // The callbacks are passed through untouched. The loaded details come back through
        // getProductWithDetails and open the detail sheet.
        viewModel.loadProductDetails(product, sizeId, positiveCallback, negativeCallback)
    }

    override fun onProductRemoved(product: CarouselProduct) {
        // Removing a product marks it as bought; actual deletion happens in onProductLongClick.
        viewModel.setProductAsBought(product)
    }

    override fun setLoading(isChecked: Boolean) {
        // The checked state is forwarded as the show-bought-products setting of the list.
        viewModel.updateShowBoughtProducts(isChecked)
    }

    override fun onNetworkChange(available: Boolean) {
        // The offline banner changes only on a real transition, and a missing banner view is
        // skipped.
        if (!available && view_offline?.visibility == View.GONE) {
            view_offline?.visibility = View.VISIBLE
        } else if (available && view_offline?.visibility == View.VISIBLE) {
            view_offline?.visibility = View.GONE
        }
    }

    private fun onErrorMessage(@StringRes messageResId: Int?) {
        // A null resource id produces no toast and no reset.
        messageResId?.let {
            val toast = ToastHelper.makeToastWithIcon(activity, messageResId,
                Toast.LENGTH_LONG, R.color.toast_error_bg, -1)
            toast?.show()
            // Restores the idle share button (normal background, icon visible, progress hidden),
            // undoing startBasketTransfer.
            context?.let { context ->
                share_wishlist_button_container?.background = ContextCompat.getDrawable(context, R.drawable.basket_button_background)
            }
            share_wishlist_button_icon?.visibility = View.VISIBLE
            wishlist_share_progress?.visibility = View.GONE
        }
    }

    private fun onLoadingIndicator(loading: Boolean) {
        if (loading) {
            controller?.showLoadingScreen()
        } else {
            controller?.hideLoadingScreen()
        }
    }

    /**
     * Puts the share button into its busy look: pale background and progress shown. INVISIBLE
     * keeps the icon's space so the button does not resize. The cached title and flags are then
     * sent with the list id.
     */
    private fun startBasketTransfer() {
        context?.let { context ->
            share_wishlist_button_container?.background = ContextCompat.getDrawable(context, R.drawable.basket_button_backround_pale)
            share_wishlist_button_icon?.visibility = View.INVISIBLE
            wishlist_share_progress?.visibility = View.VISIBLE
        }
        viewModel.shareWishlist(listId, title, shared, showBoughtProducts)
    }

    override fun openAwardDataSheet(dataSheetUrl: String, dataMimeType: String) {
        controller?.openAwardDataSheet(dataSheetUrl, dataMimeType)
    }

    override fun openAwardVisualDetail(visualUri: String) {
        controller?.openAwardVisualDetail(visualUri)
    }

    override fun onProductLongClick(carouselProduct: CarouselProduct) {
        // Deletes immediately by both SKUs, and no confirmation is shown here.
        viewModel.deleteProductFromWishlist(
            listId,
            listType,
            carouselProduct.articleGroupSku,
            carouselProduct.articleSku
        )
    }

    override fun onProductClick(product: CarouselProduct) {
        // Both trailing arguments are passed as null.
        controller?.getProductDetails(product.articleGroupSku, product.productUrl, null, null)
    }

    override fun onBackStackChanged() {
    }

    private fun showProductDetail(product: Triple<ProductSize?, CarouselProduct, Product>) {
        // A new sheet is created when none exists, or when the old one is being removed or is not
        // added; otherwise the existing sheet is rebound to the new triple.
        if (productDetailSheet == null || productDetailSheet?.isRemoving == true || productDetailSheet?.isAdded == false) {
            productDetailSheet = ProductDetailBottomSheet(
                product,
                { productTriple ->
                    val product = productTriple.second
                    val size = productTriple.first
                    // The adapter serves as the success and error listener, and the item is marked
                    // ADD_TO_BASKET_REQUESTED once the request has been started.
                    val addToBasketListener = giftlist_container.adapter as ProductCarouselAdapter
                    viewModel.addToBasket(
                            product,
                            size,
                            addToBasketListener::onAddToBasketSuccess,
                            addToBasketListener::onAddToBasketError)
                    addToBasketListener.updateItemState(product, ProductCarouselAdapter.AddToBasketState.ADD_TO_BASKET_REQUESTED)

                    productDetailSheet?.dismiss()
                },
                { imageUri ->
                    controller?.openFullScreenPictureScreen(imageUri)
                },
                { url, mimeType ->
                    controller?.openAwardDataSheet(url, mimeType)
                }
            )
        } else {
            productDetailSheet?.bindProduct(product)
        }

        activity?.let { activity ->
            activity.supportFragmentManager?.let { fragmentManager ->
                val showSuccess = giftlist_container.adapter as ProductCarouselAdapter
                // Clears any earlier request state for the item before the sheet is shown under
                // this tag.
                showSuccess.updateItemState(product.second, ProductCarouselAdapter.AddToBasketState.DEFAULT)
                productDetailSheet?.show(fragmentManager, "giftlist_product_detail")
            }
        }
    }

    private fun setTitle(title: String) {
        // The raw HTML title is stored and the parsed text is displayed. For example, "A &amp; B"
        // is displayed as "A & B" but kept as typed for renaming.
        this.title = title
        // API 24 and above use the overload with flags; older versions use the single-argument
        // form.
        toolbar_title.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY) // for 24 api and more
        } else {
            Html.fromHtml(title) // or for older api
        }
    }

    /**
     * Maps the single menu id to a listener that opens EditGiftListBottomSheet with the rename and
     * delete actions. Returning true consumes the click.
     */
    private fun buildMenuActions(): MutableList<Pair<Int, MenuItem.OnMenuItemClickListener?>> = mutableListOf(

            R.id.action_giftlist to MenuItem.OnMenuItemClickListener {
                // The dialog is prefilled with the current raw title. Confirming updates the
                // toolbar at once and then calls renameWishlist.
                val editTitleAction: () -> Unit = {
                    DialogBuilder({
                        setTitle(it)
                        actionSheet?.dismiss()
                        viewModel.renameWishlist(it)
                    }, {
                        actionSheet?.dismiss()
                    }, title).create(requireContext()).show()
                }
                // Confirming calls deleteWishlist, whose result leaves the screen through the
                // getWishlistDeleted observer.
                val deleteAction: () -> Unit = {
                    AlertDialog.Builder(context)
                            .setTitle(R.string.delete_giftlist_dialog_title)
                            .setMessage(R.string.delete_giftlist_dialog_description)
                            .setPositiveButton(R.string.edit_giftlist_delete_label) { dialog, _ ->
                                dialog.dismiss()
                                actionSheet?.dismiss()
                                viewModel.deleteWishlist(listId)
                            }
                            .setNegativeButton(R.string.create_giftlist_cancel_button) { dialog, _ ->
                                dialog.dismiss()
                                actionSheet?.dismiss()
                            }
                            .show()
                }
                actionSheet = EditGiftListBottomSheet(deleteAction, editTitleAction)
                // If this fragment has no fragment manager, the sheet is built but never shown.
                fragmentManager?.let {
                    actionSheet?.show(it, "edit_gitlist")
                }

                true
            }
    )

    private fun buildToolbarConfig(): ToolbarConfig {
        val builder = ToolbarConfig.Builder()
        builder.setToolbarId(R.id.toolbar_with_title)
        // The title starts empty; the real title is set later by setTitle once the list loads.
        builder.setTitle(R.string.empty_string)
        builder.setNavigationListener(object : ToolbarConfig.NavigationListener {
            override fun onNavigationClick() {
                navigateBack()
            }
        })

        // Only STANDARD lists get the edit menu; DEFAULT and SHARED lists show just the back
        // navigation.
        if (listType == Wishlist.Type.STANDARD) {
            builder.setMenuId(R.menu.giftlist_menu)
            builder.addMenuItems(buildMenuActions())
        }

        return builder.build()
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * The tracking helpers read the shop URL, media code and app version from the controller, so
     * nothing is tracked when the controller is null.
     */
    private fun trackAddToBasket(carouselProduct: CarouselProduct) {
        controller?.let {
            viewModel.trackEvent(TrackingEvent.Type.ADD_TO_BASKET_FROM_WISHLIST, AddToBasketFromGiftlistTrackingEvent(
                it.getAppConfig().shopUrl, carouselProduct, it.getMediaCode(), it.getAppVersion()
            ))
        }
    }

    private fun trackClickAddToBasket() {
        controller?.let {
            viewModel.trackEvent(TrackingEvent.Type.CLICK_ADD_TO_BASKET_FROM_WISHLIST, ClickAddToBasketFromGiftlistEvent(
                it.getAppConfig().shopUrl, it.getMediaCode(), it.getAppVersion()
            ))
        }
    }

    private fun trackWishlistView() {
        controller?.let {
            viewModel.trackEvent(TrackingEvent.Type.WISHLIST, GiftListTrackingEvent(
                    it.getAppConfig().shopUrl, it.getMediaCode(), it.getAppVersion()
            ))
        }
    }

    fun getShareMimeType(): String    = "text/plain"

    fun shareWishlist(wishlist: Wishlist, wishlistUrl: String) {
        // Keeps the cached flag in step with the list that was shared.
        showBoughtProducts = wishlist.showBoughtProducts

        activity?.let { ctx ->
            Handler().postDelayed({
                share_wishlist_button_icon?.visibility = View.VISIBLE
                wishlist_share_progress?.setAnimation(null)
                wishlist_share_progress?.visibility = View.GONE
                share_wishlist_button_container?.background = ContextCompat.getDrawable(ctx, R.drawable.basket_button_background)
                share_wishlist_button_container?.visibility = View.VISIBLE
            }, 500L)

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // The share text is formatted from the list title and the URL returned by the view
            // model.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_wishlist_text, wishlist.title, wishlistUrl))
            sendIntent.type = getShareMimeType()
            startActivity(Intent.createChooser(sendIntent, getString(R.string.size_spinner_item_default_text)))
        }
    }

    companion object {

        /**
         * Stores the id and the type's name under the keys read in onCreateView, so valueOf gets
         * back the same type.
         */
        @JvmStatic fun newInstance(cloudId: String, type: Wishlist.Type): GiftListFragment {
            val bundle = Bundle()

            bundle.putString("de.telrelin.mobile.LIST_ID_EXTRA", cloudId)
            bundle.putString("de.telrelin.mobile.LIST_TYPE_EXTRA", type.name)

            return GiftListFragment().apply { arguments = bundle }
        }
    }
}
