/*
 * A filter screen with a price range slider that runs searches through the presenter and shows
 * their results. The first search runs when the view is created. The presenter answers through
 * applyPriceFilter, which stores the delivered filter in priceFilter, keeps an independent copy in
 * initialPriceFilter and refreshes the toolbar, text and slider. Dragging the slider writes into
 * that copy, and releasing it disables the slider and searches again with the copy. The delete
 * action resets the range to its limits and searches again. The show-products button pops the
 * screen and reloads categories with the copy and the stored sorting.
 */
package de.telrelin.mobile.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.PriceFilterComponent
import de.telrelin.mobile.common.DI.modules.DataModule
import de.telrelin.mobile.common.DI.modules.InteractorBindings
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.presentation.controller.CategoryView
import de.telrelin.mobile.presentation.presenter.PriceFilterPresenter
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import de.telrelin.mobile.presentation.view.widget.slider.RangeSeekbar
import javax.inject.Inject

/**
 * Fragment included as part of a filter, for the results of the price search.
 *
 */
class PriceFilterFragment : ConnectionAwareFragment(), PriceFilterView, SubtitleView {
    /**
     * Read from the arguments on every access, so it is null unless the fragment was built by
     * newInstance; injectDependencies passes it to DataModule.
     */
    val screenId: String?
        get() = arguments?.getString(SCREEN_ID_PARAM)

    /**
     * Set by injectDependencies in onCreate; any use before that throws because the property is
     * lateinit.
     */
    @Inject
    lateinit var priceFilterPresenter: PriceFilterPresenter
    /**
     * The filter the presenter delivered most recently; it stays null until the first
     * applyPriceFilter call, and its limits drive the slider.
     */
    private var priceFilter: PriceFilter? = null
    /**
     * A field-by-field copy of each delivered filter. The slider listener overwrites its selected
     * values, and it is the filter sent by the slider search, closeFilter and onDismiss.
     */
    private var initialPriceFilter: PriceFilter? = null
    private var slideUpAnimation: Animation? = null
    private var slideDownAnimation: Animation? = null
    private var filterPath: String? = null
    private var title: String? = null
    /**
     * Copied from filterPath in onViewCreated and in resetFilters; every search and the category
     * reload use this value.
     */
    private var currentFilterPath: String? = null
    /**
     * The sorting from the last applyPriceFilter call, passed on to loadCategories when the filter
     * closes.
     */
    private var sortBy : String? = null
    /**
     * Null when the activity does not implement FilterControllerHost; categoryView is then null
     * too, and every call made through it is skipped.
     */
    private var host: FilterControllerHost? = null
    private var categoryView : CategoryView? = null

    /**
     * categoryView must be resolved before injection because the component takes its app
     * component, and the view is attached right after injection so the presenter exists by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = activity as? FilterControllerHost
        categoryView = host?.filterController
        injectDependencies()
        priceFilterPresenter.attachView(this)
    }

    fun injectDependencies() {
        PriceFilterComponent
            .builder()
            .setAppComponent(categoryView?.dependenciesInjector?.appComponent)
            .setScreenModule(InteractorBindings())
            .setDataModule(DataModule(screenId))
            .build()
            .inject(this)
    }

    /**
     * Both the text and the slider show the selected doubles cut down to Int; for example, 19.99
     * and 250.0 appear as 19 and 250.
     */
    fun updatePriceViews() {
        val priceFilter = priceFilter
        if (priceFilter != null) {
            val priceTextView: TextView = requireView().findViewById(ResourceIds.price_txt)

            priceTextView.text = String.format(getString(R.string.price_filter_text), priceFilter.minSelected.toInt(), priceFilter.maxSelected.toInt())
        }


        // Looked up through the nullable view, so the slider step is skipped when there is no view
        // or slider.
        val seekbar: RangeSeekbar<Int>? = view?.findViewById(ResourceIds.rangeSeekbar)

        if (priceFilter!=null && seekbar!=null){
            seekbar.setRangeLimits(priceFilter.minLimit, priceFilter.maxLimit)
            seekbar.setSelectedMinValue(priceFilter.minSelected.toInt())
            seekbar.setSelectedMaxValue(priceFilter.maxSelected.toInt())
            // A new listener bound to the current priceFilter replaces the old one on each
            // refresh.
            seekbar.setOnRangeSeekBarChangeListener(PriceRangeChangeListener(priceFilter,seekbar,this))
        }
    }

    /**
     * Does nothing unless the host is an AppCompatActivity.
     */
    fun setupToolbar() {
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            val priceToolbar: Toolbar = requireView().findViewById(ResourceIds.toolbar)
            activity.setSupportActionBar(priceToolbar)
            applyToolbarTypeface(priceToolbar)
            priceToolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            priceToolbar.setNavigationOnClickListener {
                this@PriceFilterFragment.activity?.onBackPressed()
            }
            priceToolbar.visibility = View.VISIBLE
            // True when the selection differs from the limits; for limits 0..500 and selection
            // 0..300, the delete action is shown and clickable.
            val showDelete = priceFilter?.let {
                it.minSelected != it.minLimit.toDouble() || it.maxSelected != it.maxLimit.toDouble()
            } ?: false
            val deleteTextView = requireView().findViewById<LinearLayout>(ResourceIds.delete_filter_layout)
            deleteTextView.isClickable = showDelete
            deleteTextView.visibility = if (showDelete) View.VISIBLE else View.GONE
            activity.supportActionBar?.apply {
                setTitle(this@PriceFilterFragment.title)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    /**
     * The selected values are reset to the limits before the search, so the search asks for the
     * full range; updatePriceViews then moves the slider back to the limits.
     */
    fun resetFilters() {
        currentFilterPath = filterPath
        priceFilterPresenter.openPriceFilter()
        priceFilter?.apply{
            maxSelected = maxLimit.toDouble()
            minSelected = minLimit.toDouble()
        }
        categoryView?.showLoadingScreen()
        if (currentFilterPath != null && title != null) {
            priceFilterPresenter.search(currentFilterPath!!, title!!, priceFilter, false)
        }
        val deleteTextView = requireView().findViewById<LinearLayout>(ResourceIds.delete_filter_layout)
        deleteTextView.isClickable = false
        deleteTextView.visibility = View.GONE
        updatePriceViews()
    }

    /**
     * Reloads categories with initialPriceFilter, which holds the user's latest slider values, not
     * the last filter the presenter delivered.
     */
    private fun closeFilter() {
        priceFilterPresenter.popScreen()
        categoryView?.apply{
            showLoadingScreen()
            loadCategories(currentFilterPath, initialPriceFilter,sortBy)
        }
    }

    /**
     * applyPriceFilter calls this before it replaces priceFilter, so the check compares the new
     * copy with the previous filter. If the previous selection was 0..500 and the new one is
     * 100..500, the button is shown.
     */
    fun updateShowProductsButton(totalProducts: Int) {
        val priceButton: Button = requireView().findViewById(ResourceIds.filter_show_products_button)
        priceButton.text = String.format(getString(R.string.pop_filter_total_article_count), totalProducts)
        val initialPriceFilter = initialPriceFilter
        val priceFilter = priceFilter
        if (initialPriceFilter != null && priceFilter != null
                && ((initialPriceFilter.minSelected != priceFilter.minSelected)
                || (initialPriceFilter.maxSelected != priceFilter.maxSelected))){
            showFilterButton()
        }
    }

    override fun applyPriceFilter(priceFilter: PriceFilter, sorting:String?, totalProducts: Int) {
        // Returns without changes when there is no view or slider, so a result that arrives late
        // is dropped.
        val seekbar: RangeSeekbar<Int> = view?.findViewById(ResourceIds.rangeSeekbar) ?: return
        // Re-enables the slider that applyFinalValues disabled while the search ran.
        seekbar.isEnabled = true
        categoryView?.hideLoadingScreen()
        // Copying the fields keeps slider edits to the copy from changing the delivered filter.
        initialPriceFilter = PriceFilter().apply{
            minLimit = priceFilter.minLimit
            maxLimit = priceFilter.maxLimit
            maxSelected = priceFilter.maxSelected
            minSelected = priceFilter.minSelected
        }
        if (this.priceFilter != null) {
            updateShowProductsButton(totalProducts)
        }
        this.priceFilter = priceFilter
        setupToolbar()
        updatePriceViews()
        sortBy = sorting

        // Makes the price text visible; before this it may be hidden by the layout.
        val priceTextView: TextView = requireView().findViewById(ResourceIds.price_txt)
        priceTextView.visibility = View.VISIBLE
        priceTextView.text = String.format(getString(R.string.price_filter_text), priceFilter.minSelected.toInt(), priceFilter.maxSelected.toInt())
    }

    /**
     * Animates only when the button changes from hidden to visible, so repeated calls do not
     * replay the slide.
     */
    private fun showFilterButton() {
        val priceButton: Button = requireView().findViewById(ResourceIds.filter_show_products_button)
        if (priceButton.visibility != View.VISIBLE) {
            priceButton.visibility = View.VISIBLE
            priceButton.startAnimation(slideUpAnimation)
        }
    }

    /**
     * Expects the arguments from newInstance: when the path key is missing, the cast to String
     * throws. The animations are loaded here because showFilterButton and clearPriceFilter use
     * them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            title = getString(R.string.price)
            filterPath = it[FILTER_PATH] as String
        }
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        return inflater.inflate(R.layout.fragment_price_filter, container, false)
    }

    override fun isFilterVisible(): Boolean {
        return isVisible
    }

    /**
     * Acts only while the slider view exists: it ends the loading state and asks categoryView to
     * show the error screen.
     */
    override fun onClose() {
        val seekbar = view?.findViewById<RangeSeekbar<Int>>(ResourceIds.rangeSeekbar)
        if (seekbar != null) {
            seekbar.isEnabled = true
            categoryView?.apply{
                hideLoadingScreen()
                showError(this@PriceFilterFragment.activity as? AppCompatActivity, "PriceFilterFragment", "PriceFilterFragmentErrorFragment")
            }
        }
    }

    /**
     * Re-enables the slider and hides the loading screen, then shows a long toast built from strId
     * with the error background colour.
     */
    override fun setFilterCount(strId: Int) {
        val seekbar: RangeSeekbar<Int>? = view?.findViewById(ResourceIds.rangeSeekbar)
        seekbar?.isEnabled = true
        categoryView?.hideLoadingScreen()
        val loadDataSnackbar = ToastHelper.makeToastWithColor(activity, strId, Toast.LENGTH_LONG, R.color.toast_error_bg)
        loadDataSnackbar?.show()
    }

    /**
     * Mirrors showFilterButton: it slides the button down only if the button is not already gone.
     */
    override fun clearPriceFilter() {
        val priceButton: Button = requireView().findViewById(ResourceIds.filter_show_products_button)

        if (priceButton.visibility != View.GONE) {
            priceButton.visibility = View.GONE
            priceButton.startAnimation(slideDownAnimation)
        }
    }

    fun getViewContext(): Context? {
        return context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first search runs once onCreateView has read the arguments. The last argument, true,
        // is the only difference from the other search calls.
        currentFilterPath = filterPath
        if (currentFilterPath != null && title != null) {
            priceFilterPresenter.search(currentFilterPath!!, title!!, priceFilter, true)
        }
        requireView().findViewById<LinearLayout>(ResourceIds.delete_filter_layout).setOnClickListener {
            resetFilters()
        }
        requireView().findViewById<Button>(ResourceIds.filter_show_products_button).setOnClickListener {
            closeFilter()
        }
    }

    /**
     * Same string that onClose passes to showError.
     */
    override fun getSubtitle(): String {
        return "PriceFilterFragmentErrorFragment"
    }

    /**
     * Changes the no-connection layout only when its visibility differs from the connection state.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        if (!isConnected) {
            val connectionMessage = view?.findViewById<View>(ResourceIds.no_connection_layout)
            if (connectionMessage != null && connectionMessage.visibility == View.GONE) {
                view?.findViewById<View>(ResourceIds.no_connection_layout)?.visibility = View.VISIBLE
            }
        } else {
            val connectionMessage = view?.findViewById<View>(ResourceIds.no_connection_layout)
            if (connectionMessage != null && connectionMessage.visibility == View.VISIBLE) {
                view?.findViewById<View>(ResourceIds.no_connection_layout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Searches again with the copy so the results reflect the user's latest slider values.
     */
    override fun onDismiss() {
        categoryView?.showLoadingScreen()
        if (currentFilterPath != null && title != null) {
            priceFilterPresenter.search(currentFilterPath!!, title!!, initialPriceFilter, false)
        }
    }

    /**
     * Holds the priceFilter that was current when updatePriceViews built it; the slider's limits
     * come from that filter.
     */
    private class  PriceRangeChangeListener(private val priceFilter: PriceFilter, private val seekbar: RangeSeekbar<Int>, private val fragment: PriceFilterFragment) : RangeSeekbar.OnRangeSeekBarChangeListener<Int> {
        override fun onRangeSeekBarValuesChanged(bar:RangeSeekbar<Int>, minValue: Number, maxValue: Number) {
            updatePriceText(bar, minValue.toInt(), maxValue.toInt())
        }

        override fun onRangeSeekBarFinalValuesChanged(minValue: Number, maxValue: Number) { applyFinalValues(minValue.toInt(), maxValue.toInt()) }

        /**
         * When both handles meet, nothing is updated, so the last distinct pair stays; dragging
         * from 100..120 to 100..100 still shows 100..120.
         */
        fun updatePriceText(bar: RangeSeekbar<Int>, minValue: Int, maxValue: Int) {
            if (minValue != maxValue) {
                val priceTextView: TextView = fragment.requireView().findViewById(ResourceIds.price_txt)
                priceTextView.text = String.format(fragment.getString(R.string.price_filter_text), minValue, maxValue)
                fragment.initialPriceFilter?.apply{
                    maxSelected = maxValue.toDouble()
                    minSelected = minValue.toDouble()
                }
            }
        }

        /**
         * For example, if the copy's maxSelected is 200 and the slider is released at 200..200,
         * the text shows 199..200 and the copy's minSelected becomes 199 before the search.
         */
        fun applyFinalValues(minValue: Int, maxValue: Int) {
            if (fragment.initialPriceFilter != null) {
                // Keep the lower bound below the upper one when both handles meet
                if (minValue == fragment.initialPriceFilter?.maxSelected?.toInt()) {
                    val priceTextView: TextView = fragment.requireView().findViewById(ResourceIds.price_txt)

                    priceTextView.text = String.format(fragment.getString(R.string.price_filter_text),
                            minValue - 1, maxValue)
                    fragment.initialPriceFilter?.apply{
                        maxSelected = maxValue.toDouble()
                        minSelected = (minValue -1).toDouble()
                    }
                }
            }
            // When the limits are at most one apart, for example 10..11, both handles are set back
            // to the limits; the copy keeps the values that were dragged.
            if (priceFilter.minLimit+1 >= priceFilter.maxLimit) {
                seekbar.setSelectedMinValue(priceFilter.minLimit)
                seekbar.setSelectedMaxValue(priceFilter.maxLimit)
            }
            // Stays disabled until applyPriceFilter, setFilterCount or onClose enables it again.
            seekbar.isEnabled = false
            fragment.categoryView?.showLoadingScreen()
            if (fragment.currentFilterPath != null && fragment.title != null) {
                fragment.priceFilterPresenter.search(fragment.currentFilterPath!!, fragment.title!!, fragment.initialPriceFilter, false)
            }
        }
    }

    companion object {
        private const val FILTER_PATH = "de.telrelin.mobile.FILTER_PATH"
        private const val SCREEN_ID_PARAM = "de.telrelin.de.telrelin.PriceFilterFragment#SCREEN_ID_PARAM"

        @JvmStatic
        fun newInstance(filterPath: String, screenId: String):  PriceFilterFragment {
            return  PriceFilterFragment().apply {
                arguments = Bundle().apply {
                    putString(FILTER_PATH, filterPath)
                    putString(SCREEN_ID_PARAM, screenId)
                }
            }
        }
    }
}
