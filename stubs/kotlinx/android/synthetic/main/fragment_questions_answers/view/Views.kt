/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_questions_answers.view.*
 * (the compiler plugin that made them is gone): the views of layout fragment_questions_answers on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/QuestionsFragment.kt.
 */
package kotlinx.android.synthetic.main.fragment_questions_answers.view

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.imgView get() = SyntheticViews.find<ImageView>(this, R.id.imgView)
val View.toolbar get() = SyntheticViews.find<Toolbar>(this, R.id.toolbar)
