/*
 * Restyles a collapsing toolbar's collapsed title as the app bar scrolls.
 */
package de.telrelin.mobile.presentation.view

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R

internal class ToolbarOffsetListener(
    private val layout: CollapsingToolbarLayout,
    private val owner: ProductOverviewFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val absOffset: Int = Math.abs(offset)
        val appBar = owner.requireView().findViewById<AppBarLayout>(ResourceIds.appBarLayout)
        // The offset runs from 0 when expanded to minus totalScrollRange when collapsed. With a
        // range of 300 and an offset of -300, 300 - 300 = 0 applies the collapsed style. Any other
        // offset sets the collapsed title color to 0, which is fully transparent.
        if (absOffset - appBar.totalScrollRange == 0) {
            layout.setCollapsedTitleTextAppearance(R.style.CollapsedStoryAppBar)
        } else {
            layout.setCollapsedTitleTextColor(0)
        }
    }
}
