/*
 * Builds a single teaser section as a view: an optional uppercase title above one image. Only the
 * section's first teaser is used. In init, the teaser_y layout is inflated into this LinearLayout
 * and the title's visibility is set. The image is then sized to the screen width, minus optional
 * side margins, and loaded. A click handler is attached only when the first teaser has a link.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.view.BackView

/**
 * The lint suppression covers the constructor, which requires a listener and section data rather
 * than only a Context. The Context comes from teaserListener.viewContext.
 */
@SuppressLint("ViewConstructor")
class TeaserY @JvmOverloads constructor(
        teaserListener: TeaserClickListener,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,

        teaser: TeaserSection, metrics: DisplayMetrics, withMarginSpaces: Boolean
) : LinearLayout(teaserListener.viewContext, attrs, defStyleAttr, defStyleRes) {

    init {
        val teaserView = LayoutInflater.from(teaserListener.viewContext).inflate(R.layout.teaser_y, this, false) as LinearLayout

        if (teaser.title != null) {
            with(teaserView.findViewById<TextView>(ResourceIds.teaserYTitleText)) {
                visibility = View.VISIBLE
                teaserView.findViewById<TextView>(ResourceIds.teaserYTitleText).text = teaser.title!!.uppercase()
            }
        } else {
            teaserView.findViewById<TextView>(ResourceIds.teaserYTitleText).visibility = View.GONE
        }

        val marginInPixels: Int

        // A null or empty teaser list hides the image and zeroes the bottom margin. A first teaser
        // with a null image URL falls into neither branch, so the image view keeps its layout
        // state.
        if (teaser.teasers != null && !teaser.teasers!!.isEmpty()) {
            if (teaser.teasers!![0].imageUrl != null) {
                if (!TextUtils.isEmpty(teaser.teasers!![0].link)) {
                    teaserView.setOnClickListener(TeaserSectionClickListener(teaserListener, teaser))
                }

                // Margins are applied only when requested, and they fall back to 0 if the listener
                // has no context. For example, 1080 px with a 16 px margin gives a width of 1048
                // px.
                marginInPixels = if (withMarginSpaces)
                    teaserListener.viewContext?.resources?.getDimension(R.dimen.teaser_slider_margin)?.toInt() ?: 0
                else
                    0

                val width = metrics.widthPixels - marginInPixels * 2

                val normalizedImageUrl = ImageUrlHelper.normalizeImageUrl(teaser.teasers!![0].imageUrl, true)
                if (normalizedImageUrl != null) {
                    val screenDpi = resources.displayMetrics.densityDpi
                    // The width is passed with a height of 0. The BackView callback's onBack hides
                    // the image view, so the slot collapses rather than showing an empty frame.
                    ImageLoader.loadPicassoWithSize(
                            teaserView.findViewById<ImageView>(ResourceIds.teaserYImageView),
                            ImageUrlHelper.buildImageUrl(normalizedImageUrl, width, scale = screenDpi),
                            width,
                            0,
                            R.drawable.teaser_placeholder,
                            object : BackView {
                                override fun onBack() {
                                    teaserView.findViewById<ImageView>(ResourceIds.teaserYImageView).visibility = View.GONE
                                }
                            })
                }
            }
        } else {
            teaserView.findViewById<ImageView>(ResourceIds.teaserYImageView).visibility = View.GONE
            // Inflating against this parent gives LinearLayout.LayoutParams, which is what the
            // cast relies on.
            teaserView.layoutParams = (teaserView.layoutParams as LayoutParams).apply { bottomMargin = 0 }
        }

        addView(teaserView)
    }

    /**
     * It assumes the section has at least one teaser. It is only attached after that check and
     * after confirming the first teaser's link is non-empty. The link is passed unconditionally,
     * while the ad-server URL is passed only when non-empty.
     */
    class TeaserSectionClickListener(private val listener: TeaserClickListener, private val section: de.telrelin.mobile.domain.model.teaser.TeaserSection) : View.OnClickListener {
        override fun onClick(v: View) {
            val linkTarget = section.teasers!![0].link
            listener.onTeaserClicked(linkTarget, null)
            if (!TextUtils.isEmpty(section.teasers!![0].addserverUrl)) {
                val addserverTarget = section.teasers!![0].addserverUrl
                listener.onSectionClicked(addserverTarget)
            }
        }
    }

}
