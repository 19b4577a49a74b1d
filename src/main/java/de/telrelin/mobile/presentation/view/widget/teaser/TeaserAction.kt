/*
 * Builds one action teaser card from a Teaser and adds it as this layout's only child at the end
 * of the constructor. The card can have a campaign code row that copies the code, an HTML text
 * block whose links go to the listener, and an image sized to the screen width less the side
 * margins. A toggle row expands and collapses the text block. Link taps, copy confirmations and
 * toggles all report through the TeaserClickListener passed in, and the private animation classes
 * change the text block's height frame by frame.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.ralnenix.app.ResourceIds

import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.teaser.Teaser
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.presentation.ImageLoader

class TeaserAction @JvmOverloads constructor(
    val listener: TeaserClickListener,
    val type: TeaserType,
    val teaser: Teaser,
    val metrics: DisplayMetrics,
    context: Context? = listener.getViewContext(),
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    withMargin: Boolean
) : LinearLayout(context, attrs, defStyleAttr) {

    init {

        val inflater = LayoutInflater.from(context)

        // Inflated without attaching, so it can be set up first; it is added at the end only when
        // the context's resources are available.
        val teaserContainer: View = inflater.inflate(R.layout.teaser_action, this, false)

        // A null or empty campaign code hides the whole code row; otherwise both the copy icon and
        // the row itself copy the code.
        if (!TextUtils.isEmpty(teaser.campaignCode)) {
            teaserContainer.findViewById<TextView>(ResourceIds.campaignPromotionCodeText).text = teaser.campaignCode
            teaserContainer.findViewById<ConstraintLayout>(ResourceIds.campaignPromotionCodeContainer).visibility =
                View.VISIBLE
            val clipboard =
                teaserContainer.context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager


            teaserContainer.findViewById<ImageView>(ResourceIds.campaignCopyIcon)
                .setOnClickListener { copyCampaignCode(clipboard) }
            teaserContainer.findViewById<ConstraintLayout>(ResourceIds.campaignPromotionCodeContainer)
                .setOnClickListener { copyCampaignCode(clipboard) }

        } else {
            teaserContainer.findViewById<ConstraintLayout>(ResourceIds.campaignPromotionCodeContainer).visibility =
                View.GONE
        }

        if (!TextUtils.isEmpty(teaser.text)) {
            val textView = teaserContainer.findViewById<TextView>(ResourceIds.teaserActionText)
            textView.text = HtmlCompat.fromHtml(teaser.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Setting LinkMovementMethod makes the TextView keep its text as a Spannable, which
            // the span rewrite below needs, so this must come before the text is read back.
            textView.movementMethod = LinkMovementMethod.getInstance()


            // Route link clicks through the listener instead of the default URL handling
            val text = textView!!.text
            if (text is Spannable) {
                val urls = text.getSpans(0, text.length, URLSpan::class.java)
                // Each URLSpan is swapped for a UrlClickSpan over the same range and with the same
                // flags, so the link looks the same but taps go to the listener.
                for (url in urls) {
                    val start = text.getSpanStart(url)
                    val end = text.getSpanEnd(url)
                    val flags = text!!.getSpanFlags(url)
                    text.removeSpan(url)
                    text.setSpan(
                        UrlClickSpan(
                            url,
                            url!!.url,
                            this
                        ), start, end, flags
                    )
                }
            }


            // The text block starts hidden, matching textVisibility = false; the flag flips on
            // each tap, so taps alternate between expand and collapse, and every tap also calls
            // listener.onRetry().
            teaserContainer.findViewById<LinearLayout>(ResourceIds.campaignPromotionTextContainer).visibility = GONE
            var textVisibility = false
            teaserContainer.findViewById<ConstraintLayout>(ResourceIds.campaignToggleContainer)
                .setOnClickListener {
                    val container = teaserContainer.findViewById<LinearLayout>(ResourceIds.campaignPromotionTextContainer)
                    if (textVisibility) {
                        animateCloseIcon(teaserContainer)
                        animateCollapse(container)
                        textVisibility = false
                    } else {
                        animateCloseIcon(teaserContainer)
                        animateExpand(container)
                        textVisibility = true
                    }
                    listener.onRetry()
                }
        }

        // If the context or its resources are null, the sizing and image steps are skipped and the
        // card is never added, so this layout stays empty.
        context?.resources?.let { resources ->
            val containerSideMargin =
                if (withMargin) {
                    resources.getDimension(R.dimen.teaser_slider_margin).toInt()
                } else {
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, 0, ImageUrlHelper.dpToPixels(25f, metrics))
                    teaserContainer.findViewById<LinearLayout>(ResourceIds.container).apply {
                        layoutParams = params
                    }
                    0
                }

            // For example, a 1080 px screen and a 48 px margin give a 984 px width, which is used
            // both in the image URL and by the loader.
            val teaserImageWidth = metrics.widthPixels - containerSideMargin * 2
            ImageUrlHelper.normalizeImageUrl(teaser.imageUrl, true)?.let {
                ImageLoader.loadPicassoResized(
                    teaserContainer.findViewById(ResourceIds.teaserActionImageView),
                    ImageUrlHelper.buildImageUrl(
                        it,
                        width = teaserImageWidth,
                        scale = resources.displayMetrics.densityDpi,
                    ),
                    teaserImageWidth,
                    R.drawable.teaser_placeholder
                )
            }

            addView(teaserContainer)
        }
    }

    /**
     * Shrinks the block from its measured height to zero at one millisecond per dp, so 300 px at
     * density 2.0 takes 150 ms.
     */
    private fun animateCollapse(container: View) {
        val finalHeight = container.measuredHeight
        val animation = CollapseAnimation(container, finalHeight)
        animation.duration = (finalHeight / container.context.resources.displayMetrics.density).toInt()
            .toLong()

        container.startAnimation(animation)
    }

    /**
     * The clip label is the teaser type's name; the confirmation goes through
     * listener.onPositionChanged with the copied message, the default toast colour and -1.
     */
    private fun copyCampaignCode(clipboard: ClipboardManager) {
        clipboard.setPrimaryClip(ClipData.newPlainText(type.name, teaser.campaignCode))
        listener.onPositionChanged(
            R.string.campaign_code_copied_message,
            R.color.toast_default_bg,
            -1
        )
    }

    /**
     * Measures the block to find its target height, then sets its height to 1 and makes it
     * visible, so it grows from almost nothing instead of flashing at full size; the timing
     * matches animateCollapse.
     */
    private fun animateExpand(container: View) {
        container.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val finalHeight = container.measuredHeight
        container.layoutParams.height = 1
        container.visibility = View.VISIBLE
        val animation = ExpandAnimation(container, finalHeight)
        animation.duration = (finalHeight / container.context.resources.displayMetrics.density).toInt()
            .toLong()

        container.startAnimation(animation)
    }

    /**
     * The rotation is added to the current angle, so each tap turns the icon another 45 degrees;
     * the animator starts on its own without start().
     */
    private fun animateCloseIcon(container: View) {
        container.findViewById<ImageView>(ResourceIds.campaignTeaserCloseIcon).animate()
            .rotation(container.findViewById<ImageView>(ResourceIds.campaignTeaserCloseIcon).rotation + 45)
            .setDuration(500)
    }

    /**
     * Keeps the original span only to read its url when tapped; onClick does not call super, so
     * the default URL handling never runs.
     */
    private class UrlClickSpan(private val span: URLSpan, url: String, private val action:TeaserAction) :
        URLSpan(url) {
        override fun onClick(widget: View) {
            action.listener.onTeaserClicked(span.url, null)
        }
    }

    private class ExpandAnimation internal constructor(
        private val expandingView: View,
        private val targetHeight: Int
    ) : Animation() {
        /**
         * The height is the target times the progress, e.g. 0.5 of 400 px gives 200 px; the last
         * frame switches to WRAP_CONTENT so the block can later resize with its content.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

            if (interpolatedTime == 1f) {
                expandingView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                val newHeight = (targetHeight * interpolatedTime).toInt()
                expandingView.layoutParams.height = newHeight
            }
            expandingView.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    private class CollapseAnimation internal constructor(
        private val collapsingView: View,
        private val targetHeight: Int
    ) : Animation() {
        /**
         * The height is the target minus the share already done, e.g. 0.25 of 200 px leaves 150
         * px; the last frame hides the view instead, and animateExpand later sets the height to 1
         * again.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                collapsingView.visibility = View.GONE
            } else {
                val newHeight = (targetHeight * interpolatedTime).toInt()
                val maxHeight = targetHeight - newHeight
                collapsingView.layoutParams.height = maxHeight
                collapsingView.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
