/*
 * Fragment that lists the media files of one product, identified by a SKU and shown under a title,
 * both passed in its arguments. onCreate takes the navigation controller from the hosting
 * ProductView and builds the injection component. It then asks the injected presenter to load data
 * for the SKU, passing itself as the callback. Results come back through the MediaFileView
 * methods: showMediaFiles puts a MediaFileAdapter on the list, and taps are forwarded to the base
 * class controller. onViewCreated reads the title and SKU again, sets up the toolbar and gives the
 * list its layout manager.
 */
package de.telrelin.mobile.presentation.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.ProductMediaComponent
import de.telrelin.mobile.common.DI.modules.PresenterBindingModule
import de.telrelin.mobile.domain.model.product.MediaFile
import de.telrelin.mobile.presentation.controller.ProductOverviewView
import de.telrelin.mobile.presentation.presenter.FilterLoadCallback
import de.telrelin.mobile.presentation.view.adapters.MediaFileAdapter
import javax.inject.Inject

class ProductMediaFragment : BaseToolbarFragment(), MediaFileView {

    private var productTitle: String? = null
    private var productSku: String? = null
    @Inject
    lateinit var presenter: FilterLoadCallback
    /**
     * Navigation controller of the hosting activity, set in onCreate; it also supplies the list
     * type and the dependency injector.
     */
    private var productController: ProductOverviewView? = null

    companion object MediaFactory {

        @JvmStatic
        fun newInstance(title: String, articleGroupSku: String): ProductMediaFragment {
            val fragment = ProductMediaFragment()
            val bundle = Bundle()
            // These argument keys must match the strings read back in onCreate and onViewCreated.
            bundle.putString("productTitle", title)
            bundle.putString("productSku", articleGroupSku)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productController = (activity as ProductView).getNavigationController()
        setController(productController?.getListType())
        // Must run before the presenter call below, because the lateinit presenter is only
        // assigned by injection.
        injectDependencies()
        productSku = arguments?.getString("productSku")
        // Without a SKU, onCreate returns here and nothing is loaded.
        presenter.loadFilters(productSku ?: return, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_product_media_content, container, false)

        return view
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun showMediaFiles(mediaFiles: List<MediaFile>) {
        // When the fragment has no view at this point, no adapter is set and the files are not
        // shown.
        view?.findViewById<RecyclerView>(ResourceIds.mediaFilesList)?.adapter =
            MediaFileAdapter(mediaFiles, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            productTitle = it.getString("productTitle")
            // Runs after the title is assigned, because setupToolbar reads productTitle.
            setupToolbar()
            productSku = it.getString("productSku")

            // A null or empty SKU leaves the list without a layout manager.
            if (TextUtils.isEmpty(productSku)) {
                return
            }

            requireView().findViewById<RecyclerView>(ResourceIds.mediaFilesList)?.apply {
                // Tells the RecyclerView that adapter changes do not alter its own size, so it can
                // skip re-measuring.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * When the presenter reports that the files are cleared, the screen is closed by a back press.
     */
    override fun onMediaFilesCleared() {
        activity?.onBackPressed()
    }

    override fun onMediaFileClicked(mediaFile: MediaFile) {
        controller?.onMediaFileClicked(mediaFile)
    }

    fun injectDependencies() {
        productController?.getDependenciesInjector()?.let {
            ProductMediaComponent.builder()
                .dependencies(it.getAppComponent())
                .screenModule(PresenterBindingModule())
                .build()
                .inject(this)
        }
    }

    fun setupToolbar() {
        if (activity is AppCompatActivity) {
            val appCompatActivity: AppCompatActivity = this.activity as AppCompatActivity
            val toolbar: Toolbar? = view?.findViewById(ResourceIds.toolbar)
            appCompatActivity.setSupportActionBar(toolbar)
            if (toolbar != null) {
                // FROM_HTML_MODE_LEGACY is only available from API 24 (N); older versions use the
                // one-argument form.
                val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        productTitle, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(productTitle)
                }
                toolbar.title = html
                toolbar.setTitleTextAppearance(context, R.style.CollapsedAppBar)
                // The navigation icon behaves like the system back button.
                toolbar.setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
                applyToolbarTypeface(toolbar)
            }
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
