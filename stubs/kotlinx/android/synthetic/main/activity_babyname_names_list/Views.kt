/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.activity_babyname_names_list.*
 * (the compiler plugin that made them is gone): the views of layout activity_babyname_names_list on
 * an activity whose content is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/FavouriteBabyNamesActivity.kt.
 */
package kotlinx.android.synthetic.main.activity_babyname_names_list

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.babynames_list get() = SyntheticViews.find<RecyclerView>(this, R.id.babynames_list)
val Activity.list_title get() = SyntheticViews.find<TextView>(this, R.id.list_title)
