/*
 * Runs the given lambda each time a SwipeRefreshLayout refresh is triggered.
 */
package de.telrelin.mobile.presentation.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshAction(val refreshAction: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = refreshAction()
}
