/*
 * Lists the categories under a filter path passed in the arguments. Each row is clickable and
 * reloads the list for that row's path. onCreateView reads the path, onViewCreated wires the
 * toolbar and the show-products button, and onActivityCreated finds the host, injects the
 * presenter, attaches the view and starts the first load. The presenter calls back into
 * showShopFilters with rows, a product total and URL parameters. The button then sends the current
 * path plus those parameters to the host's ProductsView. currentFilterPath tracks the latest
 * choice, and initialFilterPath is what onDismiss reloads.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.ProductCategoriesComponent
import de.telrelin.mobile.common.DI.modules.DataModule
import de.telrelin.mobile.common.DI.modules.PresenterBindings
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.presentation.controller.ProductsView
import de.telrelin.mobile.presentation.presenter.ShopFilterPresenter
import javax.inject.Inject

class ProductCategoriesFragment : ConnectionAwareFragment(), ShopFilterView, SubtitleView {




    companion object Factory {

        /**
         * String Param. частиная корня фильтра
         */
        const val FILTER_PATH_EXTRA = "de.telrelin.mobile.FILTER_PATH"


        /**
         * The same key is written in newInstance and read back by screenId().
         */
        private const val SCREEN_ID_PARAM = "de.telrelin.de.telrelin.ProductCategoriesFragment#SCREEN_ID_PARAM"


        @JvmStatic
        fun newInstance(filterPath: String, screenId: String) : ProductCategoriesFragment {
            val fragment = ProductCategoriesFragment()

            val arguments = Bundle().apply {
                // Stored as a CharSequence, but onCreateView casts it back to String, which holds
                // because newInstance only receives a String.
                putCharSequence(FILTER_PATH_EXTRA, filterPath)
                putString(SCREEN_ID_PARAM, screenId)
            }

            fragment.arguments = arguments
            return fragment
        }
    }

    @Inject
    lateinit var presenter : ShopFilterPresenter
    /**
     * Set from the arguments, then overwritten on each row click, so a reload after dismiss uses
     * the latest category picked.
     */
    private var initialFilterPath: String? = null
    private var currentFilterPath: String? = null
    /**
     * Stays null until the first showShopFilters, and until then applyFilters loads nothing.
     */
    private var filtersAsUrlParams: String? = null


    /**
     * Null when the activity is not a CatalogView. productsView is then null too, so the
     * loading-screen calls are skipped and injection receives a null appComponent.
     */
    private var catalogView: CatalogView? = null
    private var productsView: ProductsView? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.catalogView = activity as? CatalogView
        this.productsView = catalogView?.catalogController
        // Injection has to come before attachView because presenter is lateinit.
        injectDependencies()
        presenter.attachView(this)
        productsView?.showLoadingScreen()
        // The initial load happens only if arguments carried a path.
        initialFilterPath?.let {
            presenter.loadCategory(it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_product_categories, container, false)

        arguments?.let {
            // When arguments exist they must hold this key; a missing entry is null and the cast
            // to String throws.
            currentFilterPath = it.get(FILTER_PATH_EXTRA) as String
            initialFilterPath = currentFilterPath
        }


        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<Button>(ResourceIds.category_show_products_button).setOnClickListener {
            applyFilters()
        }
        setupToolbar()
    }


    /**
     * The new path is a non-empty toggleUrl if present, otherwise getUrl(); for example, toggleUrl
     * "" falls back to getUrl().
     */
    class CategoryFilterClickListener(private val atribute : ShopFilterAtribute,
                                      private val fragment : ProductCategoriesFragment,
                                      filterContainer : LinearLayout
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            atribute.toggleUrl?.let {
                if (!it.isEmpty()) {
                    fragment.currentFilterPath = it
                } else {
                    fragment.currentFilterPath = atribute.getUrl()
                }
            } ?: let {
                fragment.currentFilterPath = atribute.getUrl()
            }
            // Both paths are set so that onDismiss and a later load use the clicked category.
            fragment.initialFilterPath = fragment.currentFilterPath
            fragment.productsView?.showLoadingScreen()
            fragment.currentFilterPath?.let {
                fragment.presenter.loadCategory(it)
            }

        }
    }

    /**
     * The URL parameters are kept for applyFilters. The loading screen is hidden before the view
     * check, so it is hidden even when the view is already gone.
     */
    override fun showShopFilters(categoryfilters: List<ShopFilterAtribute>, totalProducts: Int, filtersAsUrlParams: String) {
        this.filtersAsUrlParams = filtersAsUrlParams
        productsView?.hideLoadingScreen()

        val filterContainer: LinearLayout = view?.findViewById(ResourceIds.category_filters) ?: return
        filterContainer.removeAllViews()


        //Filter out zero-only categories
        val validFilters = categoryfilters.filter({it.hitCount != 0})
            .map {

                val item = LayoutInflater.from(activity).inflate(R.layout.category_filter_item, filterContainer, false) as LinearLayout
                val name = item.findViewById<TextView>(ResourceIds.filter_name)
                name.text = if (it.hitCount != -1) {"${it.displayName} (${it.hitCount})"} else  it.displayName
                // Child rows get the spacer and textColor. The selected check runs after, so a
                // selected child ends up in active_filter_color.
                if (!it.isParent) {
                    item.findViewById<View>(ResourceIds.spacer).visibility = View.VISIBLE
                    name.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))


                }

                if (it.selected) {
                    item.findViewById<ImageView>(ResourceIds.check).visibility = View.VISIBLE
                    name.setTextColor(ContextCompat.getColor(requireContext(), R.color.active_filter_color))
                }

                item.setOnClickListener(CategoryFilterClickListener(it, this , filterContainer))

                item

            }
        // Rows are added in the order the presenter returned them, minus the zero-count ones.
        for (element in validFilters) {
            filterContainer.addView(element)
        }
        val button = view!!.findViewById<Button>(ResourceIds.category_show_products_button)
        // totalProducts is formatted into the button label string.
        button.text = getString(R.string.show_category_filterd_products_btn_text).format(totalProducts)



    }

    override fun onFiltersCleared() {
        // The container lookup only serves to return early once the view is destroyed.
        val filterContainer: LinearLayout = view?.findViewById(ResourceIds.category_filters) ?: return
        productsView?.hideLoadingScreen()
        productsView?.showError(
        activity as? AppCompatActivity,
        "ProductCategoriesFragment",
        "ProductCategoriesErrorFragment")
    }

    override fun getSubtitle(): String {
        return "ProductCategoriesErrorFragment"
    }



    /**
     * A dismiss reloads initialFilterPath and shows the loading screen again.
     */
    override fun onDismiss() {
        productsView?.showLoadingScreen()
        initialFilterPath?.let {
            presenter.loadCategory(it)
        }
    }

    fun injectDependencies() {
        // Reads productsView, so it must run after onActivityCreated has set that field.
        ProductCategoriesComponent.builder()
                .setAppComponent(productsView?.getDependenciesInjector()?.appComponent)
                .setScreenModule(PresenterBindings())
                .setDataModule(DataModule(screenId()))
                .build().inject(this)
    }


    private fun applyFilters() {
        // openSortingFilter is called even when nothing can be loaded yet.
        presenter.openSortingFilter()
        if (currentFilterPath != null && filtersAsUrlParams != null) {
            // Path and parameters are joined directly; for example, "/a" and "?x=1" become
            // "/a?x=1".
            productsView?.loadProducts(currentFilterPath!! + filtersAsUrlParams!!, null, null)
        }
    }


    fun setupToolbar() {
        val appCompatActivity = activity as? AppCompatActivity
        // Without an AppCompatActivity host the toolbar is left untouched.
        if (appCompatActivity != null) {
            val toolBar = requireView().findViewById<Toolbar>(ResourceIds.catalog_tb)
            appCompatActivity.setSupportActionBar(toolBar)
            this.applyToolbarTypeface(toolBar)

            toolBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            toolBar.setNavigationOnClickListener { activity?.onBackPressed() }

            toolBar.visibility = View.VISIBLE
            val supportActionBar = appCompatActivity.supportActionBar
            supportActionBar?.apply {
                title = getString(R.string.categories)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }


    /**
     * Null when there are no arguments or no screen id; the value goes straight into DataModule.
     */
    fun screenId(): String? {
        return arguments?.getString(SCREEN_ID_PARAM)
    }


    /**
     * Offline with the message hidden shows it; online with it visible hides it; every other case,
     * including a null view, changes nothing.
     */
    override fun onNetworkChange(available: Boolean) {
        if (!available && view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility == View.GONE) {
            view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility = View.VISIBLE
        } else if (!available) {
            // offline and the message is not hidden: leave it as it is
        } else if (view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility == View.VISIBLE) {
            view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility = View.GONE
        }
    }

}
