/*
 * Shows one thumbnail per product color and marks the selected one with an indicator view.
 * selectedSku starts from the constructor. A tap on a thumbnail whose color has an article SKU
 * replaces selectedSku and asks the ProductDetailFragment to load that variant. Matching against
 * selectedSku ignores case. Every item except the last gets a right margin from a dimension
 * resource.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.product.ProductColor
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.view.ProductDetailFragment

class ProductColorAdapter(colors: List<ProductColor>?, resources: Resources, private val view: ProductDetailFragment, private var selectedSku: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val colors: List<ProductColor>
    /**
     * Both dimensions are read once at construction and truncated to whole pixels.
     */
    private val pictureSize: Int = resources.getDimension(R.dimen.product_color_picture_dimension).toInt()
    private val pictureMargin: Int = resources.getDimension(R.dimen.product_color_picture_margin).toInt()


    override fun getItemCount(): Int {
        return colors.size
    }

    init {
        // A null color list becomes empty, so getItemCount returns 0.
        this.colors = colors ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pdp_product_color_picture_item, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ColorViewHolder)
            return


        val url = ImageUrlHelper.normalizeImageUrl(colors[position].imageUrl, true)
        if (url != null) {
            val resources = holder.itemView.resources
            val density = resources.displayMetrics.densityDpi
            val imageUri = ImageUrlHelper.buildImageUrl(url, pictureSize, pictureSize, density)

            ImageLoader.loadPicassoWithSize(holder.imageView, imageUri, pictureSize, pictureSize, R.drawable.teaser_placeholder)

            // The tap sets only this holder's indicator and calls no notify method, so other items
            // update their indicators only when they are rebound.
            holder.imageView.setOnClickListener {

                holder.indicator.visibility = View.VISIBLE

                // A color without articleSku leaves selectedSku and the loaded variant unchanged.
                colors[position].articleSku?.let {
                    selectedSku = it
                    view.loadProductVariant(it)
                }
            }
        }

        // Example: selectedSku "ab12" matches articleSku "AB12"; a null selectedSku leaves every
        // indicator invisible.
        holder.indicator.visibility = if (selectedSku != null && selectedSku.equals(colors[position].articleSku, true)) View.VISIBLE else View.INVISIBLE

        // The last item skips the margin assignment, so no pictureMargin gap is added after the
        // final thumbnail.
        if (position == colors.size - 1) {
            return
        }
        val layoutParams = holder.container.layoutParams as RecyclerView.LayoutParams
        layoutParams.rightMargin = pictureMargin
    }

    class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(ResourceIds.productColorImageView)
        val indicator: View = view.findViewById(ResourceIds.productColorIndicator)
        val container: LinearLayout = view.findViewById(ResourceIds.productColorContainer)
    }

}
