/*
 * Shows a fixed list of saved Babyname entries, one first name per row. The list is passed in once
 * at construction. getItemCount and onBindViewHolder both read it directly, and the holder fills
 * its single text view on each bind.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.Babyname

internal class FavouriteBabynameAdapter(private val savedNamesList: List<Babyname>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteBabynameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.favourite_babyname_item, parent, false)
        return FavouriteBabynameViewHolder(v = view)
    }

    override fun getItemCount() = savedNamesList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // RecyclerView only asks for positions from 0 to getItemCount - 1, so this index stays
        // within the list.
        val selectedBaby = savedNamesList[position]
        (holder as FavouriteBabynameViewHolder).bind(babyname = selectedBaby)
    }

    internal class FavouriteBabynameViewHolder(private val v: View) : RecyclerView.ViewHolder(v) {
        fun bind(babyname: Babyname?) {
            // If babyname is null, the name is null and the text view is cleared.
            val name = v.findViewById<AppCompatTextView>(ResourceIds.favourite_name_list_item)
            name.text = babyname?.name
        }
    }
}
