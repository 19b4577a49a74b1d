/*
 * Shows a row of teasers as a RecyclerView adapter. onCreateViewHolder inflates one item view per
 * holder and hands it the click listener and display metrics. bind sizes and loads the item's
 * image and wires its clicks. onBindViewHolder then sets the edge padding from the item's
 * position.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.teaser.Teaser
import de.telrelin.mobile.presentation.ImageLoader

class TeaserCarouselAdapter(val teasers: List<Teaser>, val metrics: DisplayMetrics, val listener: TeaserClickListener) :
        RecyclerView.Adapter<TeaserCarouselAdapter.TeaserItemViewHolder>() {

    /**
     * Holders are recycled, so every branch sets all four padding sides. Otherwise a middle item
     * could keep the edge-only padding from an earlier position. A single-item list takes only the
     * first branch and gets left padding only.
     */
    override fun onBindViewHolder(holder: TeaserItemViewHolder, position: Int) {
        holder.bind(teasers[position])
        val margin = holder.itemView.resources.getDimensionPixelSize(R.dimen.teaser_carousel_padding)

        if (position == 0) {
            holder.itemView.setPadding(margin, 0, 0, 0)
        } else if (position == itemCount - 1) {
            holder.itemView.setPadding(0, 0, margin, 0)
        } else {
            holder.itemView.setPadding(margin, 0, margin, 0)
        }
    }

    /**
     * The item is inflated with the parent's layout params but not attached, because RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserItemViewHolder {
        val teaserItemView = LayoutInflater.from(parent.context).inflate(R.layout.teaser_carousel_item, parent, false)
        return TeaserItemViewHolder(teaserItemView, listener, metrics)
    }

    override fun getItemCount(): Int = teasers.size

    /**
     * Stores the listener and metrics once at creation, so every later bind of this holder reuses
     * them.
     */
    class TeaserItemViewHolder(private val containerView: View, val listener: TeaserClickListener, private val metrics: DisplayMetrics) :
            RecyclerView.ViewHolder(containerView) {

        fun bind(teaser: Teaser) {
            val margin = containerView.resources.getDimension(R.dimen.teaser_slider_margin).toInt()
            // Multiplying before dividing keeps integer precision. For example, 1080 px wide with
            // a 16 px margin gives 1080*2/3 = 720, minus 32, for a 688 px square box.
            val boxToFitInto = metrics.widthPixels * 2 / 3 - margin * 2

            val normalizedImageUrl = ImageUrlHelper.normalizeImageUrl(teaser.imageUrl, true)
            // A teaser whose URL does not normalize gets the placeholder instead, in the else
            // branch.
            if (normalizedImageUrl != null) {
                val carouselItemImageView = itemView.findViewById<View>(R.id.teaser_list_item_imageView) as ImageView
                val screenDpi = containerView.resources.displayMetrics.densityDpi
                ImageLoader.loadPicassoWithSize(
                        carouselItemImageView,
                        ImageUrlHelper.buildImageUrl(normalizedImageUrl, boxToFitInto, scale = screenDpi),
                        width = boxToFitInto,
                        height = boxToFitInto,
                        placeHolderResId = R.drawable.teaser_placeholder)


                // Both callbacks can fire on one tap. A null or empty link or ad-server URL just
                // skips that callback.
                carouselItemImageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val linkTarget = teaser.link
                        if (linkTarget != null && linkTarget.isNotEmpty()) listener.onTeaserClicked(linkTarget, null)

                        val addserverTarget = teaser.addserverUrl
                        if (addserverTarget != null && addserverTarget.isNotEmpty()) listener.onSectionClicked(addserverTarget)
                    }
                })
            } else {
                val carouselItemImageView = itemView.findViewById<View>(R.id.teaser_list_item_imageView) as ImageView
                carouselItemImageView.setImageResource(R.drawable.teaser_placeholder)
                // The click listener is cleared so that a recycled holder stops acting on a
                // previous teaser's link.
                carouselItemImageView.setOnClickListener(null)
            }
        }
    }
}
