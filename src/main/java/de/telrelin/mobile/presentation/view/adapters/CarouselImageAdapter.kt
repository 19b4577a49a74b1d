/*
 * Shows carousel products as image tiles in a RecyclerView and reports a tap on a tile to an
 * optional ProductSelectionView. setProducts replaces the backing list and triggers a full rebind.
 * show and hide only flip a flag that products and getItemCount read; neither calls a notify
 * method. Each bind sizes the image request from a dimension resource and the screen density, then
 * loads it with a placeholder.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.view.ProductSelectionView

class CarouselImageAdapter(private val listener: ProductSelectionView?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, cleared and refilled in place by setProducts; it keeps its contents while the
     * adapter is hidden.
     */
    val items: MutableList<CarouselProduct> = mutableListOf()
    /**
     * When false, products is an empty list and getItemCount returns 0, but items is untouched, so
     * show brings the same products back.
     */
    private var visible = true

    /**
     * A null argument empties the adapter, the same as an empty list.
     */
    fun setProducts(products: List<CarouselProduct>?) {
        items.clear()
        if (products != null) {
            items.addAll(products)
        }
        notifyDataSetChanged()
    }

    fun show() {
        visible = true
    }

    fun hide() {
        visible = false
    }

    /**
     * Every position reports the same view type, so onCreateViewHolder never needs to look at
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Example: three items while visible give 3; the same three while hidden give 0.
     */
    override fun getItemCount(): Int= if (visible && products.isNotEmpty()) {
        products.size
    } else {
        0
    }

    /**
     * The id is the position itself, so it follows the slot rather than the product shown there.
     */
    override fun getItemId(id: Int): Long {
        return id.toLong()
    }

    val products: List<CarouselProduct>
        get() = if (visible) {
            items
        } else emptyList()

    /**
     * While hidden, products is empty, so any position is out of range.
     */
    fun getProduct(position: Int): CarouselProduct = products[position]


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            bindImage(holder, position)
        }
    }

    private fun bindImage(holder: ImageViewHolder, position: Int) {
        holder.container?.visibility = View.VISIBLE

        val imageUrl = getProduct(position).imageUrl
        // A null or empty URL, or a null result from normalizeImageUrl, skips loading; the click
        // listener below is set in every case.
        if (!TextUtils.isEmpty(imageUrl)) {
            val url = ImageUrlHelper.normalizeImageUrl(imageUrl, true)
            if (url != null) {
                val resources = holder.itemView.resources
                val density = resources.displayMetrics.densityDpi
                // One pixel size, truncated from pdp_item_image_size, serves as both width and
                // height for the URL and for the loader.
                val imageSize =
                    holder.itemView.resources.getDimension(R.dimen.pdp_item_image_size).toInt()
                ImageLoader.loadPicassoWithSize(
                    holder.image,
                    ImageUrlHelper.buildImageUrl(
                        url,
                        imageSize,
                        imageSize,
                        density
                    ), imageSize, imageSize, R.drawable.teaser_placeholder
                )
            }
        }


        // The product is captured at bind time, so the click reports the product bound at this
        // position, not a later lookup.
        val product = getProduct(position)
        holder.image.setOnClickListener { notifyProductClick(product) }

    }

    private fun notifyProductClick(product: CarouselProduct) {
        listener?.onProductSelected(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.personal_area_pdp_item, parent, false)
        return ImageViewHolder(view)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The container is nullable, so binding skips its visibility when the layout lacks
         * itemContainer.
         */
        val image: ImageView = view.findViewById<AppCompatImageView>(ResourceIds.pdpItem)
        val container: View? = view.findViewById<ConstraintLayout>(ResourceIds.itemContainer)

    }

}
