/*
 * Shows a paged list of questions, each with its first answer always visible and the rest behind a
 * "show more" toggle. The adapter hands each non-null item to a view holder, and `bind` fills in
 * the question and first answer. When there is more than one answer, `setupShowMore` installs a
 * click handler that adds or removes the remaining answer rows. The expanded or collapsed state
 * lives in the tag of the `show_more` layout, and the arrow's rotation follows that state. The
 * diff callback tells the paged list which rows are the same question and whether their content
 * changed.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.data.model.questions.QuestionsItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The diff callback is passed to the paging base class, which uses it to work out row changes when
 * a new paged list is submitted.
 */
class QuestionsAdapter :
    androidx.paging.PagedListAdapter<QuestionsItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Every row uses the same layout and holder type, whatever the view type. This is why the cast
     * in `onBindViewHolder` holds.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuestionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.questions_item, parent, false)
        return QuestionsViewHolder(view)
    }

    /**
     * `getItem` can return null for a position whose page is not loaded yet. Such rows are left
     * unbound until the item arrives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsItem = getItem(position)

        if (newsItem != null) {
            (holder as QuestionsViewHolder).bind(newsItem)
        }
    }

    /**
     * Holders are recycled across questions, so `bind` must reset everything a previous question
     * left behind: the answer rows, the toggle tag and the arrow rotation.
     */
    class QuestionsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val rootView = v
        val dateTimeFormat = "dd.MM.yyyy HH:mm:ss"
        val dateFormat = "dd. MMMM yyyy"

        /**
         * Parses the stored `createdAt` strings in the device locale, using day, month and year
         * followed by hours, minutes and seconds.
         */
        val parseFormat = SimpleDateFormat(dateTimeFormat, Locale.getDefault())
        /**
         * Formats the parsed date as the day, the full month name in German, and the year, with no
         * time.
         */
        val displayFormat = SimpleDateFormat(dateFormat, Locale.GERMANY)

        /**
         * Clears the answer container first, because a recycled holder may still hold rows from
         * another question. The count label is set to the answer count minus one. For example, 4
         * answers show "3".
         */
        fun bind(item: QuestionsItem) = with(itemView) {
            (itemView.findViewById(ResourceIds.answers_box) as LinearLayout).removeAllViews()
            (itemView.findViewById(ResourceIds.question_text) as TextView).text = item.questionText

            // The first answer is always shown, so only the remaining ones are counted
            (itemView.findViewById(ResourceIds.total_number_of_answers) as TextView).text =
                item.answers?.size?.minus(1).toString()

            // Builds the row for the first answer. Its LayoutParams come from the answer
            // container, but it is not attached until `addView` is called below.
            val inflater = LayoutInflater.from(rootView.context)
            val answersListLayout = itemView.findViewById(ResourceIds.answers_box) as LinearLayout

            // The third argument is false so the row is not added twice. It is attached explicitly
            // once all its fields are filled.
            val view = inflater.inflate(R.layout.answers_item, answersListLayout, false)

            // Both values are read once here, and the branches below choose the text of the info
            // line from whether each is present.
            val userName = item.answers?.get(0)?.userName
            val createdAt = item.answers?.get(0)?.createdAt

            view.findViewById<TextView>(ResourceIds.answer_word).text =
                itemView.context.getString(R.string.answer_word)
            view.findViewById<TextView>(ResourceIds.answer_text).text =
                item.answers?.get(0)?.answerText

            // With both values present, the info line reads "userName | formatted date".
            if (userName != null && createdAt != null) {
                val date = parseFormat.parse(createdAt)
                val dateString = displayFormat.format(date)

                view.findViewById<TextView>(ResourceIds.answer_info).text =
                    "${item.answers?.get(0)?.userName} | $dateString"
            } else if (userName != null && createdAt == null) {
                view.findViewById<TextView>(ResourceIds.answer_info).text =
                    item.answers?.get(0)?.userName
            } else if (userName == null && createdAt == null) {
                // With neither value present, the info line is hidden entirely rather than left
                // empty.
                view.findViewById<TextView>(ResourceIds.answer_info).visibility = View.GONE
            } else if (userName == null && createdAt != null) {
                // With a date but no user name, the localized no-user-name text stands in for the
                // name before the date.
                val date = parseFormat.parse(createdAt)
                val dateString = displayFormat.format(date)
                val noUserName = itemView.context.getString(R.string.no_user_name)

                view.findViewById<TextView>(ResourceIds.answer_info).text =
                    "$noUserName | $dateString"
            }

            (itemView.findViewById(ResourceIds.answers_box) as LinearLayout).addView(view)

            // The toggle is only useful with at least two answers. Otherwise it is made INVISIBLE,
            // which keeps its space in the layout.
            if (item.answers != null && item.answers.size > 1) {
                setupShowMore(item)
            } else {
                (itemView.findViewById(ResourceIds.show_more) as LinearLayout).visibility =
                    View.INVISIBLE
            }
        }

        /**
         * Always leaves the row collapsed, to match the container, which `bind` has just reduced
         * to the first answer.
         */
        fun setupShowMore(item: QuestionsItem) {
            (itemView.findViewById(ResourceIds.show_more) as LinearLayout).visibility = View.VISIBLE
            (itemView.findViewById(ResourceIds.total_number_of_answers) as TextView).visibility =
                View.VISIBLE
            // If this holder was expanded for an earlier item, its arrow is still turned by 180
            // degrees.
            val arrow = itemView.findViewById(ResourceIds.show_me_more_arrow_down) as ImageView
            if ((itemView.findViewById(ResourceIds.show_more) as LinearLayout).getTag()
                    ?.toString() == "expanded"
            ) {
                // Cancels any running rotation first, so an animation still in flight cannot
                // overwrite the reset below.
                arrow.animate().cancel()
                // Undoes the half turn added when the row was expanded, so the arrow points down
                // again in the collapsed state.
                arrow.rotation = arrow.rotation - 180
            }
            (itemView.findViewById(ResourceIds.show_more) as LinearLayout).setTag("collapsed")

            (itemView.findViewById(ResourceIds.show_more_text) as TextView).setText(
                if (item.answers?.size == 2) R.string.show_one_more_text else R.string.show_more_text
            )

            // Toggles between showing only the first answer and all answers
            (itemView.findViewById(ResourceIds.show_more) as LinearLayout).setOnClickListener {
                // Reads the current state from the tag on every click. The tag is flipped at the
                // end of each branch, so clicks alternate between expand and collapse.
                if ((itemView.findViewById(ResourceIds.show_more) as LinearLayout).getTag()
                        .toString() == "collapsed"
                ) {
                    // Adds a row for every answer after the first, in order. The lambda's `item`
                    // here is a single answer and shadows the question item.
                    item.answers?.subList(1, item.answers.size)?.forEach { item ->

                        val inflater = LayoutInflater.from(rootView.context)
                        val answersListLayout =
                            itemView.findViewById(ResourceIds.answers_box) as LinearLayout

                        val view =
                            inflater.inflate(R.layout.answers_item, answersListLayout, false)

                        // Same four-way choice as for the first answer. Here `answer_word` and
                        // `answer_text` are set inside each branch instead of before it.
                        val createdAt = item.createdAt
                        val userName = item.userName

                        // Both present: the info line reads "userName | formatted date".
                        if (userName != null && createdAt != null) {
                            val date = parseFormat.parse(createdAt)
                            val dateString = displayFormat.format(date)

                            view.findViewById<TextView>(ResourceIds.answer_word).text =
                                itemView.context.getString(R.string.answer_word)
                            view.findViewById<TextView>(ResourceIds.answer_text).text =
                                item.answerText
                            view.findViewById<TextView>(ResourceIds.answer_info).text =
                                "${userName} | $dateString"
                        } else if (userName == null && createdAt == null) {
                            view.findViewById<TextView>(ResourceIds.answer_word).text =
                                itemView.context.getString(R.string.answer_word)
                            view.findViewById<TextView>(ResourceIds.answer_text).text =
                                item.answerText
                            view.findViewById<TextView>(ResourceIds.answer_info).visibility =
                                View.GONE
                        } else if (userName == null && createdAt != null) {
                            val date = parseFormat.parse(createdAt)
                            val dateString = displayFormat.format(date)
                            val noUserName = itemView.context.getString(R.string.no_user_name)

                            view.findViewById<TextView>(ResourceIds.answer_word).text =
                                itemView.context.getString(R.string.answer_word)
                            view.findViewById<TextView>(ResourceIds.answer_text).text =
                                item.answerText
                            view.findViewById<TextView>(ResourceIds.answer_info).text =
                                "$noUserName | $dateString"
                        } else if (userName != null && createdAt == null) {
                            view.findViewById<TextView>(ResourceIds.answer_word).text =
                                itemView.context.getString(R.string.answer_word)
                            view.findViewById<TextView>(ResourceIds.answer_text).text =
                                item.answerText
                            view.findViewById<TextView>(ResourceIds.answer_info).text = "$userName"
                        }

                        (itemView.findViewById(ResourceIds.answers_box) as LinearLayout).addView(view)
                    }

                    (itemView.findViewById(ResourceIds.total_number_of_answers) as TextView).visibility =
                        View.GONE

                    (itemView.findViewById(ResourceIds.show_more_text) as TextView).setText(R.string.show_less_text)
                    (itemView.findViewById(ResourceIds.show_more_text) as TextView).setTextColor(
                        ContextCompat.getColor(
                            rootView.context,
                            R.color.question_text
                        )
                    )
                    (itemView.findViewById(ResourceIds.show_more) as LinearLayout).setTag("expanded")
                } else {
                    // Collapsing removes every row after index 0, leaving the first answer. For
                    // example, with 4 answers this calls `removeViews(1, 3)`. It then restores the
                    // count label and the "show more" text.
                    val size = item.answers?.size

                    if (size != null) {
                        val answersListLayout: LinearLayout? =
                            itemView.findViewById(ResourceIds.answers_box)
                        // This relies on the container holding exactly one row per answer, which
                        // the expand branch guarantees by adding `size - 1` rows after the first.
                        answersListLayout?.removeViews(
                            1,
                            size - 1
                        )
                    }

                    (itemView.findViewById(ResourceIds.total_number_of_answers) as TextView).visibility =
                        View.VISIBLE
                    (itemView.findViewById(ResourceIds.total_number_of_answers) as TextView).text =
                        item.answers?.size?.minus(1)
                            .toString()
                    (itemView.findViewById(ResourceIds.total_number_of_answers) as TextView).setTextColor(
                        ContextCompat.getColor(
                            rootView.context,
                            R.color.question_text
                        )
                    )

                    (itemView.findViewById(ResourceIds.show_more_text) as TextView).setText(
                        if (item.answers?.size == 2) R.string.show_one_more_text else R.string.show_more_text
                    )
                    (itemView.findViewById(ResourceIds.show_more_text) as TextView).setTextColor(
                        ContextCompat.getColor(
                            rootView.context,
                            R.color.question_text
                        )
                    )
                    (itemView.findViewById(ResourceIds.show_more) as LinearLayout).setTag("collapsed")
                }

                (itemView.findViewById(ResourceIds.show_me_more_arrow_down) as ImageView).animate()
                    .rotation((itemView.findViewById(ResourceIds.show_me_more_arrow_down) as ImageView).rotation + 180)
                    .setDuration(200L)
            }
        }

    }

    /**
     * Shared by every adapter instance, since the callback holds no state.
     */
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<QuestionsItem>() {
            // Rows count as the same question when their `questionId` matches, even if other
            // fields changed.
            override fun areItemsTheSame(oldItem: QuestionsItem, newItem: QuestionsItem): Boolean =
                oldItem.questionId == newItem.questionId

            // The content check uses `QuestionsItem` equality. Any difference it detects makes the
            // paged list rebind that row, which collapses it again.
            override fun areContentsTheSame(
                oldItem: QuestionsItem,
                newItem: QuestionsItem
            ): Boolean =
                oldItem == newItem
        }
    }
}
