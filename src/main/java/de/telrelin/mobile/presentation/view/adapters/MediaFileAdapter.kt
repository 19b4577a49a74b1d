/*
 * Binds a list of media files to rows that show a kind icon and a numbered label, such as the
 * second video or the first audio file. The kind comes from a substring match on the MIME type,
 * checking audio first, then video, with everything else treated as a document. Each number is
 * derived again on every bind from the earlier rows, so labels do not depend on the order in which
 * RecyclerView binds or rebinds rows. Clicking a row reports its media file to the MediaFileView.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.product.MediaFile
import de.telrelin.mobile.presentation.view.MediaFileView

/**
 * Adapter class for setting the media file data on product media list item
 *
 * @param mediaFiles list of media files
 * @param view listener to callback the view click listener
 */
class MediaFileAdapter(private val mediaFiles: List<MediaFile>, private val view: MediaFileView)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These numbers fill the labels and start at 1. Each is set on binding from the rows of its
     * kind that come before the bound row.
     */
    private var videoCount = 1
    private var audioCount = 1
    private var documentCount = 1

    override fun getItemCount() = mediaFiles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            val mediaFile = mediaFiles[position]
            // Rows with an empty MIME type or URI get no icon, label or click listener, and they
            // are also left out of the counts for later rows.
            if (!TextUtils.isEmpty(mediaFile.mimeType) && !TextUtils.isEmpty(mediaFile.uri)) {

                val mimeType = mediaFile.mimeType
                // Example: for rows video, audio, video, binding position 2 yields earlier kinds
                // [1, 0], so videoCount becomes 2 and the row is labelled as the second video.
                val earlierKinds = mediaFiles.take(position)
                        .filter { !TextUtils.isEmpty(it.mimeType) && !TextUtils.isEmpty(it.uri) }
                        .map { kindOf(it.mimeType) }
                audioCount = 1 + earlierKinds.count { it == 0 }
                videoCount = 1 + earlierKinds.count { it == 1 }
                documentCount = 1 + earlierKinds.count { it == 2 }
                if (mimeType.contains("audio")) {
                    holder.imageView.setImageResource(R.drawable.file_audio)
                    holder.textView.text = String.format(holder.itemView.context.getString(R.string.media_content_audio_label), audioCount)
                    audioCount++
                } else if (mimeType.contains("video")) {
                    holder.imageView.setImageResource(R.drawable.file_video)
                    holder.textView.text = String.format(holder.itemView.context.getString(R.string.media_content_video_label), videoCount)
                    videoCount++
                } else {
                    holder.imageView.setImageResource(R.drawable.file_document)
                    holder.textView.text = String.format(holder.itemView.context.getString(R.string.media_content_document_label), documentCount)
                    documentCount++
                }

                holder.itemView.setOnClickListener {
                    // The position captured at bind time selects the file reported on click.
                    view.onMediaFileClicked(mediaFiles[position])
                }
            }
        }
    }

    /**
     * Uses the same check order as the branches in onBindViewHolder, so a file is counted under
     * the kind it is labelled as: 0 is audio, 1 is video and 2 is document.
     */
    private fun kindOf(mimeType: String): Int = when {
        mimeType.contains("audio") -> 0
        mimeType.contains("video") -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_media_list_item, parent, false))

    /**
     * View holder class for populating the product media item views
     */
    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(ResourceIds.IMAGE_VIEW)
        val textView: TextView = view.findViewById(ResourceIds.TEXT_VIEW)
    }
}
