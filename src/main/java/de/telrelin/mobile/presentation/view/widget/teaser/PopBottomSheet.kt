/*
 * Hosts a stack of teaser section views and acts as their TeaserClickListener. It forwards
 * retries, position changes, section clicks and non-empty links to an optional
 * TeaserCarouselListener, and with no listener set these callbacks do nothing. renderSections
 * appends the views built by TeaserViewFactory and passes carousel sections on for display.
 * clearSections empties the stack again.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.presentation.view.widget.TeaserViewFactory

class PopBottomSheet : LinearLayout, TeaserClickListener {

    var listener: TeaserCarouselListener? = null

    override fun getViewContext(): Context =
            getContext()

    override fun getViewContainer(): View =
            this

    override fun onPositionChanged(messageId: Int, colorId: Int, imageId: Int) {
        listener?.onPositionChanged(messageId, colorId, imageId)
    }

    override fun onRetry() {
        listener?.onRetry()
    }

    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun onSectionClicked(adServerUrl: String) {
        listener?.onSectionClicked(adServerUrl)
    }

    /**
     * Empty links are dropped before they reach the listener, and popStoryId is not used here.
     */
    override fun onTeaserClicked(link: String, popStoryId: String?) {
        if (link.isEmpty())
            return
        listener?.openLink(link)
    }

    override fun onStoryLoaded(story: Story) {
        // A loaded story counts as a click on its link; a null or empty link is ignored.
        story.link?.let {
            if (it.length > 0) {
                onTeaserClicked(it, null)
            }
        }
    }

    fun renderSections(teasers: List<TeaserSection>?, metrics: DisplayMetrics) {
        // index counts only the views the factory actually created, so a section with no type or
        // no view leaves no gap. Each view gets its position as both view id and child index; for
        // example, if the second section is skipped, the third view gets id 1.
        var index = 0
        teasers?.forEach { teaserSection ->
            teaserSection.type?.also { teaserType ->
                TeaserViewFactory.createTeaserView(this, teaserType, teaserSection, metrics, true)?.also { sectionView ->
                    sectionView.id = index
                    addView(sectionView, index++)
                    // Carousel sections are cast to TeaserProductsCarousel, given their title and
                    // passed to showSection, but only when their teasers list is non-null.
                    if (teaserSection.type == TeaserType.CAROUSEL) {
                        teaserSection.teasers?.also { teaser ->
                            val teaserProductsCarousel = sectionView as TeaserProductsCarousel
                            teaserProductsCarousel.findViewById<TextView>(ResourceIds.productCarouselTitle).text = teaserSection.title
                            listener?.showSection(teaserProductsCarousel, teaserSection)

                        }

                    }
                }
            }
        }
    }

    fun clearSections() {
        removeAllViews()
        // Re-measures with two zero specs, i.e. UNSPECIFIED, right after removing every child.
        measure(0, 0)
    }
}
