/*
 * Shows media files as video preview thumbnails in a paged RecyclerView, each loaded at a fixed
 * size taken from dimension resources. Rows are bound by position from the constructor's
 * mediaFiles list. The item count comes from whatever paged list is submitted to the
 * PagedListAdapter base, so the two lists must match in length and order. A click on a row reports
 * the media file at that position to the MediaFileView.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper.buildImageUrl
import de.telrelin.mobile.ImageUrlHelper.normalizeImageUrl
import de.telrelin.mobile.domain.model.product.MediaFile
import de.telrelin.mobile.presentation.ImageLoader.loadPicassoWithSize
import de.telrelin.mobile.presentation.view.MediaFileView

/**
 * Adapter class for setting the media file data on product media thumbnail item
 *
 * @param mediaFiles list of media files
 * @param view listener to callback the view click listener
 */
class MediaFilePagedAdapter(private val context: Context, metrics: DisplayMetrics, private val view: MediaFileView, private val mediaFiles : List<MediaFile>)
    : PagedListAdapter<MediaFile, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Both preview sizes are read once as pixels and serve both as the requested URL size and as
     * the size passed to the loader.
     */
    private val previewHeight: Int = context.resources.getDimension(R.dimen.product_video_preview_height).toInt()
    private val previewWidth: Int = context.resources.getDimension(R.dimen.product_video_preview_width).toInt()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Indexes mediaFiles rather than the submitted paged list, so a position past the end
            // of mediaFiles throws IndexOutOfBoundsException.
            bindPreview(holder, mediaFiles[position])
            holder.itemView.setOnClickListener {
                view.onMediaFileClicked(mediaFiles[position])
            }
        }
    }

    private fun bindPreview(holder: VideoViewHolder, mediaFile: MediaFile) {
        // The preview is fetched from the normalized file URL with its /content/ segment switched
        // to /image/. A null normalized URL leaves the thumbnail without a requested image.
        normalizeImageUrl(mediaFile.uri, true)?.let { normalized ->
            holder.itemView.resources.displayMetrics.densityDpi.let { densityDpi ->

                val imageUrl = normalized.replace("/content/", "/image/")

                loadPicassoWithSize(
                    imageView = holder.imageView,
                    uri = buildImageUrl(
                        imageUrl,
                        previewWidth,
                        previewHeight,
                        densityDpi
                    ),
                    width = previewWidth,
                    height = previewHeight,
                    placeHolderResId = R.drawable.teaser_placeholder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pdp_video_item, parent, false))

    /**
     * View holder class for populating the product media item views
     */
    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(ResourceIds.VIDEO_PREVIEW_IMAGE)
    }

    companion object {
        /**
         * Both callbacks compare with equals, so an edited file is diffed as a removal plus an
         * insertion, and areContentsTheSame, reached only for equal items, returns true.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaFile>() {
            override fun areItemsTheSame(
                    oldItem: MediaFile, newItem: MediaFile): Boolean {
                return oldItem.equals(newItem)
            }
            override fun areContentsTheSame(
                    oldItem: MediaFile, newItem: MediaFile): Boolean {
                return oldItem == newItem
            }
        }
    }
}
