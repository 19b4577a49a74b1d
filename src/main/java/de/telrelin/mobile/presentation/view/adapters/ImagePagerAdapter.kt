/*
 * Supplies a ViewPager with one inflated page per image URL, each page showing a picture at a size
 * fixed once from the screen width and the given ratio. The constructor computes that width and
 * height. instantiateItem inflates a page, requests an image URL capped at 800 pixels wide, adds
 * the page, sets the pager height and wires a click that passes the list, the image view and the
 * position to the listener. The page view it returns is the key object that isViewFromObject
 * compares and destroyItem removes.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper.buildImageUrl
import de.telrelin.mobile.ImageUrlHelper.normalizeImageUrl
import de.telrelin.mobile.presentation.ImageLoader.loadPicassoWithSize
import kotlin.math.roundToInt

class ImagePagerAdapter(
    private val images: List<String>,
    private val ratio: Float,
    resources: Resources,
    private val listener: (List<String>, View, Int) -> Unit
) : PagerAdapter() {

    /**
     * Multiplication binds first, so this is the screen width minus twice the slider margin: a
     * 1080 px screen with a 16 px margin gives 1048.
     */
    private val width: Int =
        resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.teaser_slider_margin)
            .toInt() * 2
    /**
     * With width 1048 and ratio 0.75 this rounds to 786, the height used for every page and for
     * the pager itself.
     */
    private val height: Int = (width * ratio).roundToInt()

    init {
        // these values are read but not used
        val widthPixels = resources.displayMetrics.widthPixels
        resources.getDimension(R.dimen.teaser_w_margin)
    }

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, theObject: Any): Boolean = view == theObject

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {

        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.pdp_product_picture_item, container, false)

        // If normalizeImageUrl returns null, the page is still added and clickable, but no image
        // is requested for it.
        normalizeImageUrl(images[position], true)?.let { normalized ->
            if (width <= MAX_IMAGE_WIDTH && height <= MAX_IMAGE_HEIGHT) { // if the width and height do not exceed the maximum then use them directly here
                container.resources.displayMetrics.densityDpi.let { densityDpi ->
                    loadPicassoWithSize(
                        imageView = view.findViewById<ImageView>(ResourceIds.IMAGE),
                        uri = buildImageUrl(
                            normalized,
                            width,
                            height,
                            densityDpi
                        ),
                        width = width,
                        height = height,
                        placeHolderResId = R.drawable.teaser_placeholder
                    )
                }
            } else { // when the width or height is bigger than MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT
                // then calculate the heightForUrl from scaling ratio and limit the image url width to MAX_IMAGE_WIDTH
                val heightForUrl = (MAX_IMAGE_WIDTH * ratio).roundToInt()
                // For width 1048 and ratio 0.75 the URL asks for 800 by 600, which keeps the
                // aspect ratio, while the loader is still given the 1048 by 786 view size.
                container.resources.displayMetrics.densityDpi.let { densityDpi ->
                    loadPicassoWithSize(
                        imageView = view.findViewById<ImageView>(ResourceIds.IMAGE),
                        uri = buildImageUrl(
                            normalized,
                            MAX_IMAGE_WIDTH,
                            heightForUrl,
                            densityDpi
                        ),
                        width = width,
                        height = height,
                        placeHolderResId = R.drawable.teaser_placeholder
                    )
                }
            }
        }

        container.addView(view)

        // Reapplied on every page creation so that the pager takes the fixed page height derived
        // from the ratio.
        container.layoutParams.height = height

        view.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Gives each page's image a distinct name, such as image3, before the listener
                // receives the view.
                view.findViewById<ImageView>(ResourceIds.IMAGE).transitionName = "image" + position
            }
            listener.invoke(
                images,
                view.findViewById<ImageView>(ResourceIds.IMAGE),
                position
            )
        }

        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        theObject: Any
    ) {
        // Requires the root of the inflated page layout to be a LinearLayout; any other root type
        // makes this cast throw ClassCastException.
        container.removeView(theObject as LinearLayout)
    }

    companion object {
        private const val MAX_IMAGE_WIDTH = 800
        private const val MAX_IMAGE_HEIGHT = 800
    }
}
