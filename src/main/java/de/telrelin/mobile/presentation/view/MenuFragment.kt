/*
 * Fragment that shows a list of menu entries passed in through its arguments and routes taps to
 * the host activity's controller. newInstance stores the entries in a Bundle under a
 * class-specific key. onCreateView reads them back through getMenuEntries and builds a
 * RecyclerView in code, with a MenuEntryAdapter whose click callback calls onMenuEntryClick. That
 * method picks sub-menu, in-app link or external link navigation by entry type.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import de.telrelin.mobile.domain.model.config.MenuEntry
import de.telrelin.mobile.presentation.view.adapters.MenuEntryAdapter
import java.util.ArrayList

class MenuFragment : Fragment() {

    companion object MenuFactory {

        /**
         * Built from the fully qualified class name plus a suffix, so it stays distinct from
         * argument keys that other classes build the same way.
         */
        private val extraDataKey = MenuFragment::class.java.name + "#EXTRA_DATA"

        @JvmStatic
        fun newInstance(data: List<MenuEntry>): MenuFragment {
            val fragment = MenuFragment()

            val bundle = Bundle()
            // Copied into an ArrayList because putParcelableArrayList needs one; this requires
            // MenuEntry to be Parcelable.
            bundle.putParcelableArrayList(extraDataKey, ArrayList(data))

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Falls back to an empty list when there are no arguments or no list under the key, so the
     * adapter always gets a list.
     */
    fun getMenuEntries(): List<MenuEntry> {
        arguments?.run {
            getParcelableArrayList<MenuEntry>(extraDataKey)?.run {
                return toList()
            }
        }

        return listOf()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Resolved on each call by casting the host activity to MainView; it fails if the fragment is
     * detached or hosted by any other activity type.
     */
    fun getNavigator() = (activity as MainView).getController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView = RecyclerView(inflater.context)

        val layoutParams = ViewPager.LayoutParams()

        // Converts 10dp and 15dp to pixels for the current density, truncating the result; at
        // density 2.0 this gives 20px vertical and 30px side padding.
        val verticalPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, inflater.context.resources.displayMetrics).toInt()
        val sidePadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, inflater.context.resources.displayMetrics).toInt()

        recyclerView.setPadding(
            sidePadding,
            verticalPadding,
            sidePadding,
            verticalPadding
        )
        // Lets list items scroll into the padding area instead of being clipped at its edge.
        recyclerView.clipToPadding = false

        recyclerView.layoutParams = layoutParams

        recyclerView.layoutManager = LinearLayoutManager(inflater.context)

        recyclerView.adapter = MenuEntryAdapter(getMenuEntries()) { entry ->
            onMenuEntryClick(entry)
        }

        return recyclerView
    }

    fun onMenuEntryClick(entry: MenuEntry) {
        // Entry types not listed here fall to the else branch, so tapping them does nothing.
        when (entry.type) {
            MenuEntry.Type.NODE -> getNavigator().showSubMenu(entry)
            MenuEntry.Type.LINK -> getNavigator().openLink(entry.url)
            MenuEntry.Type.EXTERNAL_LINK -> getNavigator().openExternalLink(entry.url)
            else -> Unit
        }
    }
}
