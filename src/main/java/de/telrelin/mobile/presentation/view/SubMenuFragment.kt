package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.config.MenuEntry
import de.telrelin.mobile.presentation.view.adapters.MenuEntryAdapter
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController

/**
 * This fragment handles the action of opening the sub menu,
 * and list all the options based on the [MenuEntry] which contains
 * all the structure of this level at its [MenuEntry.getChildren] property.
 */
class SubMenuFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_submenu, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both the main view and the controller stay null when the activity is not a MainView, and
        // item clicks then do nothing.
        setMainView(activity as? MainView)
        setController(getMainView()?.getController())
        view?.let { view ->

            // Set up the toolbar
            setupToolbar(view)
            view.findViewById<Toolbar>(ResourceIds.toolbar).run {
                // Reads the entry from the arguments, so a fragment created without newInstance
                // throws here.
                title = menuEntry.label
            }

            // Set up the recycler view
            setupRecyclerView(view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Retrieves the [MenuEntry] reference passed by [extraDataKey] key from the arguments [Bundle]
     * @return the [MenuEntry] passed by argument
     */
    private val menuEntry: MenuEntry
        get() {
            // Each access unparcels the entry from the arguments again instead of caching it.
            arguments?.apply {
                getParcelable<MenuEntry>(extraDataKey)?.let {
                    return it
                }
            }
            // Reached when there are no arguments or no entry under extraDataKey; newInstance
            // always stores one.
            throw IllegalStateException("There is no a MenuEntry on Fragment's arguments.")
        }

    /**
     * Initialize the needed [RecyclerView] setting the appropriate
     * [RecyclerView.LayoutManager] and the [MenuEntryAdapter] passing
     * as data set a list of [MenuEntry] resulting from the [MenuEntry.getChildren] property.
     * @param view The root view of the current layout
     * @see R.layout.fragment_submenu
     */
    private fun setupRecyclerView(view: View) {
        val recyclerMenuEntries: RecyclerView = view.findViewById(ResourceIds.menuEntriesList)
        with (recyclerMenuEntries) {
            layoutManager = LinearLayoutManager(context)
            // A null children list is shown as an empty menu instead of failing.
            adapter = MenuEntryAdapter(menuEntry.children.orEmpty(), this@SubMenuFragment::onMenuEntryClick)
        }
    }

    override fun onNetworkChange(available: Boolean) {}

    /**
     * Executes the open logic for the clicked [item]
     * @param item The [MenuEntry] object clicked.
     */
    private fun onMenuEntryClick(item: MenuEntry) {
        val navigator = getController()
        // Types other than these three are ignored on click.
        when (item.type) {
            MenuEntry.Type.NODE -> navigator?.showSubMenu(item)
            MenuEntry.Type.LINK -> navigator?.openLink(item.url)
            MenuEntry.Type.EXTERNAL_LINK -> navigator?.openExternalLink(item.url)
            else -> {}
        }
    }

    private fun createToolbar(): ToolbarConfig {
        return ToolbarConfig.Builder().apply {
            setToolbarId(R.id.toolbar)
            setNavigationListener(object : ToolbarConfig.NavigationListener {
                override fun onNavigationClick() {
                    activity?.onBackPressed()
                }
            })
        }.build()
    }

    private fun setupToolbar(view: View) {
        val toolbarController = ToolbarController(createToolbar(), view)
        toolbarController.bind()
        this.toolbarController = toolbarController
    }

    companion object {
        /**
         * Prefixed with the class name so the key cannot clash with argument keys of other
         * fragments.
         */
        private val extraDataKey: String = "${SubMenuFragment::class.java.name}#EXTRA_DATA"

        /**
         * Instantiates a new [SubMenuFragment] that contains
         * the entry argument data in its arguments [Bundle].
         *
         * @param data The [MenuEntry] reference related to the section selected
         * in the previous navigation level.
         * @return A new instance of fragment SubmenuFragment.
         */
        @JvmStatic
        fun newInstance(data: MenuEntry): SubMenuFragment {
            val instance = SubMenuFragment()
            val arguments = Bundle()
            arguments.putParcelable(extraDataKey, data)
            instance.arguments = arguments
            return instance
        }
    }
}
