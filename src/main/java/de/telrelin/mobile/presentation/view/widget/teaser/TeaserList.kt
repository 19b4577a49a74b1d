/*
 * Builds a vertical column from one teaser section: an optional uppercase headline, then one
 * inflated item for each teaser that has an image URL. Each item's image is sized to a width taken
 * from the screen metrics and is loaded through ImageLoader with a placeholder. A teaser with a
 * link also gets a click listener. Clicks go to the TeaserClickListener passed in, which also
 * supplies the context, and withMargins sets both the item width and whether items get explicit
 * layout params.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.ralnenix.app.ResourceIds

import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.teaser.Teaser
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.view.BackView

/**
 * All child views are built in init, so metrics, withMargins and teaser must already be final when
 * the constructor runs; type is kept only as a property and is not read inside this class.
 */
class TeaserList @JvmOverloads constructor(
        val view: TeaserClickListener,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val type: TeaserType,
        defStyleRes: Int = 0,
        val teaser: TeaserSection,
        val metrics: DisplayMetrics,
        val withMargins: Boolean
) :
        LinearLayout(view.viewContext, attrs, defStyleAttr, defStyleRes) {

    init {

        orientation = VERTICAL

        // A null or blank title adds no headline at all, so the column starts directly with the
        // first item.
        if (!teaser.title.isNullOrBlank()) {
            val headline = TextView(context)
            // -2 is WRAP_CONTENT for both width and height.
            val param = LayoutParams(-2, -2)

            context?.resources?.let {
                // getDimension returns pixels as a float, and toInt truncates, so 15.75px becomes
                // 15px.
                param.topMargin = it.getDimension(R.dimen.teaser_default_margin).toInt()
                param.bottomMargin = it.getDimension(R.dimen.teaser_list_bottom).toInt()
                param.marginStart = it.getDimension(R.dimen.teaser_slider_margin).toInt()
            }
            headline.layoutParams = param
            headline.setTextColor(context.resources.getColor(R.color.headline_color))
            // COMPLEX_UNIT_PX is used because getDimension has already converted the dimen to
            // pixels, so the size is not scaled a second time.
            headline.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.teaser_title_size))
            headline.typeface = ResourcesCompat.getFont(context, R.font.museo_sans_700)
            headline.text = teaser.title?.uppercase()
            addView(headline)
        }

        // A null list adds nothing, and a teaser with a null imageUrl is skipped without leaving
        // an empty item.
        teaser.teasers?.forEach {
            it.takeIf { it.imageUrl != null }?.let {

                val holder = createItemView()
                bindItemImage(holder, it)
                addView(holder)
            }
        }

    }

    /**
     * With margins the slider margin is taken off both sides, so 1080px wide with a 16px margin
     * gives 1048px; without margins the full 1080px is used.
     */
    private fun getItemWidth(): Int {
        return when (withMargins) {
            true -> {
                val margin = context?.resources?.run {
                    getDimension(R.dimen.teaser_slider_margin).toInt()
                } ?: 0
                metrics.widthPixels - margin * 2
            }

            false -> metrics.widthPixels
        }
    }

    fun bindItemImage(holder: View, item: Teaser) {
        // If normalization yields null, the item is still added by init, but it gets no image and
        // no click listener.
        val url = ImageUrlHelper.normalizeImageUrl(item.imageUrl, true)
        url?.let {

            val imageView = holder.findViewById<ImageView>(ResourceIds.teaser_list_item_imageView)
            imageView.layoutParams.width = getItemWidth()
            val density = holder.resources.displayMetrics.densityDpi
            val image = holder.findViewById<ImageView>(ResourceIds.teaser_list_item_imageView)
            // The width in pixels and the densityDpi go into the request URL, and the same width
            // is passed to the resizing load.
            val url = ImageUrlHelper.buildImageUrl(it, getItemWidth(), scale = density)
            val holderCallback = PlaceholderHidingCallback(item, holder)
            ImageLoader.loadPicassoResized(image, url, getItemWidth(), R.drawable.teaser_placeholder, holderCallback)


            // Only teasers with a link become clickable.
            if (item.link != null) {
                holder.findViewById<ImageView>(ResourceIds.teaser_list_item_imageView).setOnClickListener(TeaserLinkClickListener(item, holder))
            }

        }
    }

    /**
     * When ImageLoader calls onBack, the whole item is set to GONE, so it takes no space in the
     * column.
     */
    private class PlaceholderHidingCallback constructor(private val teaser: Teaser?, private var holder: View?) : BackView {
        override fun onBack() {
            holder?.visibility = View.GONE
        }

    }

    private inner class TeaserLinkClickListener constructor(private val teaser: Teaser, private val holder: View?) : OnClickListener {

        /**
         * The link is always reported, with null as the second argument; addserverUrl is reported
         * as well only when it is non-empty.
         */
        override fun onClick(v: View) {
            view.onTeaserClicked(teaser.link, null)
            if (!TextUtils.isEmpty(teaser.addserverUrl)) {
                view.onSectionClicked(teaser.addserverUrl);
            }
        }

    }

    fun createItemView(): View {


        val listItemLayoutId = R.layout.teaser_list_item

        // attachToRoot is false because init adds the item itself with addView after binding.
        val root = LayoutInflater.from(context)
                .inflate(listItemLayoutId, this, false)


        // With margins, the layout params from the inflated XML are kept; without them, the item
        // is exactly the screen width and has a 25dp bottom gap converted to pixels.
        if (!withMargins) {
            val layoutParams = LinearLayout.LayoutParams(
                    getItemWidth(),
                    LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, ImageUrlHelper.dpToPixels(25F, metrics))

            root.layoutParams = layoutParams
        }

        return root
    }


}
