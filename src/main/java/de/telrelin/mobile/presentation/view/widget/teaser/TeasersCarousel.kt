/*
 * Wraps a horizontal teaser carousel with an optional uppercase title. In init, the
 * teaser_carousel layout is inflated. When teasers are given, its RecyclerView gets a horizontal
 * LinearLayoutManager and a TeaserCarouselAdapter built from the same list, metrics and listener.
 * Without a title, the title is hidden and this view's own layout params get vertical margins
 * instead.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.teaser.Teaser

/**
 * Unless a Context is passed, it defaults to the listener's viewContext.
 */
@SuppressLint("ViewConstructor")
class TeasersCarousel @JvmOverloads constructor(
        val listener: TeaserClickListener,
        val teasers: List<Teaser>?,
        val title: String?,
        val metrics: DisplayMetrics,
        context: Context? = listener.viewContext,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        val carousel = inflater.inflate(R.layout.teaser_carousel, this, false)

        // With null teasers, the RecyclerView is left as the layout defines it, and no adapter is
        // set.
        if (teasers != null) {
            val linearLayoutManger = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            with(carousel.findViewById<RecyclerView>(ResourceIds.teaserCarousel)) {
                visibility = View.VISIBLE
                layoutManager = linearLayoutManger
                adapter = TeaserCarouselAdapter(teasers, metrics, listener)
            }
            carousel.isNestedScrollingEnabled = false
        }

        if (title != null) {
            with(carousel.findViewById<TextView>(ResourceIds.teaserCarouselTitle)) {
                visibility = View.VISIBLE
                text = title.uppercase()
            }
        } else {
            // Replacing this view's layout params gives MATCH_PARENT width, WRAP_CONTENT height
            // and equal top and bottom margins. Each margin falls back to 0 when the context is
            // null.
            carousel.findViewById<TextView>(ResourceIds.teaserCarouselTitle).visibility = View.GONE
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = context?.resources?.getDimension(R.dimen.teaser_carousel_margin)?.toInt() ?: 0
            layoutParams.bottomMargin = context?.resources?.getDimension(R.dimen.teaser_carousel_margin)?.toInt() ?: 0
            this.layoutParams = layoutParams
        }
        // The carousel is added only after its title and list are configured.
        addView(carousel)
    }

}
