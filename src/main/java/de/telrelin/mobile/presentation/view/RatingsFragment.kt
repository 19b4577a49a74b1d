/*
 * Shows a product's reviews in a list built in code below a Toolbar. onCreate reads the title and
 * sku from the arguments and takes the controller from the ProductView host. It then injects the
 * presenter through RatingsComponent and attaches itself. The first page is requested when a view
 * is created while no adapter exists. Each page's items are accumulated in ratingItems and handed
 * to a single RatingsAdapter. The loading flag lets only one request run at a time; showRatings
 * and onLoginClicked clear it and hide the loading screen.
 */
package de.telrelin.mobile.presentation.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.RatingsComponent
import de.telrelin.mobile.data.model.product.RatingItem
import de.telrelin.mobile.data.model.product.Ratings
import de.telrelin.mobile.presentation.controller.ProductOverviewView
import de.telrelin.mobile.presentation.presenter.ConfigurablePresenter
import de.telrelin.mobile.presentation.view.adapters.RatingsAdapter
import de.telrelin.mobile.presentation.view.widget.ToastHelper

/**
 * The reviews of one product, page by page: RatingsPresenter loads a page whenever the list
 * reaches its end, and the header's button opens the write-a-review web page.
 */
class RatingsFragment : BaseToolbarFragment(), RatingsView {

    /**
     * The controller must supply an injector; otherwise inject is skipped and attachView in
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ConfigurablePresenter

    private var productTitle: String? = null
    private var productSku: String? = null
    private var controller: ProductOverviewView? = null
    private var adapter: RatingsAdapter? = null
    /**
     * Every item received so far, in arrival order; it lives as long as the fragment, so it
     * survives view recreation together with adapter.
     */
    private val ratingItems = ArrayList<RatingItem>()
    /**
     * True from loadNextPage until showRatings or onLoginClicked runs; while it is true, further
     * loadNextPage calls return at once.
     */
    private var loading = false
    private var ratingsList: RecyclerView? = null
    private var toolbar: Toolbar? = null

    companion object {

        @JvmStatic
        fun newInstance(title: String, sku: String): RatingsFragment {
            val fragment = RatingsFragment()
            val bundle = Bundle()
            bundle.putString("productTitle", title)
            bundle.putString("productSku", sku)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productTitle = arguments?.getString("productTitle")
        productSku = arguments?.getString("productSku")
        // The host must be a ProductView, as for the other product sub-screens.
        controller = (activity as ProductView).getNavigationController()
        injectDependencies()
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(resources.getColor(R.color.white))
        root.isClickable = true
        val toolbar = Toolbar(context)
        this.toolbar = toolbar
        root.addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val list = RecyclerView(context)
        ratingsList = list
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.let { setupToolbar(it) }
        // A recreated view gets the existing adapter back and reloads nothing; only the first
        // view, while adapter is still null, triggers the first load.
        ratingsList?.adapter = adapter
        if (adapter == null) {
            loadNextPage()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old RecyclerView be released while adapter is kept for
        // the next view.
        ratingsList?.adapter = null
        ratingsList = null
        toolbar = null
        super.onDestroyView()
    }

    private fun injectDependencies() {
        controller?.getDependenciesInjector()?.let {
            RatingsComponent.builder()
                .setAppComponent(it.getAppComponent())
                .build()
                .inject(this)
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.setSupportActionBar(toolbar)
        // The title may contain HTML markup; fromHtml turns it into styled text, using the
        // two-argument form from API 24 on.
        toolbar.title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(productTitle ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(productTitle ?: "")
        }
        toolbar.setTitleTextAppearance(context, R.style.CollapsedAppBar)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        applyToolbarTypeface(toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun loadNextPage() {
        // Without a sku nothing loads; a second end-of-list signal during a pending request stops
        // at the loading check.
        val sku = productSku ?: return
        if (loading) return
        loading = true
        controller?.showLoadingScreen()
        presenter.loadPage(sku)
    }

    /**
     * The header's write-a-review button: opens the review form of this product.
     */
    override fun onRefresh() {
        val sku = productSku ?: return
        // The sku is appended directly to the configured createReviewUrl.
        val createReviewUrl = presenter.appConfig.createReviewUrl + sku
        controller?.openSearchResult(activity as AppCompatActivity?, createReviewUrl, productTitle)
    }

    /**
     * Each page's ratings are appended to the ones already shown.
     */
    override fun showRatings(ratings: Ratings) {
        loading = false
        controller?.hideLoadingScreen()
        // A null page adds nothing. E.g. with pages of 10 and 5 items, ratingItems holds 15 after
        // the second call and the adapter gets a copy of all 15.
        ratingItems.addAll(ratings.ratings ?: emptyList())
        // The passed Ratings object is changed to carry the full accumulated list, not just the
        // latest page.
        ratings.ratings = ArrayList(ratingItems)
        val current = adapter
        if (current == null) {
            val newAdapter = RatingsAdapter(this, ratings)
            adapter = newAdapter
            ratingsList?.adapter = newAdapter
        } else {
            current.setRatings(ratings)
        }
    }

    /**
     * The list has reached its end: the next page is asked for.
     */
    override fun hideRatings() {
        loadNextPage()
    }

    /**
     * No further page (past the last one, or the request failed).
     */
    override fun onLoginClicked() {
        loading = false
        controller?.hideLoadingScreen()
        // A toast appears only when no page was ever shown; an end result after earlier pages
        // stays silent.
        if (adapter == null) {
            ToastHelper.makeToast(activity, R.string.ratings_error_text, Toast.LENGTH_LONG)?.show()
        }
    }

    override fun translate(text: String?): String? {
        // Delegates to presenter.formatDate; text may be null.
        return presenter.formatDate(text)
    }
}
