/*
 * Hosts a tabbed menu screen. On creation it injects a view model factory, obtains a
 * MenuConfigPresenter, shows the controller's loading screen and asks the presenter to load menu
 * configs. Each new view wires a ViewPager to a MenuPagerAdapter on the child fragment manager,
 * links a TabLayout that bolds the selected tab title, and makes the search container open search
 * through the controller. When configs arrive through LiveData, the loading screen is hidden, the
 * tab row is shown only for more than one config, and the adapter receives the list. The presenter
 * and controller are set in onCreate and read by the view-time observer, so onCreate must run
 * first.
 */
package de.telrelin.mobile.presentation.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralnenix.app.R
import de.telrelin.mobile.common.DI.components.PresenterViewComponent
import de.telrelin.mobile.common.DI.modules.EmptyModuleHolder
import de.telrelin.mobile.presentation.presenter.MenuConfigPresenter
import de.telrelin.mobile.presentation.view.adapters.MenuPagerAdapter
import javax.inject.Inject

class SearchFragment : BaseFragment(), UpdateView {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MenuConfigPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity does not implement MainView, the view and controller stay null, and the
        // safe calls to the controller below do nothing.
        setMainView(activity as? MainView)
        setController(getMainView()?.getController())
        // Injection must come before the next line, because reading the lateinit factory before it
        // is set throws UninitializedPropertyAccessException.
        injectDependencies()

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MenuConfigPresenter::class.java)
        // The controller is handed to the presenter before loading starts, so the observer can
        // hide the loading screen through the presenter.
        viewModel.menuController = getController()

        getController()?.showLoadingScreen()
        viewModel.loadMenuConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(de.telrelin.mobile.R.layout.fragment_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onUpdate() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child fragment manager makes the pager's page fragments children of this fragment
        // rather than of the activity.
        val fm = childFragmentManager

        val vp = requireView().findViewById<ViewPager>(R.id.viewPager)
        // This fragment is one instance for the process: a pager state saved under an earlier
        // activity names child fragments that the new child fragment manager does not have.
        vp.isSaveEnabled = false
        val adapter = MenuPagerAdapter(fm)
        vp.adapter = adapter

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(vp)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { /** nothing to do **/ }
            // Bolding passes the title's current typeface back in, so only the style changes and
            // the font family stays.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // These casts depend on a fixed child layout. Child 0 of the tab layout must
                    // be a ViewGroup, the child at index getPosition() must be a LinearLayout, and that
                    // row's child 1 must be a TextView. Any other structure throws
                    // ClassCastException.
                    val tabBarContainer = tabLayout.getChildAt(0) as ViewGroup
                    val tabLinearLayout = tabBarContainer.getChildAt(it.getPosition()) as LinearLayout
                    val titleView = tabLinearLayout.getChildAt(1) as TextView
                    titleView.setTypeface(titleView.typeface, Typeface.BOLD)
                }
            }

            // Mirrors onTabSelected with the same layout assumptions, returning the title of the
            // tab being left to normal style.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tabBarContainer = tabLayout.getChildAt(0) as ViewGroup
                    val tabLinearLayout = tabBarContainer.getChildAt(it.getPosition()) as LinearLayout
                    val titleView = tabLinearLayout.getChildAt(1) as TextView
                    titleView.setTypeface(titleView.typeface, Typeface.NORMAL)
                }
            }
        })

        val searchLayout = requireView().findViewById<ConstraintLayout>(R.id.searchContainer)
        searchLayout.setOnClickListener {
            getController()?.showSearch()
        }

        // Each new view of this fragment gets the menu configs again.
        observeMenuConfigs()
    }

    override fun onNetworkChange(isAvailable: Boolean) {
    }

    private fun injectDependencies() {
        PresenterViewComponent.builder()
                .setComponent((activity as? MainView)?.dependenciesInjector?.getAppComponent())
                .module(EmptyModuleHolder())
                .build()
                .inject(this)
    }

    /**
     * Observation is bound to viewLifecycleOwner, so it ends when the view is destroyed; calling
     * this outside the view's lifetime throws IllegalStateException.
     */
    fun <T> LiveData<T>.observeLiveData(listener: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer(listener))
    }

    private fun observeMenuConfigs() {
        viewModel.menuConfigLiveData.observeLiveData { menuConfigs ->
            viewModel.menuController?.hideLoadingScreen()

            val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
            // For example, one config hides the tab row and leaves a single page, and two configs
            // show two tabs; an empty list also hides the row.
            tabLayout.visibility = if (menuConfigs.size > 1) View.VISIBLE else View.GONE

            val vp = requireView().findViewById<ViewPager>(R.id.viewPager)
            // This cast assumes onViewCreated already set a MenuPagerAdapter on this pager.
            val adapter = vp.adapter as MenuPagerAdapter
            adapter.data = menuConfigs
        }
    }

    companion object {
        /**
         * Lazy creation builds the fragment once, on first access, and returns that same object on
         * every later access.
         */
        val instance by lazy { SearchFragment() }

        /**
         * Every call returns a new fragment.
         */
        @JvmStatic fun newInstance(): SearchFragment = SearchFragment()
    }
}
