/*
 * Shows a paged list of names for a search whose mode and parameters arrive in the launching
 * intent's extras. onCreate reads the mode, copies the matching extras into fields, injects the
 * view-model factory and builds the list. It then observes the view model's paged names and total
 * count before starting the search, so results flow into the adapter and the title. Tapping a row
 * opens a details bottom sheet, and its save and share actions come back here using the name and
 * details that showDetailsBottomSheet stored. Search fields and injection must be set before the
 * view model is created and queried.
 */
package de.telrelin.mobile.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.DaggerBabynameComponent
import de.telrelin.mobile.common.ServiceLocator
import de.telrelin.mobile.domain.model.Babyname
import de.telrelin.mobile.domain.model.BabynameDetails
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.view.adapters.BabynameAdapter
import de.telrelin.mobile.presentation.viewmodel.BabyNameViewModel
import javax.inject.Inject

class BabynameNamesListActivity : AppCompatActivity() {

    private lateinit var viewModel: BabyNameViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mainController: MainNavigator
    private lateinit var bottomSheet: BabynameDetailsBottomSheet
    private lateinit var finderMode: String
    private  var arguments: Bundle? = null
    private lateinit var gender: String
    private lateinit var name: String
    private var details: BabynameDetails? = null
    private lateinit var lastName: String
    private lateinit var startsWith: String
    private lateinit var languageArea: String
    private lateinit var similarName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_babyname_names_list)
        // The navigator is fetched from the application cast to ServiceLocator, and that cast
        // throws if the application is of another type.
        mainController = (application as ServiceLocator).getService(MainNavigator::class.java)
        arguments = intent?.extras
        // Calling toString on a missing extra or a null bundle gives the text "null". That matches
        // neither mode, so no search runs and the search fields stay unset.
        finderMode = arguments?.get("mode").toString()
        // This must run before the search calls below, which read these lateinit fields; reading
        // one that was never set throws.
        setupSearchParams(finderMode)
        // Fills viewModelFactory, which the ViewModelProviders call below reads.
        injectDependencies()
        setupRecyclerView()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BabyNameViewModel::class.java)
        viewModel.loadBabyNames()
        viewModel.getPagedNames().observe(this, Observer { list ->
            // debug text, built but not used
            "list: ${list?.size}"

            // An empty result hides the title and shows the no-result text. A later non-empty list
            // does not undo this here.
            if (list.isEmpty()) {
                findViewById<TextView>(ResourceIds.list_title).visibility = View.GONE
                findViewById<TextView>(ResourceIds.no_name_found_text).visibility = View.VISIBLE
            }
            (findViewById<RecyclerView>(ResourceIds.babynames_list).adapter as BabynameAdapter).submitList(list)
        })
        // The title is the count followed by a localized suffix, so a total of 42 shows "42" plus
        // the text of find_list_title, and the title becomes visible.
        viewModel.getTotalNames().observe(this, Observer { totalHits ->
            val totalHitsText = "$totalHits ${resources.getString(R.string.find_list_title)}"
            findViewById<TextView>(ResourceIds.list_title).text = totalHitsText
            findViewById<TextView>(ResourceIds.list_title).visibility = View.VISIBLE
        })
        // Mode "findName" searches by gender, last name, initial letters and language area, then
        // loads the total count. Mode "similarName" searches by gender and a reference name. Any
        // other mode starts no search.
        when (finderMode) {
            "findName" -> {
                viewModel.searchNames(gender, lastName, startsWith, languageArea)
                viewModel.loadTotalNames()
            }
            "similarName" -> {
                viewModel.searchSimilarNames(gender, similarName)
                viewModel.loadSimilarNames()
            }
            else -> {

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Hides the no-result text on every resume, including the first one right after onCreate.
        findViewById<TextView>(ResourceIds.no_name_found_text).visibility = View.GONE
    }


    fun exitBabyname(view: View) {
        mainController.closeAllScreens(this)
    }

    fun onBottomSheetCloseClick(v: View) {
        bottomSheet?.dismiss()
    }

    /**
     * Toggles whether the sheet's name is saved. A saved name gets the empty icon and save text
     * and is deleted; an unsaved one gets the filled icon and saved text and is stored. The
     * sheet's name and details must be non-null, or the !! operators throw.
     */
    fun onSaveClick(view: View) {
        // The name is stored with an empty second field.
        val babyname = Babyname(bottomSheet.name!!, "", bottomSheet.details!!)

        if (viewModel.containsName(bottomSheet.name!!)) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_names_wishlist_empty)?.mutate()
            view.findViewById<AppCompatButton>(ResourceIds.save_button).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            view.findViewById<AppCompatButton>(ResourceIds.save_button).text = resources.getString(R.string.save_button_text)
            viewModel.deleteName(babyname.name)

        } else {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_names_wishlist_filled)?.mutate()
            view.findViewById<AppCompatButton>(ResourceIds.save_button).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            view.findViewById<AppCompatButton>(ResourceIds.save_button).text = resources.getString(R.string.saved_button_text)
            viewModel.saveName(babyname)
        }
    }

    /**
     * Sharing happens only after a row was tapped and details were found. Missing origin or
     * meaning becomes an empty string in the shared text.
     */
    fun onShareClick(view: View) {
        if (name.isNotEmpty() && details != null) {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                val text = getString(R.string.share_baby_name_text, name.uppercase(),  details?.origin ?: "", details?.meaning ?: "")
                putExtra(Intent.EXTRA_SUBJECT, "")
                putExtra(Intent.EXTRA_TEXT, text)
            }
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_choose_method)))
        }
    }

    private fun setupSearchParams(mode: String) {
        when (mode) {
            "findName" -> {
                // The !! cannot fail here, because a matching mode was read from this same
                // non-null bundle.
                gender = arguments!!.get("gender").toString()
                lastName = arguments!!.get("lastName").toString()
                startsWith = arguments!!.get("startsWith").toString()
                languageArea = arguments!!.get("languageArea").toString()
            }
            "similarName" -> {
                gender = arguments!!.get("gender").toString()
                similarName = arguments!!.get("name").toString()
            }
        }
    }

    fun showDetailsBottomSheet(v: View) {
        // The name is read from the tapped row's text and looked up in the view model's paged
        // data. The details may be null if no loaded entry matches.
        name = v.findViewById<AppCompatTextView>(ResourceIds.name_list_item).text.toString()
        details = viewModel.findPagedName(name)?.details
        bottomSheet = BabynameDetailsBottomSheet(name, details)
        val bundle = Bundle()
        // The sheet receives the gender and the current saved state, so its save button can start
        // in the right state.
        bundle.putString("gender", gender)
        bundle.putBoolean("nameIsSaved", viewModel.containsName(name))
        bottomSheet.arguments = bundle
        bottomSheet.show(supportFragmentManager, "name_detail_sheet")
    }

    private fun injectDependencies() {
        with(application as ServiceLocator) {
            val injector = getService(DependenciesInjector::class.java)
            // Builds the babyname component on top of the app component held by
            // DependenciesInjector. injectNamesList then fills the @Inject fields of this
            // activity.
            val component = DaggerBabynameComponent.builder()
                    .setComponent(injector.appComponent)
                    .build()
            component.injectNamesList(this@BabynameNamesListActivity)
        }
    }

    private fun setupRecyclerView() {
        // The adapter must be installed before the observers deliver lists, because the list
        // observer casts it to BabynameAdapter.
        findViewById<RecyclerView>(ResourceIds.babynames_list).adapter = BabynameAdapter()
        findViewById<RecyclerView>(ResourceIds.babynames_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val dividerItemDecoration =
                DividerItemDecoration(findViewById<RecyclerView>(ResourceIds.babynames_list).context,
                                                              DividerItemDecoration.VERTICAL)
        // The custom divider drawable is applied only if the resource loads; otherwise the
        // decoration keeps its default divider.
        ContextCompat.getDrawable(findViewById<RecyclerView>(ResourceIds.babynames_list).context, R.drawable.babyname_list_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        findViewById<RecyclerView>(ResourceIds.babynames_list).addItemDecoration(dividerItemDecoration)
    }
}
