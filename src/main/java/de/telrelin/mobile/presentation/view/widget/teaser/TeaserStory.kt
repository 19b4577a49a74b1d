/*
 * Builds a vertical section from one TeaserSection: an uppercase title above a horizontal
 * RecyclerView of its stories. Each child is created only when the listener exposes a context, and
 * the list also needs non-null stories. Tapping a story reports it through onStoryLoaded and then
 * marks it as read in the adapter.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.util.TypedValue
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.presentation.view.adapters.StoryAdapter

class TeaserStory(val listener: TeaserClickListener, teaserSection: TeaserSection) : LinearLayout(listener.viewContext) {

    init {

        orientation = VERTICAL

        // The 24dp bottom margin is converted to pixels, for example 72px at a density of 3.
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            it.bottomMargin = resources.run {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, displayMetrics).toInt()
            }
            layoutParams = it
        }

        // The title is added first so that it sits above the list in this vertical layout.
        addTitleView(teaserSection)
        addStoriesList(teaserSection)
    }

    fun addStoriesList(teaserSection: TeaserSection) {
        listener.viewContext?.let { context ->
            teaserSection.stories?.let { stories ->
                RecyclerView(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    // The click lambda reports the clicked story first and then marks its id as
                    // read on the same adapter instance, which lets the adapter update its item.
                    adapter = StoryAdapter(stories = stories) { storyId ->
                        listener.onStoryLoaded(storyId)
                        (adapter as StoryAdapter).markAsRead(storyId.id)
                    }
                    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

                    this@TeaserStory.addView(this)
                }
            }
        }
    }

    fun addTitleView(teaserSection: TeaserSection) {
        listener.viewContext?.let { context ->
            AppCompatTextView(context, null, R.attr.storiesTitleStyle).also {
                it.text = teaserSection.title?.uppercase()
                addView(it)
            }
        }
    }
}
