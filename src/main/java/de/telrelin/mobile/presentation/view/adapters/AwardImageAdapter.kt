/*
 * Shows a list of award image URLs as equal-width images, with four fitting across the screen
 * width. The constructor turns the optional URL list into a non-null list and derives one item
 * width from the display width and a margin dimension. onBindViewHolder normalizes each URL and
 * loads it at that width. If the load fails, it retries once with a modified URL.
 * onCreateViewHolder inflates each cell, and its holder looks up the single image view.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.content.res.Resources
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.view.BackView

internal class AwardImageAdapter(
    imageList: List<String>?,
    metrics: DisplayMetrics,
    resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list is treated as empty, so getItemCount returns 0.
     */
    private val imageUrls = imageList ?: emptyList()
    private var itemWidth: Int

    init {
        // The margin is counted on both sides of each of four items. For example, a 4px margin
        // removes 4*2*4 = 32px. getDimension returns pixels, and toInt truncates them before the
        // multiplication.
        val computedItemMargins = resources.getDimension(R.dimen.award_image_margin).toInt() * 2 * 4
        // Example: on a 1080px-wide screen with 32px of margins, each item is (1080-32)/4 = 262px.
        // Integer division drops any remainder.
        itemWidth = (metrics.widthPixels - computedItemMargins) / 4
    }

    override fun getItemCount() = imageUrls.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        val viewHolder = holder as? AwardViewHolder ?: return
        val selected = imageUrls[position]

        // Empty URL strings are skipped without starting a load.
        if(selected.isEmpty()) {
            return
        }
        // If normalization returns null, nothing is loaded. Otherwise `it` is the normalized URL,
        // which the failure callback reuses.
        ImageUrlHelper.normalizeImageUrl(selected, true)?.let {
            val imageUri = Uri.parse(it)
            ImageLoader.loadPicassoWithWidth(
                viewHolder.image,
                imageUri,
                itemWidth,
                object : BackView {
                    // The retry passes a null callback, so a second failure stops there. URLs
                    // without "_l.gif" get no retry at all.
                    override fun onBack() {
                        // Loading failed: retry with "_l.gif" replaced by ".gif" in the url
                        if(it.contains("_l.gif")) {
                            // Every match is replaced. For example, "a_l.gif" becomes "a.gif", and
                            // that result is loaded into the same image view at the same width.
                            val dynamicDownGif = Regex("_l.gif")
                            val staticDownGif = ".gif"
                            val staticGifUri = Uri.parse(dynamicDownGif.replace(it, staticDownGif))
                            val staticGifView = viewHolder.image
                            ImageLoader.loadPicassoWithWidth(staticGifView, staticGifUri, itemWidth, null)
                        }
                    }
                }
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.award_item, parent, false)
        return AwardViewHolder(view)
    }

    class AwardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ResourceIds.image)
    }
}
