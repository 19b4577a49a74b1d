/*
 * Shows a list of shop filter attributes, one row per entry. A selected attribute gets a tinted
 * label and a visible check mark. Tapping a row marks it active straight away and passes the
 * attribute's url and the current filterPath to the listener given to the constructor.
 * updateFilters can later swap both the list and the path, and then redraws every row.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute

class FilterAttributeAdapter(
    filterAttributes: List<ShopFilterAtribute>?,
    private var filterPath: String?,
    private val listFilterListener:  (category: String, filterPath: String?) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Set in the init block from the nullable constructor argument, so it is never null, and a
     * null argument becomes an empty list.
     */
    private var filterAttributes: List<ShopFilterAtribute>
    /**
     * Starts false and only enableClick changes it; binding makes rows clickable only once this is
     * true.
     */
    private var clickEnabled = false

    fun enableClick() {
        clickEnabled = true
    }

    /**
     * Replaces both the rows and the path that later clicks report, then redraws every row, since
     * no per-item change is worked out.
     */
    fun updateFilters(filterAttributes: List<ShopFilterAtribute>?, filterPath: String?) {
        this.filterAttributes = filterAttributes ?: emptyList()
        this.filterPath = filterPath
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filterAttributes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AttributeViewHolder -> {
                if (clickEnabled) {
                    holder.container.isClickable = true
                }
                val filter = filterAttributes[position]
                val filterName = filter.displayName
                val filterText: CharSequence = if (filterName.isNullOrEmpty()) "" else filterName
                val textView = holder.textView
                textView.text = filterText
                val color = if (filter.selected) R.color.active_filter_color else R.color.textColor
                textView.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
                if (filter.selected!!) {
                    holder.checkView.visibility = View.VISIBLE
                }
                else {
                    holder.checkView.visibility = View.GONE
                }
                // The tap changes only the row's look, not the attribute's selected flag, so a
                // later rebind shows the state from the data again.
                holder.container.setOnClickListener {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.active_filter_color
                        )
                    )
                    holder.checkView.visibility = View.VISIBLE
                    listFilterListener(filter.url, filterPath)
                    // Stops further taps on this row from calling the listener again until the row
                    // is made clickable anew.
                    holder.container.isClickable = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_item, parent, false)
        return AttributeViewHolder(view)
    }

    init {
        this.filterAttributes = filterAttributes ?: emptyList()
    }

    class AttributeViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val container: LinearLayout
        val textView: TextView
        val checkView: ImageView

        init {
            container = view.findViewById(ResourceIds.container)
            textView = view.findViewById(ResourceIds.text)
            checkView = view.findViewById(ResourceIds.check)
        }
    }


}
