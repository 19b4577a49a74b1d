/*
 * Turns a tree of menu entries into one flat list and shows each entry as a RecyclerView row. The
 * tree is flattened once, when the adapter is built. Each entry's enum ordinal serves as its view
 * type: onCreateViewHolder uses it to pick a layout, and onBindViewHolder uses it to decide
 * whether the row is clickable. Only node, link and external-link rows pass taps to the listener.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.config.MenuEntry

class MenuEntryAdapter(data: List<MenuEntry>, private val listener: (MenuEntry) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val entries = flattenEntries(data)

    /**
     * Walks the tree depth first, so each section comes right before its children. The label
     * filter runs after flattening, so an unlabeled section is dropped while its labeled children
     * stay. For example, section A holding node B and an unlabeled section C holding link D gives
     * A, B, D.
     */
    private fun flattenEntries(list: List<MenuEntry>): List<MenuEntry> {
        val flatList = mutableListOf<MenuEntry>()
        for (entry in list) {
            flatList.addAll(
                when (entry.type) {
                    MenuEntry.Type.SECTION ->
                        listOf(entry) + flattenEntries(entry.children ?: emptyList())
                    else -> listOf(entry)
                }
            )
        }
        return flatList.filter { !it.label.isNullOrEmpty() }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder and onBindViewHolder turn this ordinal back into a Type by indexing
        // Type.values().
        return entries[position].type.ordinal
    }

    class MenuViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bindLabel(entry: MenuEntry) {
            // Every layout inflated below must have a TextView as its root, or this cast throws.
            val textView = itemView as TextView
            textView.text = entry.label
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = MenuEntry.Type.values()[getItemViewType(position)]
        when (type) {
            MenuEntry.Type.SECTION,
            MenuEntry.Type.FOOTER -> {
                (holder as MenuViewHolder).bindLabel(entries[position])
            }

            MenuEntry.Type.NODE,
            MenuEntry.Type.LINK,
            MenuEntry.Type.EXTERNAL_LINK -> {
                (holder as MenuViewHolder).bindLabel(entries[position])
                // Section and footer rows get no click listener, so taps on them reach nothing.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        listener.invoke(entries[position])
                    }

                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (MenuEntry.Type.values()[viewType]) {
            MenuEntry.Type.SECTION -> inflater.inflate(R.layout.item_menu_section, parent, false)
            MenuEntry.Type.NODE -> inflater.inflate(R.layout.item_menu_node, parent, false)
            MenuEntry.Type.LINK -> inflater.inflate(R.layout.item_menu_link, parent, false)
            MenuEntry.Type.EXTERNAL_LINK -> inflater.inflate(
                R.layout.item_menu_external_link,
                parent,
                false
            )
            MenuEntry.Type.FOOTER -> inflater.inflate(R.layout.item_menu_footer, parent, false)
            else -> throw IllegalArgumentException("Unrecognized viewType $viewType.")
        }
        return MenuViewHolder(view)
    }

}
