/*
 * Shows a row of image thumbnails and marks the active one with a visible select bar. The
 * thumbnail size is read from the inflated layout's params at bind time. That size is used both to
 * build a sized image URL and to load the image. activePosition is an observed property: each
 * change, whether from a thumbnail tap or from updateActivePosition, calls notifyDataSetChanged.
 * Every row then rebinds and recomputes its select bar.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.presentation.ImageLoader
import kotlin.properties.Delegates

internal class ZoomThumbnailAdapter(
    private val imageUrls: List<String>,
    private val thumbnailItemClickListener: (pos: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both sizes are taken from the most recently bound holder's layout params and stay 0 until
     * the first bind.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    /**
     * Any assignment, even of the same value, redraws all rows.
     */
    var activePosition: Int by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }
        /**
         * Code outside the class can change the active position only through updateActivePosition.
         */
        private set

    fun updateActivePosition(pos: Int) {
        activePosition = pos
    }

    override fun getItemCount() = imageUrls.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? ZoomThumbnailViewHolder ?: return
        itemWidth = viewHolder.image.layoutParams.width
        // A non-positive height, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), keeps the height
        // stored by an earlier bind.
        if (viewHolder.image.layoutParams.height > 0) {
            itemHeight = viewHolder.image.layoutParams.height
        }
        // Null means the URL could not be normalized, and the thumbnail is then not loaded.
        val imageUrl = ImageUrlHelper.normalizeImageUrl(imageUrls[position], true)
        if (imageUrl != null) {
            // densityDpi is passed as the scale, for example 480 on an xxhdpi screen.
            val density = holder.itemView.resources.displayMetrics.densityDpi
            ImageLoader.loadPicassoWithSize(
                imageView = viewHolder.image,
                uri = ImageUrlHelper.buildImageUrl(
                    imageUrl,
                    width = itemWidth,
                    height = itemHeight,
                    scale = density
                ),
                width = itemWidth,
                height = itemHeight,
                placeHolderResId = R.drawable.teaser_placeholder
            )
        }
        viewHolder.image.setOnClickListener {
            // The listener is told first. The activePosition update then rebinds all rows, so the
            // tapped one shows its bar.
            thumbnailItemClickListener(position)
            activePosition = position
        }
        // INVISIBLE keeps the bar's space in the layout, so the thumbnails do not shift when the
        // selection moves.
        viewHolder.selectBar.visibility = if (activePosition == position) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.zoom_image_thumbnail_item, parent, false)
        return ZoomThumbnailViewHolder(view)
    }

    class ZoomThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ResourceIds.img_pager_item)
        val selectBar: View = view.findViewById(ResourceIds.select_bar)
    }
}
