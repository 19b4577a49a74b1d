/*
 * Base fragment for reacting to connectivity: it registers itself with a ConnectionController once
 * its activity exists, unregisters in onDestroy, and reports the current state to onNetworkChange
 * on every resume.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import de.telrelin.mobile.presentation.controller.ConnectionController

abstract class ConnectionAwareFragment : BaseToolbarFragment(), ConnectionController.ConnectivityListener {
    private var connectionController: ConnectionController? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            connectionController = ConnectionController(it.applicationContext).also { controller ->
                controller.addListener(this)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        connectionController?.removeListener(this)
    }

    override fun onResume() {
        super.onResume()

        // The state is read directly from the context, so it is reported on each resume even when
        // the controller was never created.
        onNetworkChange(ConnectionController.isConnected(requireContext()))
    }
}
