/*
 * A base fragment that follows network connectivity while it is started. It creates a
 * ConnectionController once the activity exists and registers itself as a listener. It unregisters
 * in onStop and re-registers in onStart. On each start it reports the current connection state to
 * the subclass's onNetworkChange.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import de.telrelin.mobile.presentation.controller.ConnectionController
import de.telrelin.mobile.presentation.view.widget.ToolbarController

abstract class BaseFragment : BaseToolbarFragment(), ConnectionController.ConnectivityListener {

    var toolbarController: ToolbarController? = null
    private var connectionController: ConnectionController? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            connectionController =
                ConnectionController(requireActivity().applicationContext)
            connectionController?.addListener(this)
        }
    }

    abstract override fun onNetworkChange(isConnected: Boolean)

    override fun onStop() {
        super.onStop()
        connectionController?.removeListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Removing before adding keeps a single registration, since onActivityCreated has already
        // added this listener before the first onStart.
        connectionController?.removeListener(this)
        connectionController?.addListener(this)
        // Gives the subclass the current state right away instead of waiting for the next change.
        onNetworkChange(ConnectionController.isConnected(requireContext()))
        controller?.trackPopVisitReminderDisabled(false)
    }
}
