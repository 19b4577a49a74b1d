package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.ScreenComponent
import de.telrelin.mobile.common.DI.modules.BindingModule
import de.telrelin.mobile.common.DI.modules.DataModule
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.teaser.Sorting
import de.telrelin.mobile.presentation.controller.CategoryView
import de.telrelin.mobile.presentation.model.FilterSelection
import de.telrelin.mobile.presentation.model.UrlUtils
import de.telrelin.mobile.presentation.presenter.FilterDialogPresenter
import de.telrelin.mobile.presentation.view.adapters.ShopFilterAdapter
import de.telrelin.mobile.presentation.view.adapters.SortingAdapter
import javax.inject.Inject

/**
 * Displays the filtering and sorting options for the products grid screen, incl. price
 * range, brand, product attributes, etc.
 *
 * [initialFilterPath] is the filter path the fragment was created with.
 */
class ProductFiltersFragment : ConnectionAwareFragment(), FilterListView, SubtitleView {

    @Inject
    lateinit var productFiltersPresenter: FilterDialogPresenter

    /**
     * Adapter for the sorting criteria list
     */
    private var sortingAdapter: SortingAdapter? = null

    /**
     * Adapter for the filter options
     */
    private var filterAdapter: ShopFilterAdapter? = null

    /**
     * The path of filter at time of creating
     */
    private var initialFilterPath: String? = null

    /**
     * The path of filter currently
     */
    private var currentFilterPath: String? = null

    /**
     * The URL path for resetting filters
     */
    private var resetFiltersUrl: String? = null

    /**
     * The price filter status
     */
    private var priceFilter: PriceFilter? = null

    /**
     * The last total products received from API call
     */
    private var lastTotalProducts: Int = 0

    /**
     * The selected sorting criteria
     */
    private var sortBy: String? = null

    /**
     * Apply Filter Button Sliding animation
     */
    private var slideUpAnimation: Animation? = null

    /**
     * Reference to listener
     */
    private var listener: FilterControllerHost? = null

    /**
     * Reference to Controller
     */
    private var filterController: CategoryView? = null

    /**
     * Back stack listener registered while the view exists
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * Inject dependencies, attach the presenter and reload the filters when this fragment
     * is back on top of the back stack
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null when the hosting activity is not a FilterControllerHost; every later use of
        // filterController is null-safe, so the screen then loads nothing into the controller.
        listener = activity as? FilterControllerHost
        filterController = listener?.filterController
        // Injection needs filterController for the app component, so it must run after the
        // listener lookup above and before the presenter is used.
        injectDependencies()
        productFiltersPresenter.attachView(this)
        // The listener is removed in onDestroyView, so only one is registered while the view exists.
        val backStackChangedListener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val fragmentManager = fragmentManager ?: return
                val fragments = fragmentManager.fragments
                if (fragments.size > 0) {
                    // Only the last fragment in the manager's list is checked, so filters are
                    // reloaded only when this screen is back on top.
                    val currFragment = fragments[fragments.size - 1]
                    if (currFragment is ProductFiltersFragment) {
                        // Throws if currentFilterPath is still null, which happens when the
                        // fragment was created without the filter path argument.
                        productFiltersPresenter.loadShopFilters(currentFilterPath!!, null, null, requireActivity(), true)
                    }
                }
            }
        }
        backStackListener = backStackChangedListener
        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackChangedListener)
    }

    private fun injectDependencies() {
        ScreenComponent.builder()
                .appComponent(filterController?.dependenciesInjector?.getAppComponent())
                .appModule(BindingModule())
                .configModule(DataModule(screenId))
                .build()
                .injectScreen(this)
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { mainActivity ->
            val toolbar: Toolbar = requireView().findViewById(ResourceIds.toolbar)
            mainActivity.setSupportActionBar(toolbar)
            applyToolbarTypeface(toolbar)
            toolbar.setTitleTextColor(ContextCompat.getColor(mainActivity, R.color.textColor))
            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    productFiltersPresenter.showPriceFilter()
                    activity?.onBackPressed()
                }
            })
            toolbar.visibility = View.VISIBLE
            mainActivity.supportActionBar?.let {
                it.title = getString(R.string.filter_title)
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
            }
        }
    }

    /**
     * Reset all filters to its initial state
     */
    private fun resetFilters() {
        // The reset URL comes from the last showFilterSelections call; before any response it is null and
        // no reload is started.
        currentFilterPath = resetFiltersUrl
        filterController?.showLoadingScreen()
        productFiltersPresenter.showShopFilters()
        val activity: FragmentActivity? = activity
        currentFilterPath?.let { url ->
            activity?.let {
                productFiltersPresenter.loadShopFilters(url, null, null, it, false)
            }
        }
        // Hidden right away instead of waiting for the response; showFilterSelections shows it again if the
        // new filters still have selections.
        requireView().findViewById<LinearLayout>(ResourceIds.clearFiltersButton).apply {
            isClickable = false
            visibility = View.GONE
        }
    }

    /**
     * Send the currently selected Filters and Sorting information to the server for retrieving
     * the relevant Product Grid
     */
    private fun applyFilters() {
        // The price and sorting query is appended to the current path, so currentFilterPath must
        // not already carry these parameters.
        val pickedFilters = UrlUtils.buildPriceQuery(priceFilter, sortBy)
        productFiltersPresenter.dismiss()
        filterController?.let { controller ->
            controller.showLoadingScreen()
            currentFilterPath?.let { url ->
                controller.loadCategories(url + pickedFilters, null, sortBy)
            }
        }
    }

    private fun showApplyButton() {
        val applyButton = requireView().findViewById<Button>(ResourceIds.filterShowProductsButton)
        // The visibility check keeps the slide animation from replaying each time the count or
        // sorting changes while the button is already shown.
        if (applyButton.visibility != View.VISIBLE) {
            applyButton.visibility = View.VISIBLE
            applyButton.startAnimation(slideUpAnimation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            // Read with a different key from screenId, and cast without a null check, so a missing
            // path argument with non-null arguments throws here.
            initialFilterPath = it["de.telrelin.mobile.FILTER_PATH"] as String
            currentFilterPath = initialFilterPath
        }
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        // Zero marks "no response yet"; showFilterSelections uses it to skip the count label on the first
        // load.
        lastTotalProducts = 0
        return inflater.inflate(R.layout.fragment_product_filters, container, false)
    }

    override fun onDestroyView() {
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    /**
     * Reload the filters when a new sorting is selected by the User
     *
     * @param sortBy the selected sorting criteria
     */
    override fun showMessage(sortBy: String) {
        // Kept so that applyFilters and onDismiss send the same sorting the user just picked.
        this.sortBy = sortBy
        filterController?.showLoadingScreen()
        val activity = activity
        currentFilterPath?.let { url ->
            activity?.let {
                productFiltersPresenter.loadShopFilters(url, null, sortBy, it, false)
            }
        }
        requireView().findViewById<Button>(ResourceIds.filterShowProductsButton).also {
            // Only a hidden button gets the generic label; a visible one keeps its product count
            // text.
            if (it.visibility == View.GONE) {
                it.setText(R.string.apply_filter_button)
                showApplyButton()
            }
        }
    }

    /**
     * Display "error occurred" message if no access
     */
    override fun onDone() {
        // Both lists are checked so the error is shown only while this view is still inflated.
        if (view?.findViewById<RecyclerView>(ResourceIds.sortingContainer) != null &&
                view?.findViewById<RecyclerView>(ResourceIds.filterContainer) != null) {
            filterController?.let {
                it.hideLoadingScreen()
                it.showError(activity as? AppCompatActivity,
                        "ProductFiltersFragment",
                        "ProductFilterErrorFragment")
            }
        }
    }

    /**
     * Process the response sent to Product Filters Presenter and load data into
     * Filters View Elements
     *
     * @param extendedShopFilterViews Product Filters Options
     * @param sorting     Sorting Options
     * @param totalProducts   Total number of Products as received from the response
     * @param resetFiltersUrl The URL for resetting filters
     * @param priceFilter  The price filter status
     * @param filtersPath The filters URL
     */
    override fun showFilterSelections(extendedShopFilterViews: List<FilterSelection>,
                    sorting: List<Sorting>,
                    totalProducts: Int, resetFiltersUrl: String,
                    priceFilter: PriceFilter?, filtersPath: String) {
        filterController?.hideLoadingScreen()
        this.resetFiltersUrl = resetFiltersUrl
        this.currentFilterPath = filtersPath
        this.priceFilter = priceFilter

        // A response with no selected sorting leaves the previous sortBy in place.
        sorting.firstOrNull { it.isSelected }?.let {
            sortBy = it.value
        }

        // Initialize and set the sorting criteria adapter in the horizontal recycler view
        val sortingRecyclerView: RecyclerView? = view?.findViewById(ResourceIds.sortingContainer)
        // The fields above are updated even when the view is gone, so a later apply or reset still
        // uses the latest paths.
        if (sortingRecyclerView == null) {
            return
        }

        // Initialize the adapter which handles the filter recycler view
        val filtersRecyclerView: RecyclerView? = view?.findViewById(ResourceIds.filterContainer)
        if (filtersRecyclerView == null) {
            return
        }

        sortingAdapter = SortingAdapter(sorting, this)
        sortingRecyclerView.adapter = sortingAdapter
        val selectedIndex = sorting.indexOfFirst { it.isSelected }
        if (selectedIndex >= 0) {
            sortingRecyclerView.scrollToPosition(selectedIndex)
        }

        // Declare the filter adapter which handles the filter recycler view
        currentFilterPath?.let {
            filterController?.let { controller ->
                (activity as? AppCompatActivity)?.let { activity ->
                    filterAdapter = ShopFilterAdapter(extendedShopFilterViews, it, controller, activity, screenId)
                    filtersRecyclerView.adapter = filterAdapter
                }
            }
        }

        // Show the new product count on the apply button when it changed
        lastTotalProducts.let {
            // Example: first load gives 120 and stores it without showing the button; a later load
            // giving 80 shows "80" on the button; loading 80 again changes nothing.
            if (it != 0 && it != totalProducts) {
                val applyButton = requireView().findViewById<Button>(ResourceIds.filterShowProductsButton)
                applyButton.text = String.format(getString(R.string.pop_filter_total_article_count), totalProducts)
                showApplyButton()
            }
        }
        lastTotalProducts = totalProducts

        // Check if something is selected and make the clear filters button visible
        val isAnythingSelected: Boolean = extendedShopFilterViews.any { it.getSelectedCount() > 0 }
        // Shown only if at least one filter group reports a selection, which also keeps
        // resetFilters from being triggered with nothing to reset.
        requireView().findViewById<LinearLayout>(ResourceIds.clearFiltersButton).apply {
            isClickable = isAnythingSelected
            visibility = if (isAnythingSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads on each start, so returning from the background refreshes the list; the last
        // argument is true here, as in the back stack reload, unlike loads started by the user.
        currentFilterPath?.let {
            productFiltersPresenter.loadShopFilters(it, null, null, requireActivity(), true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize Recycler View to display an horizontal list
        val sortingRecyclerView: RecyclerView = view.findViewById(ResourceIds.sortingContainer)
        sortingRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Initialize Recycler View to display a vertical list
        val filtersRecyclerView: RecyclerView = view.findViewById(ResourceIds.filterContainer)
        filtersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Set the click listener for Filters clear button
        view.findViewById<LinearLayout>(ResourceIds.clearFiltersButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                resetFilters()
            }
        })

        // Set the listener on Apply Filters Button
        view.findViewById<Button>(ResourceIds.filterShowProductsButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                applyFilters()
            }
        })
        setupToolbar()
    }

    override fun getSubtitle(): String {
        return "ProductFilterErrorFragment"
    }

    override fun onNetworkChange(available: Boolean) {
        view?.findViewById<View>(ResourceIds.noInternetContainer)?.let { noInternetContainer ->
            if (available && noInternetContainer.visibility == View.VISIBLE) {
                noInternetContainer.visibility = View.GONE
            } else if (!available && noInternetContainer.visibility == View.GONE) {
                noInternetContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun onDismiss() {
        filterController?.showLoadingScreen()
        val activity = activity
        currentFilterPath?.let { url ->
            activity?.let {
                productFiltersPresenter.loadShopFilters(url, null, sortBy, it, false)
            }
        }

    }

    /**
     * Stored under its own key by newInstance, separate from the filter path.
     */
    private val screenId: String?
        get() = arguments?.getString("de.telrelin.de.telrelin.ProductFiltersFragment#FILTER_PATH")

    companion object{
        /**
         * Create a new instance of this fragment using the provided parameters.
         *
         * @param filterPath the ID of the entity to be shown on the product grid
         * @return A new instance of fragment ProductFiltersFragment.
         */
        @JvmStatic
        fun newInstance(filterPath: String, screenId: String): ProductFiltersFragment {
            val fragmentFilterByAvailability = ProductFiltersFragment()
            val args = Bundle()
            // Stored as a CharSequence but read back with a String cast; this works because a
            // String is passed in.
            args.putCharSequence("de.telrelin.mobile.FILTER_PATH", filterPath)
            args.putString("de.telrelin.de.telrelin.ProductFiltersFragment#FILTER_PATH", screenId)
            fragmentFilterByAvailability.arguments = args
            return fragmentFilterByAvailability
        }
    }

}
