/*
 * Shows the error layout and, once the activity exists, wires it to whatever host activity it sits
 * in. onActivityCreated keeps a strict order: it injects the presenter, hooks the reload button to
 * the activity, picks a controller from the host type, builds the toolbar, and only then calls
 * presenter.dismiss(). The host type also decides whether the app menu and profile item appear and
 * how the toolbar is coloured. onNetworkChange shows or hides the offline message as connectivity
 * changes.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.DaggerErrorComponent
import de.telrelin.mobile.common.DI.modules.ErrorModule
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.presentation.presenter.Dismissible
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import javax.inject.Inject

class ErrorFragment : BaseFragment() {


    companion object Factory {
        @JvmStatic
        fun newInstance(): ErrorFragment {
            return ErrorFragment()
        }
    }

    @Inject
    lateinit var presenter: Dismissible

    @Inject
    lateinit var appConfigInteractor: AppConfigInteractor


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()

        // view!! relies on onCreateView having returned the inflated layout, since
        // onActivityCreated runs after it.
        val upleft : Button = view!!.findViewById(ResourceIds.up_left)

        // The activity is read when clicked, not when the listener is set; if it is not a
        // ReloadView the click does nothing.
        upleft.setOnClickListener {
            val activity = activity
            if (activity is ReloadView) {
                activity.onReload()
            }
        }

        // Host types are tested in this order, so an activity matching several takes the first
        // branch. A null or unmatched activity returns here, so the toolbar is never set up and
        // dismiss() is never called.
        val subController = when (val activity = activity) {
            null -> return
            is MainView -> {
                this.setMainView(activity)
                activity.getController()
            }
            is NavigationView -> activity.getNavigationController().listType
            is CatalogView -> activity.catalogController.listType
            is FilterControllerHost -> activity.filterController.listType
            is ControllerHostFragment -> activity.controller
            else -> return
        }

        // The controller must be set before setupToolbar(), because the logo and profile listeners
        // read it when clicked.
        setController(subController)
        setupToolbar()
        // Must stay after injectDependencies(): presenter is lateinit and throws if read before
        // injection.
        presenter.dismiss()
    }


    /**
     * Menu resource and profile item are both gated on isMainView(), so when -1 is passed
     * createMenuItems also returns an empty list.
     */
    fun createToolbarConfig(): ToolbarConfig {
        return ToolbarConfig.Builder()
            .setToolbarId(R.id.toolbar)
            .setTitle(R.string.empty_string)
            .setMenuId(if (isMainView()) R.menu.app_menu else -1)
            .setClickListener(R.id.iv_logo,  View.OnClickListener {
                // controller is read at click time; if it is null the click is a no-op.
                controller?.showWelcome()
            })
            .addMenuItems(createMenuItems())
            .setNavigationListener(object : ToolbarConfig.NavigationListener {
                override fun onNavigationClick() {
                    activity?.onBackPressed()
                }
            })
            .build()
    }


    fun createMenuItems(): MutableList<Pair<Int, MenuItem.OnMenuItemClickListener?>> {
        return if (isMainView()) mutableListOf(
            R.id.action_profile to MenuItem.OnMenuItemClickListener {
                // Returning true marks the menu click as handled.
                controller?.showProfile(); true
            }) else mutableListOf()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_error, container, false)
        return rootView
    }


    fun injectDependencies() {
        // Unlike onActivityCreated, FilterControllerHost is tested before CatalogView here. An
        // activity implementing both takes a different branch in each method.
        val dependenciesInjector = when (val activity = activity) {
            null -> return
            is MainView -> activity.getDependenciesInjector()
            is NavigationView -> activity.getNavigationController().dependenciesInjector
            is FilterControllerHost -> activity.filterController.dependenciesInjector
            is CatalogView -> activity.catalogController.dependenciesInjector
            is ControllerHostFragment -> activity.dependenciesInjector
            else -> return
        }

        // appComponent is passed as is, even when the injector is null.
        DaggerErrorComponent.builder()
            .setComponent(dependenciesInjector?.appComponent)
            .setPresenterModule(ErrorModule())
            .build().injectViewComponent(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNetworkChange(available: Boolean) {
        // Offline with the message hidden shows it; online with it visible hides it; every other
        // case leaves it unchanged. A null view makes each comparison false, so nothing happens.
        if (!available && view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility == View.GONE) {
            view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility = View.VISIBLE
        } else if (!available) {
            // offline and the message is not hidden: leave it as it is
        } else if (view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility == View.VISIBLE) {
            view?.findViewById<View>(ResourceIds.rl_error_message)?.visibility = View.GONE
        }
    }

    /* Toolbar init
    --------------------------------*/
    fun setupToolbar() {
        // Each call replaces toolbarController with a new one bound to the current view.
        val toolbarConfig = createToolbarConfig()
        val toolbarView = view!!
        toolbarController = ToolbarController(toolbarConfig, toolbarView)
        toolbarController?.bind()
        if (activity is MainView) {
            // Only MainView hosts get catalog_tb recoloured with colorPrimary.
            val toolbar = view!!.findViewById<Toolbar>(ResourceIds.catalog_tb)
            toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
    }

    fun isMainView(): Boolean {
        return activity is MainView
    }
}
