/*
 * A product detail screen built entirely from its arguments Bundle. newInstance packs the title,
 * description, warnings, technical details and award image list. onViewCreated unpacks them and
 * fills each section, then sets up the toolbar. Each section is shown only when its value is
 * non-empty. Otherwise its views keep whatever the layout declares. The toolbar title is read from
 * the same arguments and rendered as HTML.
 */
package de.telrelin.mobile.presentation.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.view.adapters.AwardImageAdapter

class ProductInfoFragment : BaseToolbarFragment() {
    private var productTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are checked here, so the non-null assertion on the next lines cannot fail.
        // productTitle is read before setupToolbar, which runs even without arguments and then
        // gets a null title.
        if (arguments != null) {
            val arg = arguments
            productTitle = arg?.getString("productTitle")
            setupAwards(arg!!)
            setupDescription(arg)
            setupWarnings(arg)
            setupDetails(arg)
        }
        setupToolbar()
    }

    /**
     * Makes this view's toolbar the action bar, renders the product title from HTML, and makes
     * navigation clicks go back.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)

            // From Android N on, the non-deprecated overload with legacy mode is used; older
            // versions use the deprecated one-argument form.
            toolbar.title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(productTitle, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(productTitle)
            }
            toolbar.setTitleTextAppearance(toolbar.context, R.style.CollapsedAppBar)
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            applyToolbarTypeface(requireView().findViewById(R.id.toolbar))
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * The awards container is made visible only for a non-empty list. The list is shown as a grid
     * of four images per row.
     */
    private fun setupAwards(arg: Bundle) {
        val awardsImageList = arg.getStringArrayList("awardsImageList")
        if (awardsImageList != null && awardsImageList.isNotEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.product_awards_container).run {
                visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView>(R.id.rv_award_list).run {
                adapter =
                    AwardImageAdapter(awardsImageList, context.resources.displayMetrics, resources)
                layoutManager = GridLayoutManager(context, 4)
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the text is set only for real content. The
     * description's visibility is never changed here.
     */
    private fun setupDescription(arg: Bundle) {
        val productContent = arg.getString("content")
        if (!TextUtils.isEmpty(productContent)) {
            requireView().findViewById<TextView>(R.id.description_content).run {
                text = productContent
            }
        }
    }

    /**
     * The details title and text are both made visible only when details are non-empty.
     */
    private fun setupDetails(arg: Bundle) {
        val productDetails = arg.getString("details")
        if (!TextUtils.isEmpty(productDetails)) {
            requireView().findViewById<TextView>(R.id.description_details_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_technical_details).run {
                text = productDetails
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The warnings title, attention label and text are made visible together, and only when
     * warnings are non-empty.
     */
    private fun setupWarnings(arg: Bundle) {
        val productWarnings = arg.getString("warnings")
        if (!TextUtils.isEmpty(productWarnings)) {
            requireView().findViewById<TextView>(R.id.description_warning_title).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.description_warning_attention).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_warnings).run {
                text = productWarnings
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            info: String?,
            warning: String?,
            details: String?,
            awardsImageList: List<String?>?
        ): ProductInfoFragment {
            val fragment = ProductInfoFragment()
            val args = Bundle()
            args.putString("productTitle", title)
            // Content is stored only when non-null. Warnings and details are stored even when
            // null, and getString then returns null, which the setup methods treat the same as a
            // missing key.
            if (info != null) {
                args.putString("content", info)
            }
            args.putString("warnings", warning)
            args.putString("details", details)
            // An ArrayList is always stored, empty when no list is given, so setupAwards sees an
            // empty list and skips the section.
            args.putStringArrayList(
                "awardsImageList",
                (if (awardsImageList != null) ArrayList(awardsImageList) else ArrayList())
            )
            fragment.arguments = args
            return fragment
        }
    }
}
