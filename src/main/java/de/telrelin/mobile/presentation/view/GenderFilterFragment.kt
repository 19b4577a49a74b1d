/*
 * Hosts a two-option gender filter screen, talking to a ListingFilterPresenter that delivers
 * filter data back through showSortFilter, onCancel or setSelectedIndex. The filter path comes
 * from the fragment arguments and is loaded once the activity exists; tapping an option highlights
 * it at once and asks the presenter for that option's URL. The `loading` flag and `currentPath`
 * are shared across the click handlers and presenter callbacks: `loading` blocks repeat taps, and
 * `currentPath` remembers the last requested path for reloading on dismiss and for building the
 * product query. The host activity supplies the CategoryView, which is needed both for injection
 * and for the loading screen.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.PageComponent
import de.telrelin.mobile.common.DI.modules.DataModule
import de.telrelin.mobile.common.DI.modules.InteractorBindingModule
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute
import de.telrelin.mobile.presentation.controller.CategoryView
import de.telrelin.mobile.presentation.presenter.ListingFilterPresenter
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import javax.inject.Inject

class GenderFilterFragment : ConnectionAwareFragment(), SortFilterView, SubtitleView {

    @Inject
    lateinit var genderFilterPresenter: ListingFilterPresenter

    /**
     * Latest options from the presenter; the click handlers search this list, so before the first
     * showSortFilter they find nothing.
     */
    private var filters: List<ShopFilterAtribute>? = null
    private var title: String? = null
    private var urlParams: String? = null
    private var resetPath: String? = null
    /**
     * Product count from the previous showSortFilter, starting at 0, used to spot a change in the
     * count.
     */
    private var lastTotalProducts: Int = 0
    private var showButtonAnimation: Animation? = null
    private var filterPath: String? = null
    /**
     * Path most recently requested from the presenter: set from the arguments, then replaced by an
     * option's URL or by resetPath.
     */
    private var currentPath: String? = null

    private var host: FilterControllerHost? = null
    private var filterController: CategoryView? = null
    private var label: String? = null

    /**
     * Set by selectBoy and selectGirl and cleared only by showSortFilter or onCancel, so taps are
     * ignored while a request is pending.
     */
    private var loading: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(filterPath: String, screenId: String): GenderFilterFragment {
            val bundle = Bundle()
            bundle.putString("de.telrelin.mobile.FILTER_PATH", filterPath)
            bundle.putString("de.telrelin.de.telrelin.GenderFilterFragment#SCREEN_ID_PARAM", screenId)
            return GenderFilterFragment().apply { this.arguments = bundle }
        }
    }
 
    override fun getSubtitle(): String? {
        return "GenderFiltersFragmentError"
    }

    /**
     * Switches the offline layout only between VISIBLE and GONE; a layout that is INVISIBLE is
     * left as it is.
     */
    override fun onNetworkChange(available: Boolean) {
        val view = view?.findViewById<View>(ResourceIds.no_internet_layout)
        if (available) {
            if (view != null && view.visibility == View.VISIBLE)
                view.visibility = View.GONE
        } else {
            if (view != null && view.visibility == View.GONE)
                view.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the loading screen and shows an error-coloured toast with the given message resource.
     */
    override fun setSelectedIndex(messageId: Int) {
        filterController?.hideLoadingScreen()
        ToastHelper.makeToastWithColor(activity, messageId, Toast.LENGTH_LONG, R.color.toast_error_bg)?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (arguments != null) {
            // Throws if the filter path argument is missing or not a String, since the cast is not
            // nullable.
            filterPath = arguments!!["de.telrelin.mobile.FILTER_PATH"] as String
            currentPath = filterPath
        }
        showButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        AnimationUtils.loadAnimation(context, R.anim.slide_down)
        return inflater.inflate(R.layout.fragment_gender_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ResourceIds.filter_show_products_button).setOnClickListener { showProducts() }
        view.findViewById<ConstraintLayout>(ResourceIds.girl_container).setOnClickListener { selectGirl() }
        view.findViewById<ConstraintLayout>(ResourceIds.boy_container).setOnClickListener { selectBoy() }
        view.findViewById<LinearLayout>(ResourceIds.reset_filter_layout).setOnClickListener { resetFilter() }
    }

    /**
     * Order matters here: filterController must be set before injectDependencies, because it
     * supplies the app component, and the presenter must be attached before the first loadFilters
     * call.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.host = activity as? FilterControllerHost
        this.filterController = this.host?.filterController
        injectDependencies()
        genderFilterPresenter.attachView(this)
        label = getString(R.string.gender_filter_label)
        // The first load passes true as the third argument; every later reload passes false.
        filterPath?.let { path ->
            genderFilterPresenter.loadFilters(path, label, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Ignores results that arrive after the fragment is detached, because the requireView calls
     * below would throw.
     */
    override fun showSortFilter(title: String, filters: List<ShopFilterAtribute>, resetPath: String, filtersAsUrlParams: String?, totalProducts: Int) {
        if (!isAdded) return
        filterController?.hideLoadingScreen()
        loading = false
        this.title = title
        this.filters = filters
        this.urlParams = filtersAsUrlParams
        this.resetPath = resetPath

        // Reinstalls the toolbar on every result, so the title and the reset option follow the
        // newest title.
        setupToolbar()

        // With one option, only its own label is filled in and the other container is made
        // INVISIBLE, which keeps its space in the layout. With two options, the label is placed by
        // checking whether the first key is male. For example, [female, male] puts the first name
        // on the girl label and the second on the boy label. Any other count leaves the labels
        // unchanged.
        when (filters.size) {
            1 -> {
                var btn: View
                if (filters[0].effectiveValueKey == getString(R.string.male_effective_value_key)) {
                    requireView().findViewById<TextView>(ResourceIds.boy_txt).apply { text = filters[0].displayName }
                    btn = requireView().findViewById<ConstraintLayout>(ResourceIds.girl_container)
                } else {
                    requireView().findViewById<TextView>(ResourceIds.girl_txt).apply {
                        text = filters[0].displayName
                    }
                    btn = requireView().findViewById<ConstraintLayout>(ResourceIds.boy_container)
                }
                btn.visibility = View.INVISIBLE
            }
            2 -> {
                requireView().findViewById<ConstraintLayout>(ResourceIds.girl_container).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ResourceIds.boy_container).visibility = View.VISIBLE
                if (filters[0].effectiveValueKey == getString(R.string.male_effective_value_key)) {
                    requireView().findViewById<TextView>(ResourceIds.boy_txt).apply { text = filters[0].displayName }
                    requireView().findViewById<TextView>(ResourceIds.girl_txt).apply { text = filters[1].displayName }
                } else {
                    requireView().findViewById<TextView>(ResourceIds.girl_txt).apply { text = filters[0].displayName }
                    requireView().findViewById<TextView>(ResourceIds.boy_txt).apply { text = filters[1].displayName }
                }
            }
        }

        // Only the first selected entry counts. Any selected key other than the male key
        // highlights the girl side; a male selection highlights the boy side; no selection dims
        // both.
        val selected = filters.firstOrNull { item -> item.selected }
        if (selected != null && selected.effectiveValueKey != getString(R.string.male_effective_value_key)) {
            val genderImg = requireView().findViewById<ImageView>(ResourceIds.girl_img)
            val genderTv = requireView().findViewById<TextView>(ResourceIds.girl_txt)
            genderImg?.let { img ->
                genderTv?.let { tv ->
                    highlightOption(img, tv)
                }
            }
            val notSelectedGenderImg = requireView().findViewById<ImageView>(ResourceIds.boy_img)
            val notSelectedGenderTv = requireView().findViewById<TextView>(ResourceIds.boy_txt)
            notSelectedGenderImg?.let { img ->
                notSelectedGenderTv?.let { tv ->
                    dimOption(img, tv)
                }
            }
        } else {
            val genderImg = requireView().findViewById<ImageView>(ResourceIds.boy_img)
            val genderTv = requireView().findViewById<TextView>(ResourceIds.boy_txt)
            if (genderTv != null && genderImg != null) {
                if (selected != null) {
                    highlightOption(genderImg, genderTv)
                } else {
                    dimOption(genderImg, genderTv)
                }
            }
            val notSelectedGenderImg = requireView().findViewById<ImageView>(ResourceIds.girl_img)
            val notSelectedGenderTv = requireView().findViewById<TextView>(ResourceIds.girl_txt)
            notSelectedGenderImg?.let { img ->
                notSelectedGenderTv?.let { tv ->
                    dimOption(img, tv)
                }
            }
        }

        // The button text is the total count formatted into a string resource, so the label
        // changes with every result even when the button stays hidden.
        requireView().findViewById<Button>(ResourceIds.filter_show_products_button).text = String.format(getString(R.string.pop_filter_total_article_count), totalProducts)

        // The button is shown only when a known earlier count differs from the new one. For
        // example, 120 then 45 shows it; 0 then 120 does not, and neither does 45 then 45.
        if (lastTotalProducts != 0 && lastTotalProducts != totalProducts) {
            showFilterButton()
        }

        lastTotalProducts = totalProducts
    }

    /**
     * Reloads the last requested path rather than the original argument, so a pending option
     * choice is fetched again.
     */
    override fun onDismiss() {
        filterController?.showLoadingScreen()
        currentPath?.let { genderFilterPresenter.loadFilters(it, label, false) }
    }

    /**
     * Clears the tap guard so the user can try again, then hands an error display to the filter
     * controller.
     */
    override fun onCancel() {
        loading = false
        filterController?.hideLoadingScreen()
        filterController?.showError(activity as AppCompatActivity?, "GenderFiltersFragment", "GenderFiltersFragmentError")
    }

    private fun getScreenId(): String? {
        return arguments?.getString("de.telrelin.de.telrelin.GenderFilterFragment#SCREEN_ID_PARAM")
    }

    /**
     * Builds a PageComponent from the controller's app component and a DataModule keyed by the
     * screen id, then injects genderFilterPresenter. If the controller is null, a null app
     * component is passed to the builder.
     */
    private fun injectDependencies() {
        PageComponent.builder()
                .appComponent(filterController?.dependenciesInjector?.appComponent)
                .appModule(InteractorBindingModule())
                .configModule(DataModule(getScreenId()))
                .build().inject(this)
    }

    /**
     * The highlight changes before the request is sent, so the UI shows the choice even while the
     * loading screen is up. This match ignores case, whereas showSortFilter compares keys exactly.
     * If no male option exists, the method returns with `loading` still true.
     */
    private fun selectBoy() {
        if (loading) return
        loading = true
        val male = filters?.firstOrNull { s -> getString(R.string.male_effective_value_key).equals(s.effectiveValueKey, ignoreCase = true) } ?: return
        val genderImg = requireView().findViewById<ImageView>(ResourceIds.boy_img)
        val genderTv = requireView().findViewById<TextView>(ResourceIds.boy_txt)
        genderImg?.let { img ->
            genderTv?.let { tv ->
                highlightOption(img, tv)
            }
        }
        val notSelectedGenderImg = requireView().findViewById<ImageView>(ResourceIds.girl_img)
        val notSelectedGenderTv = requireView().findViewById<TextView>(ResourceIds.girl_txt)
        notSelectedGenderImg?.let { img ->
            notSelectedGenderTv?.let { tv ->
                dimOption(img, tv)
            }
        }
        // Stored before the request so onDismiss and showProducts use this option's URL.
        currentPath = male.url
        filterController?.showLoadingScreen()
        genderFilterPresenter.loadFilters(male.url, label, false)
    }

    /**
     * Mirror of selectBoy for the female key, with the highlight and dimming swapped.
     */
    private fun selectGirl() {
        if (loading) return
        loading = true
        val female = filters?.firstOrNull { s -> getString(R.string.female_effective_value_key).equals(s.effectiveValueKey, ignoreCase = true) } ?: return
        val genderImg = requireView().findViewById<ImageView>(ResourceIds.girl_img)
        val genderTv = requireView().findViewById<TextView>(ResourceIds.girl_txt)
        genderImg?.let { img ->
            genderTv?.let { tv ->
                highlightOption(img, tv)
            }
        }
        val notSelectedGenderImg = requireView().findViewById<ImageView>(ResourceIds.boy_img)
        val notSelectedGenderTv = requireView().findViewById<TextView>(ResourceIds.boy_txt)
        notSelectedGenderImg?.let { img ->
            notSelectedGenderTv?.let { tv ->
                dimOption(img, tv)
            }
        }
        currentPath = female.url
        filterController?.showLoadingScreen()
        genderFilterPresenter.loadFilters(female.url, label, false)
    }

    /**
     * Not guarded by `loading`. It sends resetPath, hides the reset option and dims both options
     * without waiting for the result. If resetPath is null, currentPath becomes null and nothing
     * is loaded.
     */
    private fun resetFilter() {
        genderFilterPresenter.openShopFilter()
        currentPath = resetPath
        filterController?.showLoadingScreen()
        resetPath?.let { genderFilterPresenter.loadFilters(it, label, false) }
        requireView().findViewById<LinearLayout>(ResourceIds.reset_filter_layout)?.let {
            it.isClickable = false
            it.visibility = View.GONE
        }
        val genderImg = requireView().findViewById<ImageView>(ResourceIds.boy_img)
        val genderTv = requireView().findViewById<TextView>(ResourceIds.boy_txt)
        genderImg?.let { img ->
            genderTv?.let { tv ->
                dimOption(img, tv)
            }
        }
        val notSelectedGenderImg = requireView().findViewById<ImageView>(ResourceIds.girl_img)
        val notSelectedGenderTv = requireView().findViewById<TextView>(ResourceIds.girl_txt)
        notSelectedGenderImg?.let { img ->
            notSelectedGenderTv?.let { tv ->
                dimOption(img, tv)
            }
        }
    }

    /**
     * Calls goBack on the presenter first, whether or not the category load below can run.
     */
    private fun showProducts() {
        genderFilterPresenter.goBack()
        filterController?.let { control ->
            // The path and the URL params are joined directly, with no separator. If either one is
            // null, no categories are loaded and the loading screen is not shown.
            currentPath?.let { path -> urlParams?.let { params ->
                control.showLoadingScreen()
                control.loadCategories("$path$params", null, null)
            } }
        }
    }

    /**
     * Tints the icon and label orange to mark the chosen option.
     */
    private fun highlightOption(genderImg: ImageView, genderTv: TextView) {
        genderImg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.orange))
        genderTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
    }

    /**
     * Removes the icon tint and sets the label to blue, which is the default look of an unchosen
     * option.
     */
    private fun dimOption(genderImg: ImageView, genderTv: TextView) {
        genderImg.clearColorFilter()
        genderTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
    }

    /**
     * Does nothing unless the host is an AppCompatActivity, in which case the reset option keeps
     * its earlier state.
     */
    private fun setupToolbar() {
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolbar)
            activity.setSupportActionBar(toolbar)
            applyToolbarTypeface(toolbar)
            toolbar.apply { setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.blue)) }
            // Back navigation goes to the activity's back handling, not to the presenter.
            toolbar.setNavigationOnClickListener {
                this@GenderFilterFragment.activity?.onBackPressed()
            }
            toolbar.visibility = View.VISIBLE
            // The reset option is only offered when the title contains "("
            val shouldBeVisible = title?.contains("(") == true
            requireView().findViewById<LinearLayout>(ResourceIds.reset_filter_layout)?.let {
                it.isClickable = shouldBeVisible
                it.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
            }
            activity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                // Uses the fragment's title field; inside this apply block, `title` alone would
                // refer to the action bar's title.
                title = this@GenderFilterFragment.title
                setDisplayShowTitleEnabled(true)
            }
        }
    }

    /**
     * Animates only the change from hidden to visible, so repeated count changes do not restart
     * the slide-up.
     */
    private fun showFilterButton() {
        val showProductsView = requireView().findViewById<Button>(ResourceIds.filter_show_products_button)
        showProductsView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
                it.startAnimation(showButtonAnimation)
            }
        }
    }
}
