/*
 * Shows a search field whose list switches between saved search history and live suggestions,
 * above a personal area that shows two horizontal product lists. onViewCreated sets up the three
 * RecyclerViews and the input listeners. onActivityCreated then injects dependencies, gets the two
 * view models, requests their data and observes the LiveData results into those adapters, so the
 * adapters must be in place before any observer fires. Typing decides which lists are visible and
 * sends delayed suggestion queries. Submitting a term, or picking a product, saves it and opens a
 * URL through the navigator. The popListEmpty/pdpListEmpty flags decide header visibility, and
 * listHeight caches the last height applied to the search list.
 */
package de.telrelin.mobile.presentation.view

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.SearchPersonalAreaComponent
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview
import de.telrelin.mobile.presentation.presenter.CarouselViewModel
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.presenter.SearchPresenter
import de.telrelin.mobile.presentation.view.adapters.NewSearchAdapter
import de.telrelin.mobile.presentation.view.adapters.CarouselImageAdapter
import de.telrelin.mobile.presentation.view.adapters.ProductsOverviewAdapter
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject

class SearchPersonalAreaFragment : BaseToolbarFragment(), SearchView, ProductSelectionView {

    companion object Factory {

        @JvmStatic
        fun newInstance(): SearchPersonalAreaFragment = SearchPersonalAreaFragment()

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var searchViewModel: SearchPresenter
    lateinit var personalAreaViewModel: CarouselViewModel

    /**
     * Starts from the inherited controller and is replaced in onActivityCreated by the hosting
     * activity's controller.
     */
    private var connectionController: MainNavigator? = controller


    /**
     * Collapses bursts of keystrokes so a suggestion query runs only after 500 ms without further
     * input.
     */
    private val debouncer = Debounce(500)

    @Inject
    lateinit var logger: Logger


    /**
     * Both flags start true, so the personal area header stays hidden until one observer delivers
     * a non-empty list.
     */
    private var popListEmpty = true
    private var pdpListEmpty = true

    /**
     * Last height forced onto the search list by the layout listener; 0 means none has been
     * applied to the current view yet.
     */
    var listHeight: Int = 0


    /**
     * The order matters: the controller must be set before injectDependencies dereferences it, and
     * injection must finish before viewModelFactory is read. The loading screen is shown by each
     * load call and hidden once all three loads have been requested.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Casting fails unless the hosting activity implements MainView.
        connectionController = (activity as MainView).controller
        injectDependencies()

        searchViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchPresenter::class.java)
        loadSearchHistory()
        observeSearchHistory()
        observeSearchSuggestions()

        personalAreaViewModel = ViewModelProviders.of(this, viewModelFactory).get(CarouselViewModel::class.java)

        loadPersonalAreaPdps()
        observePdpSuggestions()

        loadPersonalAreaPops()
        observePopSuggestions()

        connectionController?.hideLoadingScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        prepareInputMethod()
        return inflater.inflate(R.layout.fragment_search_personal_area_layout, container, false)
    }

    /**
     * The keyboard is hidden through the focused view's window token, so nothing happens when no
     * view has focus.
     */
    private fun hideKeyboard(activity: AppCompatActivity) {
        val view = activity.currentFocus
        // Only hide the keyboard when a view has focus
        if (view != null) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }



    private fun hideKeyboardForFragment(fragment: Fragment) {
        val activity = fragment.activity
        if (activity is AppCompatActivity) { hideKeyboard(activity)}
    }

    private fun hidePersonalAreaHeader() {
        requireView().findViewById<ConstraintLayout>(ResourceIds.personal_area_header).visibility = View.GONE
    }

    /**
     * Throws through the non-null assertions if the controller or its dependenciesInjector is
     * missing, so this must run after connectionController is assigned.
     */
    private fun injectDependencies() {
        SearchPersonalAreaComponent
                .builder()
                .component((connectionController!!).dependenciesInjector!!.appComponent)
                .build()
                .inject(this)
    }

    private fun loadPersonalAreaPdps() {
        connectionController?.showLoadingScreen()
       personalAreaViewModel.loadCarouselProducts()
    }

    private fun loadPersonalAreaPops() {
        connectionController?.showLoadingScreen()
        personalAreaViewModel.loadProductsOverview()
    }

    private fun loadSearchHistory() {
        connectionController?.showLoadingScreen()
        searchViewModel.loadSearchTerms()
    }



    /**
     * Moves the cursor to the end of any existing text. The soft keyboard is requested only if the
     * field actually takes focus.
     */
    fun focusSearchField() {
        val editText = requireView().findViewById<AppCompatEditText>(ResourceIds.searchView)
        editText?.let {
            editText.text?.let { editable -> editText.setSelection(editable.length) }
            if (editText.requestFocus()) {
                val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }


    /**
     * Runs on every layout pass of the root. It sizes the search list to whichever is smaller: the
     * room left under the app bar and personal area, or the list's full content height.
     */
    private fun setupLayoutChangeListener() {
        requireView().findViewById<ConstraintLayout>(ResourceIds.constraintLayout).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->

            val root = requireView().findViewById<ConstraintLayout>(ResourceIds.constraintLayout)
            val rootHeight = root.height

            val appBarLayout = root.findViewById<AppBarLayout>(ResourceIds.appBarLayout)
            val appBarLayoutHeight = appBarLayout.height
            // Example: root 1800 px and app bar 200 px leave 1000 px. A 600 px personal area then
            // leaves 400 px for headerHeight.
            val height = rootHeight - appBarLayoutHeight

            val headerLayout = root.findViewById<LinearLayout>(ResourceIds.personalArea)
            val headerLayoutHeight = headerLayout.height

            val headerHeight = height - headerLayoutHeight

            val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.search_items_list)
            // Total scrollable content height of the list, which is larger than the visible height
            // when the list overflows.
            val recyclerViewHeight = recyclerView.computeVerticalScrollRange()

            // The search list takes the space left below the app bar and the personal area, at least 1px
            val listHeight = Math.max(Math.min(headerHeight, recyclerViewHeight), 1)

            // Applying a ConstraintSet triggers another layout pass and so this listener again.
            // Stopping when the height is unchanged keeps that from looping.
            if (this.listHeight == listHeight) {
                return@addOnLayoutChangeListener
            }

            this.listHeight = listHeight


            val constraints = ConstraintSet()
            constraints.clone(requireView().findViewById<ConstraintLayout>(ResourceIds.constraintLayout))
            // Continuing the example: content of 300 px gives 300, content of 900 px is capped at
            // 400, and zero content becomes 1.
            constraints.constrainHeight(R.id.search_items_list, listHeight)
            constraints.applyTo(requireView().findViewById<ConstraintLayout>(ResourceIds.constraintLayout))


        }
    }



    /**
     * Resetting the cache makes the next view's first layout pass apply its height, because a new
     * view starts with default constraints.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listHeight = 0
    }



    private fun prepareInputMethod() {
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
    }

    /**
     * Adapters and layout managers are attached here, before onActivityCreated starts observing
     * data that is cast to these adapter types.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLayoutChangeListener()

        val newSearchAdapter = NewSearchAdapter(this)

        requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).adapter = newSearchAdapter

        val searchItemsLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).layoutManager = searchItemsLayoutManager


        val productsOverviewAdapter = ProductsOverviewAdapter(this)
        requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pop_list).adapter = productsOverviewAdapter

        val productsOverviewLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pop_list).layoutManager = productsOverviewLayoutManager


        val carouselAdapter = CarouselImageAdapter(this)
        requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pdp_list).adapter = carouselAdapter

        val carouselLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pdp_list).layoutManager = carouselLayoutManager


        focusSearchField()

        // The clear icon empties the field. The text watcher then sees empty text as well, and the
        // history is shown again explicitly here.
        requireView().findViewById<ConstraintLayout>(ResourceIds.clean_text_icon).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).text = null
            requireView().findViewById<ConstraintLayout>(ResourceIds.clean_text_icon).visibility = View.GONE
            newSearchAdapter.showHistory()
            focusSearchField()
        }
        requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).addTextChangedListener(object : TextWatcher {
            // Three cases. Empty text restores history and both product lists. At least 2
            // non-blank characters switch to suggestions. Anything else, such as "a" or "  a  ",
            // clears suggestions and shows history.
            override fun afterTextChanged(s: Editable?) {
                val search = s.toString()

                // The clear icon is tinted and shown first, then hidden again below if the field
                // turns out to be empty.
                requireView().findViewById<AppCompatImageView>(ResourceIds.clean_text_icon_image).setColorFilter(ResourcesCompat.getColor(view.resources, R.color.clear_history_button, null), PorterDuff.Mode.SRC_OVER)
                requireView().findViewById<ConstraintLayout>(ResourceIds.clean_text_icon).visibility = View.VISIBLE
                val searchTermView = requireView().findViewById<AppCompatEditText>(ResourceIds.searchView)

                if (TextUtils.isEmpty(searchTermView.text)) {
                    requireView().findViewById<ConstraintLayout>(ResourceIds.clean_text_icon).visibility = View.GONE

                    newSearchAdapter.showHistory()
                    productsOverviewAdapter.show()
                    carouselAdapter.show()

                } else if (search.trim().length >= 2) {
                    productsOverviewAdapter.hide()
                    carouselAdapter.hide()
                    newSearchAdapter.showSuggestions()

                    // The query text is captured now. If more typing arrives within the interval,
                    // this runnable is dropped in favour of the newer one.
                    debouncer.debounce(toRunnable {
                        searchViewModel.searchSuggestions(search)

                    })

                    hidePersonalAreaHeader()
                    // Returning skips updateHeaderVisibility, so the header stays hidden while
                    // suggestions are shown.
                    return

                } else {
                    newSearchAdapter.setSuggestionTerms(emptyList())
                    newSearchAdapter.showHistory()
                    carouselAdapter.show()
                    productsOverviewAdapter.show()
                }

                updateHeaderVisibility()
            }

            // Uses the same rule as the product observers: hide the header only when both product
            // lists are empty.
            private fun updateHeaderVisibility() {
                if (pdpListEmpty && popListEmpty) {
                    requireView().findViewById<ConstraintLayout>(ResourceIds.personal_area_header).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(ResourceIds.personalArea).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(ResourceIds.personal_area_header).visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Pressing the keyboard's Go action submits the current text as a search.
                return if (actionId == EditorInfo.IME_ACTION_GO) {
                    setTitle(requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).text.toString())
                    true
                } else false
            }
        })

        requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Enter is consumed on both key down and key up, but the search is submitted only
                // on key down, so one press submits once.
                return if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event?.action == KeyEvent.ACTION_DOWN) {
                        setTitle(requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).text.toString())
                    }
                    true
                } else false
            }
        })

        requireView().findViewById<AppCompatImageView>(ResourceIds.clear_personal_area_X_button)?.setColorFilter(ResourcesCompat.getColor(view.resources, R.color.clear_history_button, null), PorterDuff.Mode.SRC_OVER)


        // First tap on the X only swaps it for a confirmation control; nothing is deleted until
        // that control is tapped.
        requireView().findViewById<ConstraintLayout>(ResourceIds.clear_personal_area_X_button_container)?.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(ResourceIds.clear_personal_area_X_button_container).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ResourceIds.clear_personal_area_confirm_container)?.visibility = View.VISIBLE

        }


      // Confirming deletes the stored personal area, hides it, and reattaches the search list
      // directly under the app bar.
      requireView().findViewById<ConstraintLayout>(ResourceIds.clear_personal_area_confirm_container)?.setOnClickListener {
            clearPersonalArea()
            requireView().findViewById<LinearLayout>(ResourceIds.personalArea).visibility = View.GONE

          val layoutParams = ConstraintLayout.LayoutParams(
                  ConstraintLayout.LayoutParams.WRAP_CONTENT,
                  ConstraintLayout.LayoutParams.WRAP_CONTENT
          )

          // Fresh WRAP_CONTENT params replace the fixed height that the layout listener had set on
          // the list.
          requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).layoutParams =layoutParams

            val constraints = ConstraintSet()
            constraints.clone(requireView().findViewById<ConstraintLayout>(ResourceIds.constraintLayout))
            constraints.connect(R.id.search_items_list, ConstraintSet.TOP, R.id.appBarLayout, ConstraintSet.BOTTOM)
            // Moving the guideline to 0 collapses the space the personal area used to take.
            constraints.setGuidelineBegin(R.id.guideline, 0)
            constraints.applyTo(requireView().findViewById<ConstraintLayout>(ResourceIds.constraintLayout))


      }

    }

    private fun clearPersonalArea() {
        personalAreaViewModel.deletePersonalArea()
    }


    /**
     * Only the first 10 history terms are passed on. Example: 15 stored terms show terms 0 to 9,
     * while 7 terms are shown as they are.
     */
    private fun observeSearchHistory() {
        searchViewModel.getSearchTerms().observe(this, Observer<List<SearchTerm>> { list ->

            var newList = list.toMutableList()
            requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).visibility = View.VISIBLE

            logger.logVerbose("Error on getting history from NewSearchFragment", "list: " + list.size)
            if (newList.size < 10) {
                (requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).adapter as NewSearchAdapter).setHistoryTerms(newList)
            } else {
                newList = newList.subList(0, 10)
                (requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).adapter as NewSearchAdapter).setHistoryTerms(newList)
            }
        })
    }

    /**
     * Suggestions are passed to the adapter uncapped; the adapter decides whether they or the
     * history are displayed.
     */
    private fun observeSearchSuggestions() {
        searchViewModel.getSuggestions().observe(this, Observer<List<SearchTerm>> { list ->

            requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).visibility = View.VISIBLE

            logger.logVerbose("Error on getting suggestions from NewSearchFragment", "list: " + list?.size)
            (requireView().findViewById<RecyclerView>(ResourceIds.search_items_list).adapter as NewSearchAdapter).setSuggestionTerms(list)
        })
    }

    /**
     * Records whether the overview list is empty before checking both flags. The product-list
     * observer reads this flag too, so each header decision reflects the latest result from both
     * lists.
     */
    private fun observePopSuggestions() {
        personalAreaViewModel.getProductsOverviewLiveData().observe(this, Observer<List<ProductsOverview>> { list ->

            popListEmpty = list . isEmpty ()
            if (pdpListEmpty && popListEmpty) {
                requireView().findViewById<ConstraintLayout>(ResourceIds.personal_area_header).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(ResourceIds.personalArea).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ResourceIds.personal_area_header).visibility = View.VISIBLE
            }



            var newList = list.toMutableList()
            logger.logVerbose("Error on getting suggestions from NewSearchFragment\", \"list: " + list.size)
            // An empty result hides only this row; the other row and the header follow their own
            // checks.
            if (list.isEmpty()) {
                requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pop_list).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(ResourceIds.personalArea).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pop_list).visibility = View.VISIBLE
            }

            // At most 20 overviews are shown; a list of 25 is cut to its first 20.
            if (newList.size < 20) {
                (requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pop_list).adapter as ProductsOverviewAdapter).setOverviews(newList)
            } else {
                newList = newList.subList(0, 20)
                (requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pop_list).adapter as ProductsOverviewAdapter).setOverviews(newList)
            }
        })
    }

    /**
     * Mirrors observePopSuggestions for the product list: updates pdpListEmpty, sets visibility,
     * and caps the items at 20.
     */
    private fun observePdpSuggestions() {
        personalAreaViewModel.getCarouselProductsLiveData().observe(this, Observer<List<CarouselProduct>> { list ->

            pdpListEmpty = list . isEmpty ()
            if (pdpListEmpty && popListEmpty) {
                requireView().findViewById<ConstraintLayout>(ResourceIds.personal_area_header).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(ResourceIds.personalArea).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ResourceIds.personal_area_header).visibility = View.VISIBLE
            }

            var newList = list.toMutableList()
            logger.logVerbose("Error on getting suggestions from NewSearchFragment\", \"list: " + list.size)
            if (list.isEmpty()) {
                requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pdp_list).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(ResourceIds.personalArea).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pdp_list).visibility = View.VISIBLE
            }

            if (newList.size < 20) {
                (requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pdp_list).adapter as CarouselImageAdapter).setProducts(newList)
            } else {
                newList = newList.subList(0, 20)
                (requireView().findViewById<RecyclerView>(ResourceIds.personal_area_pdp_list).adapter as CarouselImageAdapter).setProducts(newList)
            }
        })
    }


    /**
     * Clears both the field and the stored history, then returns focus so the user can type again.
     */
    override fun onSearchCleared() {
        requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).text = null
        searchViewModel.clearSearchHistory()
        focusSearchField()
    }

    /**
     * Does nothing if the view is already gone. Otherwise it fills the field and shows the clear
     * icon.
     */
    override fun setSearchHint(searchItemText: CharSequence) {
        if (view != null) {
            requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).setText(searchItemText)
            requireView().findViewById<AppCompatImageView>(ResourceIds.clean_text_icon_image).setColorFilter(ResourcesCompat.getColor(requireView().resources, R.color.clear_history_button, null), PorterDuff.Mode.SRC_OVER)
            requireView().findViewById<ConstraintLayout>(ResourceIds.clean_text_icon).visibility = View.VISIBLE
            // Replaces the clear listener set in onViewCreated. Clearing still empties the text,
            // and the text watcher then shows the history.
            requireView().findViewById<ConstraintLayout>(ResourceIds.clean_text_icon).setOnClickListener {
                requireView().findViewById<AppCompatEditText>(ResourceIds.searchView).text = null
                requireView().findViewById<ConstraintLayout>(ResourceIds.clean_text_icon).visibility = View.GONE
                focusSearchField()
            }
            focusSearchField()
        }
    }

    /**
     * Empty input is ignored. The cast means callers must pass a String, as both key handlers do
     * through toString().
     */
    override fun setTitle(searchTermText: CharSequence) {
        if (searchTermText.length > 0) {
            val searchTerm = SearchTerm()
            searchTerm.term = searchTermText as String
            // With an empty label, buildSearchUrl encodes only the term.
            searchTerm.label = ""
            setSearchHint(searchTermText)
            searchViewModel.saveSearchTerm(searchTerm)
            hideKeyboardForFragment(this)
            // The term is saved to history before its URL is opened; the keyboard is hidden first
            // so it does not cover the opened page.
            connectionController?.openLink(buildSearchUrl(searchTerm))
        }
    }

    /**
     * Items without a product URL are ignored. Otherwise the item is handed to saveCarouselProduct
     * and then its URL is opened.
     */
    override fun onProductSelected(pdpItem: CarouselProduct) {
        if (pdpItem.productUrl.isNotEmpty()) {
            hideKeyboardForFragment(this)
            personalAreaViewModel.saveCarouselProduct(pdpItem)
            connectionController?.openLink(pdpItem.productUrl)
        }
    }

    /**
     * Same pattern as onProductSelected, keyed on clearAllFiltersUrl.
     */
    override fun showProductsOverview(popItem: ProductsOverview) {
        if (popItem.clearAllFiltersUrl.isNotEmpty()) {
            hideKeyboardForFragment(this)
            personalAreaViewModel.saveProductsOverview(popItem)
            connectionController?.openLink(popItem.clearAllFiltersUrl)
        }
    }

    /**
     * Builds searchUrl plus the encoded term, or falls back to shopUrl (or "") when there is
     * nothing to search for. Trimming removes every character up to and including a space, so
     * control characters count as blank too.
     */
    private fun buildSearchUrl(searchItem: SearchTerm): String {
        var searchLink = searchItem.term

        if (searchLink == null) {
            var label = searchItem.label

            if (label == null) {
                label = ""
            }

            label = label.trim { it <= ' ' }

            if ("" == label) {
                return if (searchViewModel.getAppConfig() != null) searchViewModel.getAppConfig()?.shopUrl ?: "" else ""
            }

            return searchViewModel.getAppConfig()?.searchUrl + encodeSearchText(searchItem.label)
        } else {
            // The trimmed value is used only for the emptiness test; the untrimmed term is
            // restored below before encoding.
            searchLink = searchLink.trim { it <= ' ' }
            if ("" == searchLink) {
                return if (searchViewModel.getAppConfig() != null) searchViewModel.getAppConfig()?.shopUrl ?: "" else ""
            }
            searchLink = searchItem.term
            if (!TextUtils.isEmpty(searchItem.label)) {
                // Example: term "shoes" with label "red" gives "shoes red", which encodes to
                // "shoes%20red".
                searchLink = searchLink + " " + searchItem.label
            }
            return searchViewModel.getAppConfig()?.searchUrl + encodeSearchText(searchLink)
        }
    }

    /**
     * URLEncoder uses form encoding, which turns spaces into "+". Replacing "+" with "%20" yields
     * path-style spaces. A literal plus in the input is already "%2B", so it is unaffected. If
     * encoding throws, the input is returned unchanged.
     */
    private fun encodeSearchText(text: String): String {
        var text = text
        try {
            text = URLEncoder.encode(text, "UTF-8")
            return text.replace("+", "%20")
        } catch (ignore: UnsupportedEncodingException) {
        }

        return text
    }


    /**
     * Adapts a Kotlin lambda to the Runnable that Handler.postDelayed expects.
     */
    private fun toRunnable(runnable: () -> Unit): Runnable = Runnable {runnable.invoke() }



    /**
     * The handler binds to the looper of the thread that creates it, here the one constructing the
     * fragment. Posted runnables therefore run on that thread.
     */
    data class Debounce(private val interval: Long) {
        private val handler = Handler()
        private var delay = interval

        fun debounce(runnable: Runnable) {
            // Removing every pending callback before posting means only the latest runnable
            // survives. Example: typing "ab" then "abc" within 500 ms queries only "abc".
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(runnable, delay)
        }
    }


}
