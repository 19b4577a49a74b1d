/*
 * Builds a teaser block with an optional uppercased title followed by rows of two images each. The
 * init block shows rows only when the teaser list exists, has an even length and gives every entry
 * an image URL; otherwise only the title block is added, with its bottom margin removed. Each row
 * is filled by two loadTeaserImage calls, one per side. Each call receives the other side's image,
 * so that an onBack callback hides the whole row. Tapping an image with a link reports it to the
 * click listener.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.view.BackView
import kotlinx.android.synthetic.main.teaser_w.view.*
import kotlinx.android.synthetic.main.teaser_w_item.view.*

/**
 * Teaser showing its images in rows of two, with an optional title.
 */
class TeaserW @JvmOverloads constructor(
    private val welcomeView: TeaserClickListener,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,

    private val teaser: TeaserSection,
    metrics : DisplayMetrics,
    val withMargins: Boolean

) : LinearLayout(welcomeView.viewContext, attrs, defStyleAttr, defStyleRes) {

    init {

        val teaserW = LayoutInflater.from(welcomeView.viewContext).inflate(R.layout.teaser_w, this, false) as LinearLayout

        if (teaser.title != null) {
            teaserW.teaser_w_title_text.visibility = View.VISIBLE
            teaserW.teaser_w_title_text.text = teaser.title.let { it.uppercase() }
        } else {
            teaserW.teaser_w_title_text.visibility = View.GONE
        }

        // An odd count or any missing image URL drops every row, not just the incomplete one.
        if (teaser.teasers != null && teaser.teasers.size % 2 == 0 &&  teaser.teasers.all { it.imageUrl?.isNotEmpty() == true }) {

                var margin = welcomeView.viewContext?.resources?.getDimension(R.dimen.teaser_w_margin)?.toInt() ?: 0

                val marginTeasers = ImageUrlHelper.dpToPixels(
                    welcomeView.viewContext?.resources?.getDimension(R.dimen.teaser_w_margin) ?: 0f,
                    metrics
                )

            // s walks 0, 2, 4 and so on; six teasers give three rows pairing entries 0–1, 2–3 and
            // 4–5.
            for (s in 0 until teaser.teasers.size step 2 ) {

                val weRow=  LayoutInflater.from(welcomeView.viewContext).inflate(R.layout.teaser_w_item, teaserW, false)

                val bild1 = weRow.teaser_w_left_image as ImageView
                val bild2 = weRow.teaser_w_right_image as ImageView

                val imgTwo = TypedValue()

                loadTeaserImage(metrics, margin, marginTeasers, s, bild1, bild2, imgTwo)
                // Same row with the sides swapped: entry s+1 fills the right image, and the left
                // image becomes the partner that is hidden with it.
                loadTeaserImage(metrics, margin, marginTeasers, s+1, bild2, bild1, imgTwo)

                teaserW.addView(weRow)
            }
            addView(teaserW)
        }
        else {
            // Inflating with this as parent but without attaching gives the layout LinearLayout
            // params, so the cast holds; a block without rows gets no bottom margin.
            teaserW.layoutParams = (teaserW.layoutParams as LinearLayout.LayoutParams).apply { bottomMargin = 0 }
            addView(teaserW)
        }

    }

    private fun loadTeaserImage(
        metrics: DisplayMetrics,
        margin: Int,
        marginTeasers: Int,
        s: Int,
        bild1: ImageView,
        bild2: ImageView,
        imgTwo: TypedValue
    ) {
        teaser.teasers?.let { it ->
            val image = it[s].imageUrl
            // Each image gets half the screen width minus one margin, or three margins when
            // withMargins is set: 1080 px with a 16 px margin gives 540 − 48 = 492 px, or 524 px
            // with one margin.
            val countOfMargins = if (withMargins) 3 else 1
            // A URL that normalizes to null leaves that side without an image or a click listener.
            ImageUrlHelper.normalizeImageUrl(image, true)?.let {
                var targetHeight = 0

                var targetWidth= (metrics.widthPixels.toDouble()/2).toFloat()-countOfMargins*margin


                val resources: Resources = this.resources
                val densityDpi = resources.displayMetrics.densityDpi

                val imageUrl =
                    ImageUrlHelper.buildImageUrl(
                        it,
                        targetWidth.toInt(),
                        scale = densityDpi
                    )

                ImageLoader.loadPicassoWithSize(
                    bild1,
                    imageUrl,
                    targetWidth.toInt(),
                    targetHeight,
                    R.drawable.teaser_placeholder,
                    object : BackView {
                        // Whenever the loader calls onBack, both images of the row are hidden
                        // together.
                        override fun onBack() {
                            bild1.visibility = View.GONE
                            bild2.visibility = View.GONE
                        }
                    }
                )
                // The click listener is set only when the entry has a link; a non-empty
                // addserverUrl is also reported as a section click after the teaser click.
                if (teaser.teasers[s].link != null) {
                    bild1.setOnClickListener {
                        welcomeView.onTeaserClicked(teaser.teasers[s].link, null)
                        if (!TextUtils.isEmpty(teaser.teasers[s].addserverUrl)) welcomeView.onSectionClicked(teaser.teasers[s].addserverUrl)
                    }
                }
            }
        }

    }

}
