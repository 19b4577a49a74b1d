package de.telrelin.mobile.presentation.view.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.view.SearchView
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm

import java.util.Locale

/**
 * In history mode this shows a header followed by the history terms. Otherwise it shows the
 * filtered or full suggestions with no header. A null callbacks object turns every notify call into a
 * no-op.
 */
class NewSearchAdapter(private val callbacks: SearchView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    class SearchSuggestionViewHolder(suggestionView: View) : RecyclerView.ViewHolder(suggestionView) {
        /**
         * suggestionText and suggestionLabel look up the same id, so both refer to one view.
         */
        val suggestionText: TextView = suggestionView.findViewById(ResourceIds.search_suggestion_item_text)
        val suggestionContainer: ConstraintLayout? = suggestionView.findViewById(ResourceIds.search_suggestion_item_container)
        val suggestionLabel: TextView = suggestionView.findViewById(ResourceIds.search_suggestion_item_text)
        val arrowIcon: ImageView = suggestionView.findViewById<AppCompatImageView>(ResourceIds.search_suggestions_arrow_icon)
    }

    class SearchHistoryViewHolder(historyView: View) : RecyclerView.ViewHolder(historyView) {
        /**
         * termText and termView look up the same id, so both refer to one view.
         */
        val termText: TextView = historyView.findViewById(ResourceIds.search_view_item_text)
        val historyIcon: ImageView = historyView.findViewById<AppCompatImageView>(ResourceIds.search_history_icon)
        val arrowContainer: ConstraintLayout = historyView.findViewById(ResourceIds.search_history_arrow_icon_container)
        val arrowIcon: ImageView = historyView.findViewById<AppCompatImageView>(ResourceIds.search_history_arrow_icon)
        val termView: TextView = historyView.findViewById(ResourceIds.search_view_item_text)
    }

    class SearchHeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView) {
        val titleView: TextView = headerView.findViewById(ResourceIds.search_view_title)
        val clearHistoryContainer: ConstraintLayout = headerView.findViewById(ResourceIds.clear_history_X_button_container)
        val clearHistoryIcon: ImageView = headerView.findViewById<AppCompatImageView>(ResourceIds.clear_history_button_circle)
        val clearHistoryTextContainer: ConstraintLayout = headerView.findViewById(ResourceIds.clear_history_text_button_container)
    }

    private var showingHistory = false
    /**
     * This stays null until the first filter result is published. An empty result falls back to
     * the full suggestion list.
     */
    private var filteredTerms: List<SearchTerm>? = null

    /**
     * The position is used unshifted, which matches getItemCount adding no header to suggestions.
     */
    private fun bindSuggestion(holder: SearchSuggestionViewHolder, position: Int) {
        val term = getTerm(position).term
        holder.suggestionText.text = term
        holder.arrowIcon.setColorFilter(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.search_view_title, null),
            PorterDuff.Mode.SRC_ATOP
        )

        // The container is optional in the layout. Tapping it submits the term, while tapping the
        // label only fills it in.
        holder.suggestionContainer?.setOnClickListener { notifySearchSubmitted(term) }
        holder.suggestionLabel.setOnClickListener { notifyTermFilled(term) }
    }

    private fun bindHistoryItem(holder: SearchHistoryViewHolder, position: Int) {
        // position 0 is taken by the header
        val term = getTerm(position - 1).term
        holder.historyIcon.setColorFilter(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.search_view_title, null),
            PorterDuff.Mode.SRC_ATOP
        )

        holder.arrowIcon.setColorFilter(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.search_view_title, null),
            PorterDuff.Mode.SRC_ATOP
        )

        holder.termText.text = term

        holder.arrowContainer.setOnClickListener {
            notifySearchSubmitted(term)
        }

        holder.termView.setOnClickListener {
            notifyTermFilled(term)
        }
    }

    private fun bindHeader(holder: SearchHeaderViewHolder) {
        holder.titleView.text = holder.itemView.context.getString(R.string.search_view_title)

        holder.clearHistoryIcon.setColorFilter(
            ResourcesCompat.getColor(holder.itemView.resources, R.color.clear_history_button, null),
            PorterDuff.Mode.SRC_OVER
        )

        // Clearing takes two taps: the X reveals a text button, and only that button clears the
        // history and brings the X back.
        holder.clearHistoryContainer.setOnClickListener(ClearHistoryClickListener(holder))

        holder.clearHistoryTextContainer.setOnClickListener {
            notifyHistoryClear()

            holder.clearHistoryContainer.visibility = View.VISIBLE
            holder.clearHistoryTextContainer.visibility = View.GONE
        }
    }

    private class ClearHistoryClickListener(private val holder: SearchHeaderViewHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            holder.clearHistoryContainer.visibility = View.GONE
            holder.clearHistoryTextContainer.visibility = View.VISIBLE
        }
    }

    private fun notifyHistoryClear() {
        callbacks?.onSearchCleared()
    }

    private fun notifySearchSubmitted(term: CharSequence) {
        callbacks?.setSearchHint(term)
    }

    private fun notifyTermFilled(term: CharSequence) {
        callbacks?.setTitle(term)
    }

    private fun getTerm(position: Int): SearchTerm {
        return activeTerms[position]
    }

    /**
     * Priority is history, then a non-empty filter result, then all suggestions. A filter that
     * matches nothing therefore shows every suggestion.
     */
    val activeTerms: List<SearchTerm>
        get() {
            return when {
                showingHistory -> historyTerms
                !filteredTerms.isNullOrEmpty() -> filteredTerms!!
                else -> suggestionTerms
            }
        }

    /**
     * Neither mode switch calls notifyDataSetChanged. The list only redraws on the next setter
     * call, filter publish or outside notify.
     */
    fun showSuggestions() {
        showingHistory = false
    }

    fun showHistory() {
        showingHistory = true
    }

    /**
     * The setters copy elements into these lists, so later changes to a caller's list are not
     * seen.
     */
    private val suggestionTerms = ArrayList<SearchTerm>()
    private val historyTerms = ArrayList<SearchTerm>()

    /**
     * A null list just clears the suggestions. filteredTerms is left as it is, so an earlier
     * non-empty filter result still wins in activeTerms.
     */
    fun setSuggestionTerms(suggestions: List<SearchTerm>?) {
        suggestionTerms.clear();

        if (suggestions != null) {
            suggestionTerms.addAll(suggestions)
        }

        notifyDataSetChanged()
    }

    fun setHistoryTerms(history: List<SearchTerm>?) {
        historyTerms.clear();

        if (history != null) {
            historyTerms.addAll(history)
        }

        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Performs the filtering operation on a background thread.
             *
             * @param constraint the constraint used to filter the data
             * @return the results of the filtering operation
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filtered =
                    if (showingHistory) {
                        historyTerms
                    } else if (constraint == null) {
                        suggestionTerms
                    } else {
                        // The capacity matches the source size because the result can never be
                        // larger.
                        val filterList = ArrayList<SearchTerm>(suggestionTerms.size)

                        suggestionTerms.forEach {
                            // Matching is a case-insensitive substring test in the default locale,
                            // so "lego" matches a label "LEGO Duplo".
                            if (it.label.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                                filterList.add(it)
                            }
                        }

                        filterList
                    }

                val filterResults = FilterResults()
                filterResults.count = filtered.size
                // For history or a null constraint this is the adapter's own live list, not a
                // copy.
                filterResults.values = filtered

                return filterResults
            }

            /**
             * Invoked in the UI thread to publish the filtering results in the
             * user interface.
             *
             * @param constraint the constraint used to filter the data
             * @param results the results of the filtering operation
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // The cast holds because performFiltering always stores a List<SearchTerm>.
                val values = results.values as List<SearchTerm>
                filteredTerms = if (values === historyTerms) null else values
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return when {
            // In history mode one extra row holds the header at position 0. Three history terms
            // give four rows, and no terms give zero rows, so the header is never shown alone.
            !showingHistory -> activeTerms.size
            showingHistory && activeTerms.isNotEmpty() -> activeTerms.size + 1
            else -> 0
        }
    }

    /**
     * Return the stable ID for the item at `position`.
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    override fun getItemId(position: Int): Long {
        // IDs are just positions, so an item's ID changes whenever the list contents shift.
        return position.toLong()
    }

    /**
     * Return the view type of the item at `position` for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * `position`.
     */
    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header at position 0 in history mode, 1 is every other row in history
        // mode, and 2 is every suggestion row. onCreateViewHolder maps these to the header,
        // SearchHistoryViewHolder and SearchSuggestionViewHolder respectively.
        return when {
            position == 0 && showingHistory -> 0
            showingHistory -> 1
            else -> 2
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchSuggestionViewHolder -> bindSuggestion(holder, position)
            is SearchHistoryViewHolder -> bindHistoryItem(holder, position)
            is SearchHeaderViewHolder -> bindHeader(holder)
        }
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_history_header, parent, false)
                return SearchHeaderViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_history_item, parent, false)
                return SearchHistoryViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_suggestion_item, parent, false)
                return SearchSuggestionViewHolder(view)
            }
        }
    }
}
