/*
 * Feeds a ViewPager with one MenuFragment per MenuConfig, built from that config's entries and
 * titled with its title. Assigning data fires notifyDataSetChanged through the MenuConfigsObserver
 * delegate, and getItemPosition then makes the pager drop and rebuild every page.
 */
package de.telrelin.mobile.presentation.view.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import de.telrelin.mobile.domain.model.config.MenuConfig
import de.telrelin.mobile.presentation.view.MenuFragment
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MenuPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Starts empty, so the pager shows no pages until a list is assigned.
     */
    var data: List<MenuConfig> by MenuConfigsObserver(listOf(), listOf(), this)

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Fragment {
        return MenuFragment.newInstance(data[position].entries.orEmpty())
    }

    override fun getPageTitle(position: Int): String? {
        return data[position].title
    }

    /**
     * POSITION_NONE for every page makes notifyDataSetChanged recreate all fragments from the new
     * data.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Runs afterChange on every assignment, even when the new list equals the old one.
     */
    class MenuConfigsObserver<T>(initValue: T, val placeholder: T, val adapter: MenuPagerAdapter) :
            ObservableProperty<T>(initValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            adapter.notifyDataSetChanged()
        }

    }
}
