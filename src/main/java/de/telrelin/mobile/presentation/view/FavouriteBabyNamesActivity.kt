/*
 * Lists saved baby names in a RecyclerView and lets the user open details, delete a name or share
 * one. onCreate gets the navigator from the application's service lookup, injects the factory,
 * starts loading names and attaches an observer whose every emission swaps in a fresh adapter.
 * Opening a row records the name and its details in fields and shows a bottom sheet, and the
 * sheet's close, remove and share handlers then read those fields. After each delete, the list is
 * refreshed by observing again.
 */
package de.telrelin.mobile.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import de.telrelin.mobile.R
import de.telrelin.mobile.common.MainInitializer
import de.telrelin.mobile.common.DI.components.DaggerBabynameComponent
import de.telrelin.mobile.domain.model.BabynameDetails
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.view.adapters.FavouriteBabynameAdapter
import de.telrelin.mobile.presentation.viewmodel.BabyNameViewModel
import kotlinx.android.synthetic.main.activity_babyname_names_list.*
import javax.inject.Inject

class FavouriteBabyNamesActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: BabyNameViewModel
    private lateinit var bottomSheet: BabynameDetailsBottomSheet
    /**
     * Empty until a row is opened, and onShareClick does nothing while it is empty.
     */
    private var selectedName: String = ""
    /**
     * Null when the lookup finds no name or no details, which also blocks sharing.
     */
    private var babynameDetails: BabynameDetails? = null
    private lateinit var mainController: MainNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_babyname_names_list)

        val locator = application as MainInitializer
        // Taken from the service lookup rather than Dagger, and used only by exitBabyname.
        mainController = locator.getService(MainNavigator::class.java)

        injectDependencies()

        viewModel = ViewModelProviders.of(this, viewModelFactory)[BabyNameViewModel::class.java]
        // Loading starts here, before setupRecyclerView attaches the observer.
        viewModel.loadBabyNames()

        setupRecyclerView()

        list_title.text = getString(R.string.favourite_babynames_title)
    }

    fun exitBabyname(view: View) {
        mainController.closeAllScreens(this)
    }

    private fun loadFavouriteBabynames() {
        viewModel.getBabyNames().observe(this, Observer {
            // Each emission builds a new adapter from the whole list rather than updating the old
            // one.
            babynames_list.adapter = FavouriteBabynameAdapter(it)
        })
    }

    private fun setupRecyclerView() {
        babynames_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        loadFavouriteBabynames()
        val divider = DividerItemDecoration(babynames_list.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(babynames_list.context, R.drawable.babyname_list_divider)?.let { divider.setDrawable(it) }
        babynames_list.addItemDecoration(divider)
    }

    private fun injectDependencies() {
        val component = (application as MainInitializer).getService(
            DependenciesInjector::class.java
        )
        DaggerBabynameComponent.builder()
            .setComponent(component.get())
            .build()
            .injectFavourites(this)
    }

    fun showDetailsBottomSheetForFavourites(v: View) {
        // The tapped row's text is both the shown name and the key used to look up details.
        selectedName = v.findViewById<AppCompatTextView>(R.id.favourite_name_list_item).text.toString()
        babynameDetails = viewModel.findBabyName(selectedName)?.details

        // A new sheet is made for each tap; the close and remove handlers use this field, so they
        // rely on a sheet having been shown first.
        bottomSheet = BabynameDetailsBottomSheet(selectedName, babynameDetails)
        bottomSheet.show(supportFragmentManager, "name_favourite_detail_sheet")
    }

    fun onBottomSheetCloseClick(v: View) {
        bottomSheet.dismiss()
    }

    fun onRemoveFromListClick(view: View) {
        // The remove button must be a direct child of the row view, because the name is read from
        // the parent.
        val itemView = view.parent as View;
        val name = itemView.findViewById<AppCompatTextView>(R.id.favourite_name_list_item);
        viewModel.deleteName(name.text.toString())

        loadFavouriteBabynames()
    }

    fun onRemoveSheetClick(view: View){
        // The !! throws if the sheet carries no name.
        viewModel.deleteName(bottomSheet.name!!)
        loadFavouriteBabynames()
        bottomSheet.dismiss()
    }

    fun onShareClick(view: View) {
        // Both must be set; a missing origin or meaning then becomes an empty string in the shared
        // text.
        if (selectedName.isNotEmpty() && babynameDetails != null) {
            val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"

            val shareTitle = getString(
                R.string.share_baby_name_text,
                selectedName.uppercase(),
                babynameDetails?.origin ?: "",
                babynameDetails?.meaning ?: ""
            )

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareTitle)
            // The chooser lets the user pick the app that receives the plain text.
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_choose_method)))
        }
    }
}
