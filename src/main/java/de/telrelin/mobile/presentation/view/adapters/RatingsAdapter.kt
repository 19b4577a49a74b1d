/*
 * Shows product ratings in a RecyclerView as one header row followed by one row per RatingItem.
 * getItemViewType marks position 0 as type 1 and other positions as type 0. onCreateViewHolder
 * inflates a layout for each type, and onBindViewHolder picks bindHeader or bindItem by the
 * holder's class. setRatings swaps in new data and refreshes every row. The adapter calls back
 * into RatingsView for date text, for the review button and once the last row is bound.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.data.model.product.RatingItem
import de.telrelin.mobile.data.model.product.Ratings
import de.telrelin.mobile.presentation.view.RatingsView
import kotlinx.android.synthetic.main.rating_header_item.view.*
import kotlinx.android.synthetic.main.ratings_item.view.*

class RatingsAdapter(private val ratingsView: RatingsView, private var ratings: Ratings): RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    // A null ratings list becomes empty, so only the header remains. Position 0 then equals
    // ratingItems.size, and hideRatings runs when the header binds.
    private var ratingItems: List<RatingItem> = ratings.ratings ?: listOf()

    private class RatingItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ratingBar: RatingBar = view.rating_bar
        val titleText: TextView = view.title
        val fromText: TextView = view.from_text
        val reviewText: TextView = view.text
        val usefulText: TextView = view.useful_text
    }

    private class RatingHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ratingBarTop: RatingBar = view.rating_bar_top
        val numberOfStarsText: TextView = view.number_of_stars
        val totalRatingsText: TextView = view.total_number_of_ratings
        val writeReviewButton: Button = view.write_a_review
    }

    override fun getItemCount(): Int {
        // ratings + header
        return ratingItems.size+1
    }

    // Must stay consistent with onCreateViewHolder, which inflates a review row for 0 and the
    // header for any other value.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0){
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RatingHeaderViewHolder) {
            bindHeader(holder)
        } else if (holder is RatingItemViewHolder) {
            bindItem(holder, position)
        }

        // Fires when binding position ratingItems.size. With 3 ratings the rows are 0..3, so
        // this runs on row 3, the last row.
        if (position == ratingItems.size) {
            ratingsView.hideRatings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.ratings_item, parent, false)
                RatingItemViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.rating_header_item, parent, false)
                RatingHeaderViewHolder(view)
            }
        }
    }

    // Both fields are replaced together because bindHeader reads ratings and bindItem reads
    // ratingItems. The full refresh rebinds every row, so the hideRatings check in
    // onBindViewHolder runs again.
    fun setRatings(ratings: Ratings) {
        this.ratings = ratings
        this.ratingItems = ratings.ratings ?: listOf()
        notifyDataSetChanged()
    }

    // The header reads totals from ratings, not from ratingItems, so the count shown may differ
    // from the number of rows.
    private fun bindHeader(holder: RatingHeaderViewHolder) {
        holder.ratingBarTop.rating = ratings.overallRating.toFloat()
        // Tints the star drawable with secondary_shop_color using SRC_ATOP. bindItem applies the
        // same tint.
        holder.ratingBarTop.progressDrawable.setColorFilter(holder.itemView.context.resources.getColor(R.color.secondary_shop_color), PorterDuff.Mode.SRC_ATOP)
        holder.numberOfStarsText.text = holder.itemView.context.getString(R.string.number_of_stars, ratings.overallRating)
        holder.totalRatingsText.text = ratings.totalRatings.toString()
        // The write-a-review button only calls ratingsView.onRefresh().
        holder.writeReviewButton.setOnClickListener {
            ratingsView.onRefresh()
        }
    }

    // position 0 is the header, so rating items are shifted by one
    private fun bindItem(holder: RatingItemViewHolder, position: Int) {
        // For example, position 1 reads ratingItems[0].
        holder.ratingBar.rating = ratingItems[position - 1].stars.toFloat()
        holder.ratingBar.progressDrawable.setColorFilter(holder.itemView.context.resources.getColor(R.color.secondary_shop_color), PorterDuff.Mode.SRC_ATOP)
        holder.titleText.text = ratingItems[position - 1].title
        // Without a user name the line shows only the translated date. Otherwise it shows the name
        // and the date.
        if (ratingItems[position - 1].userName == null) {
            holder.fromText.text = holder.itemView.context.getString(R.string.no_user_at_date, ratingsView.translate(ratingItems[position - 1].creationDate))
        } else {
            holder.fromText.text = holder.itemView.context.getString(R.string.from_user_at_date, ratingItems[position - 1].userName, ratingsView.translate(ratingItems[position - 1].creationDate))
        }
        holder.reviewText.text = ratingItems[position - 1].review
        // The line appears only if anyone voted. With 3 useful and 1 useless the text gets 3 and
        // 4. Setting GONE otherwise keeps a recycled row from showing an old count.
        if (ratingItems[position - 1].useful != 0 || ratingItems[position - 1].useless != 0) {
            holder.usefulText.visibility = View.VISIBLE
            val total = ratingItems[position - 1].useful + ratingItems[position - 1].useless
            holder.usefulText.text = holder.itemView.context.getString(R.string.usefull_useless_opinion_text, ratingItems[position - 1].useful, total)
        } else {
            holder.usefulText.visibility = View.GONE
        }
    }
}
