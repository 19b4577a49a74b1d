/*
 * Lists the shop's filters, one row per FilterSelection, with the filter name and a short summary
 * of the values chosen for it. Tapping a row asks the CategoryView to open the matching filter
 * screen. Gender and price types get their own screens, found by comparing the type with localized
 * labels while ignoring case, and every other type opens as a category. Each call passes the
 * filterPath and selectedValue given to the constructor. The list is fixed when the adapter is
 * built, and null becomes an empty list.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.controller.CategoryView
import de.telrelin.mobile.presentation.model.FilterSelection

class ShopFilterAdapter(
    filterSelections: List<FilterSelection>?,
    private val filterPath: String,
    private val mainController: CategoryView,
    private val activity: AppCompatActivity,
    private val selectedValue: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val filters: List<FilterSelection> = filterSelections ?: emptyList()


    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> {
                val filter = filters[position]
                val filterName = filter.shopFilter.name
                val filterText: CharSequence = if (filterName.isNullOrEmpty()) "" else filterName
                holder.textView.text = filterText
                // The listener is set on every bind, so a recycled holder always acts on the
                // filter now at this position.
                holder.container.setOnClickListener {
                    when {
                        activity.getString(R.string.gender_filter_label)
                            .equals(filter.shopFilter.type, ignoreCase = true) -> {
                            mainController.openGenderFilters(activity, filterPath, selectedValue)
                        }
                        activity.getString(R.string.price_filter_label)
                            .equals(filter.shopFilter.type, ignoreCase = true) -> {
                            mainController.openPriceFilter(activity,filterPath,selectedValue)
                        }
                        else -> {
                            mainController.openCategory(activity,filter.shopFilter.type,filterPath,selectedValue)
                        }
                    }
                }

                val selectedValues = filter.selectedValues
                if (selectedValues.isNotEmpty()) {
                    holder.selectedFilterValuesView.visibility = View.VISIBLE
                    // Up to two values are listed by name, so Red and Blue give "Red, Blue"; three
                    // or more collapse into the active_filters template filled with the count.
                    val activeFiltersText: String = if (filter.getSelectedCount() > 2) {
                        val template = activity.getString(R.string.active_filters)
                        String.format(template, filter.getSelectedCount())
                    } else {
                        selectedValues.joinToString(", ")
                    }
                    holder.selectedFilterValuesView.text = activeFiltersText
                } else {
                    // Hidden explicitly because holders are reused and may still show a previous
                    // row's summary.
                    holder.selectedFilterValuesView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_item, parent, false)
        return FilterViewHolder(view)
    }


    /**
     * Uses the same filter_item layout as FilterAttributeAdapter, which must also contain the
     * selectedFilterValues view for this lookup.
     */
    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout
        val textView: TextView
        val selectedFilterValuesView: TextView

        init {
            container = view.findViewById(ResourceIds.container)
            textView = view.findViewById(ResourceIds.text)
            selectedFilterValuesView = view.findViewById(ResourceIds.selectedFilterValues)
        }
    }


}
