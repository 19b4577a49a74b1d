/*
 * Inflates the teaser_products_carousel layout and adds it as this LinearLayout's only child. The
 * listener's container only supplies parent layout params, because attachToRoot is false.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import de.telrelin.mobile.R

class TeaserProductsCarousel @JvmOverloads constructor(welcomeView: TeaserClickListener) : LinearLayout(welcomeView.viewContext) {

    init {

        val stripeLayout = LayoutInflater.from(welcomeView.viewContext)
            .inflate(R.layout.teaser_products_carousel, welcomeView.viewContainer as ViewGroup?, false) as ConstraintLayout

        addView(stripeLayout)
    }

}
