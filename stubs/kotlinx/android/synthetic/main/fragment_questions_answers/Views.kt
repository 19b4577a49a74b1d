/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_questions_answers.*
 * (the compiler plugin that made them is gone): the views of layout fragment_questions_answers on
 * a fragment whose view is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/QuestionsFragment.kt.
 */
package kotlinx.android.synthetic.main.fragment_questions_answers

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.product_questions_list get() = SyntheticViews.find<RecyclerView>(this, R.id.product_questions_list)
val Fragment.questions_empty_container get() = SyntheticViews.find<View>(this, R.id.questions_empty_container)
val Fragment.toolbar get() = SyntheticViews.find<Toolbar>(this, R.id.toolbar)
