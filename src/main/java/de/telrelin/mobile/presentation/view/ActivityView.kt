/*
 * A filter screen for a shop category: it shows the filter attributes for a path, reloads them
 * when one is tapped, reset or a dialog closes, and finally asks the host controller to load
 * products for the chosen path. onCreateView reads the title and start path from the arguments.
 * onActivityCreated finds the host controller, builds the injector from it, attaches the presenter
 * and starts the first load. The presenter answers through showSortFilter, which stores the reset
 * path and URL parameters, builds or refreshes the adapter and updates the product count button.
 * currentPath always holds the path last requested, and every later reload and the final product
 * load use it.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.ViewComponent
import de.telrelin.mobile.common.DI.modules.DataModule
import de.telrelin.mobile.common.DI.modules.InteractorBindingsModule
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.presentation.controller.CategoryView
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter
import de.telrelin.mobile.presentation.view.adapters.FilterAttributeAdapter
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import javax.inject.Inject

class ActivityView : ConnectionAwareFragment(), CategorySortFilterView, SubtitleView {
    private var filterTitle: String? = null
    private var title: String? = null
    private var filterPath: String? = null
    private var resetPath: String? = null
    private var currentPath: String? = null
    private var filtersAsUrlParams: String? = null
    /**
     * Product count from the previous showSortFilter call; 0 means no count has been received yet.
     */
    private var totalProducts: Int = 0
    /**
     * Loaded in onCreateView and played by showProductsButton when the button first appears.
     */
    private var slideUpAnimation: Animation? = null


    /**
     * Set by injectDependencies in onActivityCreated; using it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var listFilterPresenter: CategoryFilterPresenter
    /**
     * Null when the activity does not implement FilterControllerHost; then screenController is
     * null too and every controller call is skipped.
     */
    private var host: FilterControllerHost? = null
    private var screenController: CategoryView? = null
    private var filterAdapter: FilterAttributeAdapter? = null


    /**
     * screenController must be set before injectDependencies, because the injector takes the app
     * component from it. The presenter is attached before the first load so its callbacks reach
     * this view. This is the only load that passes true as the third argument.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.host = activity as? FilterControllerHost
        this.screenController = host?.getFilterController()
        injectDependencies()
        listFilterPresenter.attachView(this)

        currentPath = filterPath
        if (filterPath != null && filterTitle != null) {
            listFilterPresenter.loadFilters(filterPath!!, filterTitle!!, true)
        }
    }

    /**
     * Makes the filter list clickable again, then replaces the loading screen with an error.
     */
    override fun onCancel() {
        filterAdapter?.enableClick()
        screenController?.let {
            it.hideLoadingScreen()
            it.showError(
                activity as? AppCompatActivity,
                "ListFiltersFragment",
                "ListFiltersFragmentError"
            )
        }

    }

    /**
     * Hides the loading screen and shows a long toast for id on the error background colour.
     */
    override fun setSelectedIndex(id: Int) {
        screenController?.hideLoadingScreen()
        ToastHelper.makeToastWithColor(
            activity,
            id,
            Toast.LENGTH_LONG, R.color.toast_error_bg
        ).show()
    }

    override fun getSubtitle(): String {
        return "ListFiltersFragmentError"
    }

    /**
     * Shows the loading screen and reloads the current path.
     */
    override fun onDismiss() {
        screenController?.showLoadingScreen()
        if (currentPath != null && filterTitle != null) {
            listFilterPresenter.loadFilters(currentPath!!, filterTitle!!, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both keys must be present, since casting a missing value to String throws; newInstance
        // always stores both.
        arguments?.let {
            filterTitle = it[FILTER_TITLE] as String
            filterPath = it[FILTER_PATH] as String
        }
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        // The slide-down animation is loaded but not kept
        AnimationUtils.loadAnimation(context, R.anim.slide_down)

        return inflater.inflate(R.layout.fragment_list_filter, container, false)
    }

    /**
     * Passed to the adapter as its click callback. Storing the new path lets a later reload or
     * product load use the filter just chosen.
     */
    private fun onFilterClicked(filterPath: String, filterParams: String?) {
        currentPath = filterPath
        screenController?.showLoadingScreen()

        if (currentPath != null && filterTitle != null) {
            listFilterPresenter.loadFilters(currentPath!!, filterTitle!!, false)
        }

    }

    /**
     * resetPath comes from the last showSortFilter call. The reset row is hidden until the next
     * setupToolbar call decides again.
     */
    private fun resetFilters() {
        listFilterPresenter.openShopFilter()
        currentPath = resetPath
        screenController?.showLoadingScreen()
        if (resetPath != null && filterTitle != null) {
            listFilterPresenter.loadFilters(resetPath!!, filterTitle!!, false)
        }
        requireView().findViewById<LinearLayout>(R.id.filter_reset_layout).apply {
            isClickable = false
            visibility = View.GONE
        }
    }

    fun onShowProductsClicked() {
        // The presenter is told first, then the controller loads products for the current path.
        listFilterPresenter.goBack()
        screenController?.let {
            it.showLoadingScreen()
            // The URL parameters are appended directly to the path. For example, "/x" plus "?f=1"
            // loads "/x?f=1". If the parameters are null, the path is loaded alone.
            if (currentPath != null) {
                it.loadCategories(
                    currentPath!! + (filtersAsUrlParams ?: ""), null, null
                )
            }
        }
    }

    /**
     * The layout manager is set here, but the adapter is attached only by the first showSortFilter
     * call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.filter_reset_layout).apply {
            setOnClickListener {
                resetFilters()
            }
        }
        view.findViewById<Button>(R.id.filter_show_products_button) .apply {
            setOnClickListener {
                onShowProductsClicked()
            }
        }

        view.findViewById<RecyclerView>(R.id.filter_container).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Sets the activity's action bar from this view's toolbar. It shows the reset row only when
     * the title contains "(". For example "Shoes (2)" shows it and "Shoes" hides it.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            applyToolbarTypeface(toolbar)
            toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            toolbar.visibility = View.VISIBLE

            // The label is needed because inside apply a bare title would be the activity's title.
            val isCrumbsActive = this@ActivityView.title?.contains("(") ?: false
            requireView().findViewById<LinearLayout>(R.id.filter_reset_layout).apply {
                isClickable = isCrumbsActive
                visibility = if (isCrumbsActive) View.VISIBLE else View.GONE
            }

            supportActionBar?.run {
                title = this@ActivityView.title
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    /**
     * Builds the injection component from the controller's app component and a DataModule for this
     * screen's id, then injects the presenter.
     */
    private fun injectDependencies() {

        val component = ViewComponent.builder()
        component
            .component(screenController?.getDependenciesInjector()?.getAppComponent())
            .module(InteractorBindingsModule())
            .viewModule(DataModule(screenId)).build().inject(this)
    }

    private fun showProductsButton() {
        val button = requireView().findViewById<Button>(R.id.filter_show_products_button)
        // Skipped when the button is already visible, so later count changes do not restart the
        // slide animation.
        if (button.visibility != View.VISIBLE) {
            button.run {
                visibility = View.VISIBLE
                startAnimation(slideUpAnimation)
            }
        }
    }

    private fun setupTotalProductButtonText(totalProducts: Int) {
        requireView().findViewById<Button>(R.id.filter_show_products_button) .apply {
            // Fills the count into the format string from resources.
            text = getString(R.string.pop_filter_total_article_count).format(totalProducts)
        }
    }

    /**
     * Presenter callback with a loaded filter set. It returns at once when the fragment has no
     * view.
     */
    override fun showSortFilter(
        title: String,
        filters: List<ShopFilterAtribute>,
        resetPath: String,
        getParams: String?,
        totalProducts: Int
    ) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.filter_container)
        if (recyclerView == null) {
            return
        } else {
            screenController?.hideLoadingScreen()
            this.title = title

            this.resetPath = resetPath
            this.filtersAsUrlParams = getParams

            setupToolbar()
            // The adapter is created once with the click callback. Later results only update its
            // filters and parameters.
            if (filterAdapter == null) {
                filterAdapter = FilterAttributeAdapter(
                    filters, filtersAsUrlParams, ::onFilterClicked
                )
                requireView().findViewById<RecyclerView>(R.id.filter_container).adapter = filterAdapter
            } else {
                filterAdapter?.updateFilters(filters, filtersAsUrlParams)
            }
            setupTotalProductButtonText(totalProducts)
            // The button appears only when a previous count existed and it changed. For example, a
            // first load of 120 leaves it hidden, a next load of 80 shows it, and a repeat of 80
            // changes nothing.
            if (this.totalProducts != 0 && this.totalProducts != totalProducts) {
                showProductsButton()
            }
            this.totalProducts = totalProducts
        }
    }


    /**
     * Toggles the no-connection view only when its visibility disagrees with the new state.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        if (!isConnected && view?.findViewById<View>(R.id.no_connection_view)?.visibility == View.GONE) {
            view?.findViewById<View>(R.id.no_connection_view)?.visibility = View.VISIBLE
        } else if (isConnected && view?.findViewById<View>(R.id.no_connection_view)?.visibility == View.VISIBLE) {
            view?.findViewById<View>(R.id.no_connection_view)?.visibility = View.GONE
        }
    }

    companion object {
        const val FILTER_TITLE = "de.telrelin.mobile.FILTER_TITLE"
        const val FILTER_PATH = "de.telrelin.mobile.FILTER_PATH"

        @JvmStatic
        fun newInstance(type: String, filterPath: String, screenId: String): ActivityView {
            val listFilterFragment = ActivityView()
            val args = Bundle()
            args.putString(FILTER_TITLE, type)
            args.putString(FILTER_PATH, filterPath)
            // This key must match the one read by screenId.
            args.putString("de.telrelin.de.telrelin.ListFilterFragment#SCREEN_ID_PARAM", screenId)
            listFilterFragment.arguments = args
            return listFilterFragment
        }
    }

    /**
     * Null when the fragment has no arguments or the key is absent; injectDependencies passes it
     * into DataModule.
     */
    val screenId: String?
        get() = arguments?.getString("de.telrelin.de.telrelin.ListFilterFragment#SCREEN_ID_PARAM")
}
