/*
 * Builds a story item from the story_view layout. At construction it inflates the children and
 * reads stroke, padding, text appearances, margin and background from the style attributes. It
 * hands these values to the inner StoryImageView and to the title and subtitle texts. The
 * background color is taken off the container and used as the image's fill. The read flag adds a
 * custom entry to this view's drawable state. Child lookups go through findChildView, which caches
 * views by id.
 */
package de.telrelin.mobile.presentation.view.widget.story

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R

/**
 * A story view component. The visual contains a status image bordered by a stroke, together
 * with title and subtitle text.
 */
class StoryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.storyViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Setting read rebuilds drawable state, so onCreateDrawableState merges the seen state with
     * the new sign.
     */
    var read: Boolean = true
        set(value) {
            field = value
            refreshDrawableState()
        }
        get() = field
    /**
     * Read from the style and exposed read-only; this class never applies it to its own layout.
     */
    var margin: Int = 0
        private set

    /**
     * Created lazily on first lookup. A null result is stored too, but a cached null counts as a
     * miss and is looked up again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.story_view, this)

        // obtainStyledAttributes expects the attribute ids in ascending order.
        val attributeIds = intArrayOf(
                R.attr.strokeWidth,
                R.attr.strokeColor,
                R.attr.imagePadding,
                R.attr.titleTextAppearance,
                R.attr.subtitleTextAppearance,
                android.R.attr.layout_margin,
                android.R.attr.background
        ).sortedArray()
        // defStyleAttr lets the theme's style supply defaults, which values given in attrs
        // override.
        val typedArray =
                context.obtainStyledAttributes(
                        attrs,
                        attributeIds, defStyleAttr,
                        0
                )

        // Each value is fetched at its id's index in the sorted array, because sorting moves ids
        // away from the order written above.
        val strokeWidth =
                typedArray.getDimensionPixelSize(attributeIds.indexOf(R.attr.strokeWidth), 0)
        val strokeColor = typedArray.getColorStateList(attributeIds.indexOf(R.attr.strokeColor))
        val padding =
                typedArray.getDimensionPixelSize(attributeIds.indexOf(R.attr.imagePadding), 0)
        val titleAppearanceId =
                typedArray.getResourceId(attributeIds.indexOf(R.attr.titleTextAppearance), 0)
        val subtitleAppearanceId =
                typedArray.getResourceId(attributeIds.indexOf(R.attr.subtitleTextAppearance), 0)
        // Dimensions fall back to 0 when unset, and color state lists come back null.
        margin = typedArray.getDimensionPixelSize(attributeIds.indexOf(android.R.attr.layout_margin), 0)
        val viewBackgroundColor = typedArray.getColorStateList(attributeIds.indexOf(android.R.attr.background))
        // Every value is read before recycling, since the TypedArray must not be used afterwards.
        typedArray.recycle()

        // The !! throws if the inflated layout has no child with this id.
        findChildView<StoryImageView>(ResourceIds.storyImage)!!.strokeWidth = strokeWidth
        findChildView<StoryImageView>(ResourceIds.storyImage)!!.strokeColor = strokeColor
        findChildView<StoryImageView>(ResourceIds.storyImage)!!.padding = padding
        // The single-argument setTextAppearance exists only from API 23 (M); older versions need
        // the Context form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findChildView<AppCompatTextView>(ResourceIds.storyTitle)!!.setTextAppearance(titleAppearanceId)
            findChildView<AppCompatTextView>(ResourceIds.storySubtitle)!!.setTextAppearance(subtitleAppearanceId)
        } else {
            findChildView<AppCompatTextView>(ResourceIds.storyTitle)!!.setTextAppearance(context,
                    titleAppearanceId)
            findChildView<AppCompatTextView>(ResourceIds.storySubtitle)!!.setTextAppearance(context,
                    subtitleAppearanceId)
        }

        // The container itself is drawn transparent, so the styled background appears only as the
        // image's filled disc.
        setBackgroundColor(Color.TRANSPARENT)
        findChildView<StoryImageView>(ResourceIds.storyImage)!!.backgroundColor = viewBackgroundColor
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the merged seen state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // For read = false the merged value is the negated id, which never equals the positive id
        // a selector tests, so the seen state counts as not set.
        View.mergeDrawableStates(drawableState, intArrayOf(PROPERTY_STATUS_SEEN * toMultiplier(read)))
        return drawableState
    }

    private fun toMultiplier(value: Boolean): Int = if (value) 1 else -1

    /**
     * Returns the cached child for viewId or finds it once with findViewById. The caller picks T,
     * which must match the actual view type.
     */
    fun <T : View> findChildView(viewId: Int): T? {
        if (viewCache == null) viewCache = HashMap()
        var view: T? = viewCache!![viewId] as? T
        if (view == null) {
            view = findViewById<T>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}

// Attribute resource id of the drawable state that marks a story as read.
private const val PROPERTY_STATUS_SEEN = 2130969342
