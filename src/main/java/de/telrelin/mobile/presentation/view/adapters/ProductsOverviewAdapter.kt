/*
 * Shows product overview titles as a list and reports a tap on an item to an optional
 * ProductSelectionView through showProductsOverview. setOverviews replaces the list and triggers a
 * full rebind. show and hide toggle a flag that visibleOverviews and getItemCount read, without
 * calling a notify method. While hidden, the stored overviews are kept and the adapter reports
 * zero items.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.product.ProductsOverview
import de.telrelin.mobile.presentation.view.ProductSelectionView

class ProductsOverviewAdapter(private val listener: ProductSelectionView?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val overviews: MutableList<ProductsOverview> = mutableListOf()
    private var visible = true
    /**
     * A null argument empties the adapter, the same as an empty list.
     */
    fun setOverviews(overviews: List<ProductsOverview>?) {
        this.overviews.clear()
        if (overviews != null) {
            this.overviews.addAll(overviews)
        }
        notifyDataSetChanged()
    }

    fun show() {
        visible = true
    }

    fun hide() {
        visible = false
    }

    override fun getItemViewType(position: Int): Int {
        // A single view type, so onCreateViewHolder always inflates the same layout.
        return 0
    }

    val visibleOverviews: List<ProductsOverview>
        get() = if (visible) {
            overviews
        } else emptyList()

    /**
     * Example: four overviews while visible give 4; the same four while hidden give 0.
     */
    override fun getItemCount(): Int {
        return if (visible && visibleOverviews.isNotEmpty()) {
            visibleOverviews.size
        } else {
            0
        }
    }

    /**
     * The id is the position itself, not derived from the overview.
     */
    override fun getItemId(id: Int): Long {
        return id.toLong()
    }

    private fun notifyOverviewClick(overview: ProductsOverview) {
        listener?.showProductsOverview(overview)
    }

    /**
     * While hidden, visibleOverviews is empty, so any position is out of range.
     */
    fun getOverview(position: Int): ProductsOverview {
        return visibleOverviews.get(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OverviewViewHolder) {
            bindTitle(holder, position)
        }
    }

    private fun bindTitle(holder: OverviewViewHolder, position: Int) {

        holder.container?.visibility = View.VISIBLE

        holder.titleView.text = getOverview(position).title

        // clickArea is nullable; if the layout lacks overviewContainer, the item gets no click
        // handler. The overview is captured at bind time.
        getOverview(position).let { overview ->
            holder.clickArea?.setOnClickListener { notifyOverviewClick(overview) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.personal_area_pop, parent, false)
        return OverviewViewHolder(view)
    }

    class OverviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View? = view.findViewById<ConstraintLayout>(ResourceIds.itemContainer)
        val titleView: TextView = view.findViewById<AppCompatTextView>(ResourceIds.textCategoryTitle)
        /**
         * The click target is separate from the container, so only this area reacts to taps.
         */
        val clickArea: View? = view.findViewById<ConstraintLayout>(ResourceIds.overviewContainer)
    }
}
