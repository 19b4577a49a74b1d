/*
 * Builds a clickable brand-logo teaser: the init block inflates the brand_logo layout, puts a
 * LogoClickListener on its root, requests the teaser image at a fixed size and then adds the root
 * as this layout's only child. The secondary constructor only fills in null attributes and zero
 * styles, so both constructors run the same init block.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.teaser.Teaser
import de.telrelin.mobile.presentation.ImageLoader

class BrandLogo(
        teaserListener : TeaserClickListener,
        attrs  : AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0,
        teaser: Teaser,
        metrics: DisplayMetrics) : LinearLayout(teaserListener.getViewContext(), attrs, defStyle, defStyleRes) {

    /**
     * Reports a click as a teaser click on teaser.link with no story id, and then also as a
     * section click with addserverUrl, but only when that value is non-empty; a null or empty
     * value skips the second call.
     */
    class LogoClickListener(
            val teaserListener: TeaserClickListener,
            val teaser : Teaser) : View.OnClickListener {
        override fun onClick(view: View) {
            teaserListener.onTeaserClicked(teaser.link, null)
            if (!TextUtils.isEmpty(teaser.addserverUrl)) {
                teaserListener.onSectionClicked(teaser.addserverUrl!!)
            }
        }
    }

    constructor(
            teaserListener: TeaserClickListener,
            teaser: Teaser,
            metrics: DisplayMetrics) : this(teaserListener, null, 0, 0, teaser, metrics) {
    }

    init {
        // Inflated with attachToRoot false, so this view supplies the layout parameters while the
        // root is added only once, by addView at the end.
        val root = LayoutInflater.from(teaserListener.getViewContext()).inflate(R.layout.brand_logo, this, false) as ConstraintLayout
        root.setOnClickListener(LogoClickListener(teaserListener,teaser))
        val newTeaserWidth = 290f
        val newTeaserHeight = 60f
        // Both sizes come from ImageUrlHelper.dpToPixels with the given metrics, but only the
        // width goes into the image URL, together with the density of this view's own resources.
        val brandLogoWidth = ImageUrlHelper.dpToPixels(newTeaserWidth, metrics)
        val brandLogoHeight = ImageUrlHelper.dpToPixels(newTeaserHeight, metrics)
        // When normalizeImageUrl yields null, no image is requested and the ImageView stays as
        // inflated.
        ImageUrlHelper.normalizeImageUrl(teaser.imageUrl, true)?.let {
            val densityDpi = getResources().getDisplayMetrics().densityDpi
            ImageLoader.loadPicassoWithSize(root.findViewById<ImageView>(ResourceIds.brandLogoImageView),
                    ImageUrlHelper.buildImageUrl(
                            url = it,
                            width = brandLogoWidth,
                            scale = densityDpi
                    ),
                    brandLogoWidth,
                    brandLogoHeight,
                    R.drawable.teaser_placeholder)
        }
        addView(root)
    }


}
