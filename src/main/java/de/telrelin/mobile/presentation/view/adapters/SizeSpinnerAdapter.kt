/*
 * Backs a size spinner whose row 0 is a prompt, followed by the given sizes, each marked sold out
 * when its availability is not AVAILABLE. getView builds the collapsed and default row text and
 * stores its holder in cachedHolder. getDropDownView reuses BaseAdapter's view, which comes from
 * getView, then recolours it through that cached holder. isEnabled stops the prompt and
 * unavailable sizes from being picked.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.product.ProductSize
import de.telrelin.mobile.presentation.ProductListType
import de.telrelin.mobile.presentation.model.Availability
import kotlinx.android.synthetic.main.size_spinner_item.view.*

internal class SizeSpinnerAdapter(sizes: List<ProductSize>, private val selectedSize: ProductSize? = null,
                                  private val productsAdapterType: ProductListType? = null) : BaseAdapter() {
    // the first entry is a placeholder for the prompt row
    private val sizes: List<ProductSize> = listOf(ProductSize()).plus(sizes)

    // Applied only for GIFTLIST lists. TextView.textSize takes this value in sp.
    private val textSize = 12f

    // Position 0 returns the blank placeholder ProductSize, not a real size.
    override fun getItem(position: Int): ProductSize {
        return this.sizes[position]
    }

    override fun getCount(): Int {
        return this.sizes.size
    }

    private class ViewHolder internal constructor(view: View) {

        val sizeText: TextView = view.articleSize
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)

        // BaseAdapter.getDropDownView calls getView, which sets cachedHolder just before
        // returning. So this is the holder of the view just built.
        var holder = cachedHolder
        if (holder == null) {
            holder = ViewHolder(view)
            view.tag = cachedHolder
        }

        // The prompt keeps textColor from getView. Other rows get textColor when available and
        // darker_grey otherwise.
        if (position != 0) {
            holder.sizeText.setTextColor(ContextCompat.getColor(parent.context, if(Availability.AVAILABLE==Availability.fromString(sizes[position].availability)){ R.color.textColor } else { R.color.darker_grey}))
        }

        return view
    }

    // Holds the holder most recently bound by getView.
    private var cachedHolder: ViewHolder? = null

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder

        // A new view stores its holder in tag, and a recycled view reads it back.
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.size_spinner_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        if(productsAdapterType==ProductListType.GIFTLIST){
            holder.sizeText.textSize = textSize
        }

        // For the prompt, an available selectedSize is shown through size_spinner_item_text with
        // an empty suffix. Otherwise the default prompt text is used, with the wishlist variant
        // for GIFTLIST.
        holder.sizeText.text = if (position == 0) {
            holder.sizeText.setTextColor(ContextCompat.getColor(parent.context, R.color.textColor))
            if (selectedSize != null && Availability.AVAILABLE==Availability.fromString(selectedSize.availability)) {
                String.format(parent.context.getString(R.string.size_spinner_item_text), selectedSize.size, "")
            } else {
                parent.context.getString(if(productsAdapterType==ProductListType.GIFTLIST) R.string.size_spinner_item_default_text_wishlist_fragment else R.string.size_spinner_item_default_text)
            }
        } else {
            // An available size shows its raw text. Any other status adds the sold-out text
            // through the same format string.
            if (Availability.AVAILABLE==Availability.fromString(sizes[position].availability)) {
                sizes[position].size
            } else {
                String.format(parent.context.getString(R.string.size_spinner_item_text), sizes[position].size,
                        parent.context.getString(R.string.size_spinner_item_sold_out_text))
            }
        }

        cachedHolder = holder
        return view
    }

    // For example, position 0 is never selectable, and neither is a size whose availability does
    // not parse to AVAILABLE.
    override fun isEnabled(position: Int): Boolean {
        return position != 0 && Availability.AVAILABLE==Availability.fromString(sizes[position].availability)
    }
}
