/*
 * Builds a flash sale card from a TeaserSection: the show, start and end times decide whether a
 * pre-sale or a live sale is shown with a countdown, and the card is hidden outside that window.
 * The secondary constructor sizes the card from the screen width, picks the first PREACTIVE and
 * the first ACTIVE teaser, and passes the chosen phase to bindFlashSale. When a countdown ends,
 * its callback removes the card and binds the follow-up teaser into the same container, so a
 * pre-sale card becomes the live sale card in place.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.teaser.Teaser
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.presentation.ImageLoader

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TeaserFlashSale(
    val view: TeaserClickListener,
    val metrics: DisplayMetrics,
) : LinearLayout(view.getViewContext()) {
    /**
     * The card size in pixels is set once by the secondary constructor and reused for the
     * countdown and the image on every bind; both stay 0 when only the primary constructor is
     * used.
     */
    private var width: Int = 0
    private var height: Int = 0

    constructor(
        view: TeaserClickListener,
        teaserSection: TeaserSection,
        metrics: DisplayMetrics
    ) : this(view, metrics) {
        val title = teaserSection.title
        val teasers = teaserSection.teasers
        val preactiveTeaser = teasers?.filter { teaser -> teaser.saleType == "PREACTIVE" }?.firstOrNull()
        val activeTeaser = teasers?.filter { teaser -> teaser.saleType == "ACTIVE" }?.firstOrNull()

        var inflater = LayoutInflater.from(view.getViewContext())
        val teaserContainer: ConstraintLayout =
            inflater.inflate(R.layout.teaser_flash_sale, this, false) as ConstraintLayout


        val xMargin = view.getViewContext()!!.resources.getDimension(R.dimen.teaser_slider_margin).toInt()
        width = metrics.widthPixels - xMargin * 2
        val heightValue = TypedValue()
        view.getViewContext()!!.resources.getValue(R.dimen.teaser_flash_sale_height_percentage, heightValue, true)
        // For example, a 1000 px width and a resource fraction of 0.4 give a height of 400 px.
        height = Math.round(width * heightValue.float)

        // The trailing Z is a literal and the zone is set to UTC, so every timestamp is read as
        // UTC; a string in any other shape makes parse throw.
        val sdfDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        sdfDate.timeZone = TimeZone.getTimeZone("UTC")
        val endDate = sdfDate.parse(teaserSection.endDate).time
        val startDate = sdfDate.parse(teaserSection.startDate).time
        val showDate = sdfDate.parse(teaserSection.showDate).time
        val currentDate = Date().time

        var remainingTime: Long = 0
        // Before the start, the preactive teaser counts down to the start, with the active teaser
        // queued as follow-up; between start and end, the active teaser counts down to the end;
        // when now equals endDate, neither branch matches and nothing is bound.
        if (showDate <= currentDate && currentDate <= endDate) {
            when {
                startDate > currentDate -> {
                    remainingTime = startDate - currentDate
                    bindFlashSale(title, teaserContainer, preactiveTeaser, activeTeaser, remainingTime, endDate)
                }
                endDate > currentDate -> {
                    remainingTime = endDate - currentDate
                    bindFlashSale(title, teaserContainer, activeTeaser, null, remainingTime, endDate)
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun bindFlashSale(
        title: String?,
        teaserContainer: ConstraintLayout,
        saleTeaser: Teaser?,
        newSaleTeaser: Teaser?,
        remainMillis: Long,
        endDate: Long,
    ) {
        // A remaining time of zero or less adds nothing to the layout.
        if (remainMillis <= 0) return
        val imageView: AppCompatImageView
        // Any teaser other than an active one means the pre-sale state, which shows the preactive
        // image and hides the buy button.
        if (saleTeaser?.saleType != "ACTIVE") {
            imageView = teaserContainer.findViewById(R.id.teaser_flash_sale_preactive_imageView)
            teaserContainer.findViewById<AppCompatImageView>(R.id.teaser_flash_sale_active_imageView).visibility =
                GONE
            teaserContainer.findViewById<TextView>(R.id.buy_now_button).visibility = GONE
        } else {
            imageView = teaserContainer.findViewById(R.id.teaser_flash_sale_active_imageView)
            teaserContainer.findViewById<AppCompatImageView>(R.id.teaser_flash_sale_preactive_imageView).visibility =
                GONE
            teaserContainer.findViewById<TextView>(R.id.buy_now_button).visibility = View.VISIBLE
        }
        imageView.visibility = View.VISIBLE

        val titleView = teaserContainer.findViewById<TextView>(R.id.flash_sale_title)
        titleView.text = title
        val flashSaleTextView = teaserContainer.findViewById<TextView>(R.id.flash_sale_text)
        // The text stays empty when the matching sale-type teaser is missing from the section.
        flashSaleTextView.text = saleTeaser?.text


        // When the countdown ends, show the follow-up sale teaser if there is one
        class FinishCallback : SimpleCountDownView.CountDownListener {
            override fun onCountdownFinished() {
                // The card stays only when a preactive teaser has no follow-up; otherwise it is
                // removed. A follow-up is bound into the same container with the time left until
                // endDate and no further follow-up, so the chain happens only once.
                if (newSaleTeaser != null || saleTeaser?.saleType != "PREACTIVE") {
                    removeView(teaserContainer)
                }
                newSaleTeaser?.let {
                    bindFlashSale(title, teaserContainer, newSaleTeaser, null, endDate - Date().time, endDate)
                }
            }
        }

        val timerContainer = teaserContainer.findViewById<ConstraintLayout>(R.id.timer_container)


        val countdownView: SimpleCountDownView
        // Clearing first stops a second bind from adding another countdown next to the finished
        // one.
        timerContainer.removeAllViews()
        // The countdown gets the card height less the title and text heights, the title's top
        // padding and twice the text's bottom padding.
        val h = height - titleView.height - flashSaleTextView.height - titleView.paddingTop - flashSaleTextView.paddingBottom * 2
        countdownView = SimpleCountDownView(context, null, h, width)
        countdownView!!.startCountDown(remainMillis, FinishCallback())
        timerContainer!!.addView(countdownView)

        // The image is requested at the card's width and height, and only when a teaser is present
        // and its URL normalises to non-null.
        saleTeaser?.let { ImageUrlHelper.normalizeImageUrl(it.imageUrl, true) }?.let {
            ImageLoader.loadPicassoWithSize(
                imageView,
                ImageUrlHelper.buildImageUrl(
                    it,
                    width = width,
                    scale = resources.displayMetrics.densityDpi,
                ),
                width,
                height,
                R.drawable.teaser_placeholder
            )
        }

        // Card taps open the teaser link through the listener, but only when the teaser has a
        // non-empty link.
        if (saleTeaser != null && !TextUtils.isEmpty(saleTeaser.link)) {
            teaserContainer.setOnClickListener {
                view.onTeaserClicked(saleTeaser.link, null)
            }
        }
        addView(teaserContainer)
    }
}
