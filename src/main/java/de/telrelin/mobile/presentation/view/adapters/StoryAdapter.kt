/*
 * Feeds a RecyclerView with Story items, each shown as a StoryView bound through StoryViewHolder,
 * and reports taps to the listener passed to the constructor. The story list lives in an
 * observable delegate, so every replacement, whether from setData or markAsRead, triggers
 * notifyDataSetChanged. Item ids come from each story's id hash, so stable ids hold across those
 * full refreshes.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.R
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.view.widget.story.StoryImageView
import de.telrelin.mobile.presentation.view.widget.story.StoryView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StoryAdapter(stories: List<Story>, private val listener: (clickedStory: Story) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Calls notifyDataSetChanged after every assignment, even when the new list equals the old
     * one.
     */
    private class ObservableDataProperty(initialValue: List<Story>, private val adapter: StoryAdapter) : ObservableProperty<List<Story>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<Story>, newValue: List<Story>) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts empty; init then assigns a copy of the constructor list, so later changes to the
     * caller's list don't show here.
     */
    private var dataDelegate: List<Story> by ObservableDataProperty(listOf(), this)

    val data: List<Story> get() = dataDelegate

    init {
        setHasStableIds(true)
        setData(stories.toList())
    }

    override fun getItemCount(): Int = data.size

    /**
     * Stories with equal id strings get the same item id, and distinct ids can also collide
     * through hashCode.
     */
    override fun getItemId(position: Int): Long = story(position).id.hashCode().toLong()

    fun story(index: Int): Story = data[index]

    fun markAsRead(storyId: String) {
        // Builds a new list instead of changing items in place, since only assignment to the
        // delegate fires the refresh; an unknown id leaves every item unchanged but still
        // notifies.
        val modifiedData = data.map { if (storyId == it.id) it.copy(read = true) else it }
        setData(modifiedData)
    }

    fun setData(list: List<Story>) {
        dataDelegate = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        return StoryViewHolder(StoryView(ctx).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only StoryViewHolder is handled; any other holder is left unbound.
        if (holder is StoryViewHolder) {
            val story = story(position)
            holder.bind(story)
            holder.itemView.setOnClickListener(StoryClickListener(story, this, position))
            // First and last items get the full margin on their outer side, inner sides get half.
            holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // With margin 16 and three items, position 0 gets left 16 and right 8, position 1
                // gets 8 on both sides, and position 2 gets left 8 and right 16; a single item
                // gets 16 on both sides.
                val margin = (holder.itemView as StoryView).margin
                leftMargin = if (position == 0) margin else margin / 2
                rightMargin = if (position != itemCount - 1) margin / 2 else margin
            }
        }
    }

    class StoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: StoryImageView = itemView.findViewById(R.id.image)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val subtitleView: TextView = itemView.findViewById(R.id.subtitle)

        fun bind(story: Story) {
            // An image load starts only when the story has an image URL.
            story.imageUrl?.let {
                ImageLoader.loadImageWithPlaceholder(imageView.context, imageView, it, 2131230864)
            }
            (itemView as StoryView).read = story.read
            titleView.text = story.title
            subtitleView.text = story.subtitle
        }
    }

    class StoryClickListener(private val story: Story, private val adapter:  StoryAdapter, position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Passes the story captured at bind time, so a tap reports the item as it was when
            // last bound.
            adapter.listener(story)
        }
    }
}
