/*
 * Shows the notification inbox. After the view is created it injects the view-model factory,
 * builds the toolbar, then observes view-model data. Each emission either leaves the screen, shows
 * an empty layout, or shows an embedded MessageCenterFragment. The order matters: injection must
 * come before the first viewModel read, and toolbarManager must be set before either show method
 * runs.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.urbanairship.messagecenter.MessageCenterFragment
import de.telrelin.mobile.R
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.common.DI.components.PushComponent
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import de.telrelin.mobile.presentation.viewmodel.NotificationCenterViewModel
import javax.inject.Inject

class NotificationCenterFragment : Fragment(R.layout.fragment_notification_center) {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * The delegate is lazy and reads the lateinit viewModelProvider on first access, so touching
     * viewModel before injectDependencies throws.
     */
    private val viewModel: NotificationCenterViewModel by viewModels { viewModelProvider }

    /**
     * Set in setupToolbar; both show methods rely on it, and they only run from the observer
     * registered after setupToolbar.
     */
    private lateinit var toolbarManager: ToolbarController

    companion object {
        @JvmStatic
        fun newInstance(): NotificationCenterFragment = NotificationCenterFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        setupToolbar()
        observeNotifications()
    }

    private fun setupToolbar() {
        val toolbarConfig = createToolbarConfig()
        val toolbarView = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbarManager = ToolbarController(
            builder = toolbarConfig,
            container = toolbarView
        ).also { it.bind() }
    }

    private fun createToolbarConfig() = ToolbarConfig.Builder().apply {
        setToolbarId(R.id.toolbar)
        setTitle(R.string.action_notification_center)
        setNavigationListener(object : ToolbarConfig.NavigationListener {
            override fun onNavigationClick() {
                // Closing goes through the activity's back handling, the same path the disabled
                // branch uses.
                activity?.onBackPressed()
            }
        })
    }.build()

    private fun observeNotifications() {
        viewModel
            .getNotificationCenterData()
            .observe(viewLifecycleOwner, Observer {
                // Disabled wins even when messages exist. An enabled state with totalMessages 0,
                // or a negative count, shows the empty layout.
                when {
                    it.enabled.not() -> activity?.onBackPressed()
                    it.totalMessages <= 0 -> showEmptyState()
                    else -> showNotificationList()
                }
            })
    }

    private fun showNotificationList() {
        requireView().findViewById<FragmentContainerView>(R.id.fl_container).visibility = View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.no_notifications_layout).visibility = View.GONE
        toolbarManager.setTitle(getString(R.string.action_notification_center))

        // The message center fragment is only attached once to the container
        childFragmentManager
            .findFragmentById(R.id.fl_container)
            .takeIf { it is MessageCenterFragment } ?: childFragmentManager.beginTransaction().apply {
            // replace discards whatever fragment currently occupies fl_container, so a different
            // fragment found there is swapped for a fresh message center.
            replace(R.id.fl_container, MessageCenterFragment.newInstance(null))
            commit()
        }
    }

    private fun showEmptyState() {
        // The message center child fragment is only hidden, not removed, so a later switch back to
        // the list reuses it.
        requireView().findViewById<NestedScrollView>(R.id.no_notifications_layout).visibility = View.VISIBLE
        requireView().findViewById<FragmentContainerView>(R.id.fl_container).visibility = View.GONE
        toolbarManager.setTitle(getString(R.string.action_notification_center))
    }

    private fun injectDependencies() {
        // A new PushComponent is built on the app component each time the view is created, so a
        // recreated view is injected again.
        PushComponent.builder()
            .component(AppComponent.getComponent(requireContext()))
            .build()
            .inject(this)
    }
}
