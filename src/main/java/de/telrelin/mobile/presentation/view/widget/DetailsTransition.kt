/*
 * The three framework transitions run in parallel under ORDERING_TOGETHER with one shared timing:
 * ChangeBounds moves and resizes, ChangeTransform carries scale and rotation, and
 * ChangeImageTransform changes the ImageView's matrix.
 */
package de.telrelin.mobile.presentation.view.widget

import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet

/**
 * Shared-element transition of a product picture into the zoom screen and back: bounds,
 * transform and image matrix change together.
 */
class DetailsTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(ChangeTransform())
        addTransition(ChangeImageTransform())
    }
}
