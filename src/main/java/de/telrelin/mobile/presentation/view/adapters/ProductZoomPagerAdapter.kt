/*
 * Pages through product images in a ViewPager, each page holding a zoomable TouchImageView. Pages
 * are inflated on demand and added to the container. Each page is returned as its own key object,
 * which isViewFromObject matches by identity and destroyItem removes. Page height equals the
 * screen width minus a margin, and images are requested square at imageSize.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ortiz.touchview.TouchImageView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.presentation.ImageLoader

class ProductZoomPagerAdapter (urls: List<String>?, resources: Resources) :PagerAdapter() {

    private val urls: List<String>
    /**
     * Screen width in pixels minus teaser_w_margin; instantiateItem uses it as the height of each
     * image box.
     */
    private val pageWidth = resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.teaser_w_margin).toInt()
    // Images are requested at least 1000 px wide so zooming stays sharp
    private val imageSize = if (pageWidth <= 1000) 1000 else pageWidth

    init {
        // A null list becomes empty, so getCount returns 0.
        this.urls = if (urls != null) {
            urls
        } else emptyList()


    }

    override fun getCount(): Int {
        return urls.size
    }

    override fun isViewFromObject(view: View, theObject: Any): Boolean {
        return view === theObject
    }

    override fun destroyItem(container: ViewGroup, position: Int, theObject: Any) {
        container.removeView(theObject as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val layoutInflater = LayoutInflater.from(container.context)
        val view = layoutInflater.inflate(R.layout.product_zoom_image_item, container, false)
        val imageContainer = view.findViewById<View>(ResourceIds.imageContainer)
        // The height is set on the inflated layout params before addView, so each image box is
        // exactly pageWidth tall.
        imageContainer.layoutParams.height = pageWidth
        imageContainer.visibility = View.VISIBLE

        val imageUrl = urls[position]
        val url = ImageUrlHelper.normalizeImageUrl(imageUrl, true)
        if (url != null) {
            val resources = view.resources
            val density = resources.displayMetrics.densityDpi
            val imageView: TouchImageView = view.findViewById(ResourceIds.image)
            val imageUri = ImageUrlHelper.buildImageUrl(url, imageSize, imageSize, density, 100)
            ImageLoader.loadPicassoWithSize(
                imageView,
                imageUri,
                imageSize,
                imageSize,
                R.drawable.teaser_placeholder
            )
        }
        // The page is added even when the URL does not normalize, so the pager still has a view
        // for every position.
        container.addView(view)
        return view
    }
}
