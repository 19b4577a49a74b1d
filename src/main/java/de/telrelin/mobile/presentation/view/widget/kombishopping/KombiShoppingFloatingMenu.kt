/*
 * A right-aligned vertical LinearLayout with the shop list stacked above a round button. The
 * expanded flag drives everything: expand and collapse return early when already in the target
 * state. Otherwise they toggle the list's visibility and the button symbol and run a corner-radius
 * morph. Only expand notifies the listener.
 */
package de.telrelin.mobile.presentation.view.widget.kombishopping

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.model.KsShop

/**
 * Floating button of the shopping hub on the welcome screen. A tap opens the shop list above it
 * and morphs the round button into a square one; a second tap, or collapse, closes it again.
 */
class KombiShoppingFloatingMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener : KombiShoppingShops.Listener {
        fun onFloatingMenuOpen()
    }

    private val shops = KombiShoppingShops(context)
    private val button = MorphingButton(context)
    /**
     * 56 dp converted to pixels, e.g. 168 px at density 3.0.
     */
    private val buttonSize = (56 * resources.displayMetrics.density).toInt()
    private var listener: Listener? = null
    private var expanded = false

    init {
        orientation = VERTICAL
        gravity = Gravity.END
        shops.visibility = View.GONE
        addView(shops, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.text = "+"
        button.setTextColor(ContextCompat.getColor(context, R.color.white))
        button.drawableNormal.setColor(ContextCompat.getColor(context, R.color.secondary_shop_color))
        // A radius of half the size turns the square button into a circle.
        button.drawableNormal.cornerRadius = buttonSize / 2f
        addView(button, LayoutParams(buttonSize, buttonSize))
        button.setOnClickListener {
            // Taps toggle the state; the early returns in expand and collapse make repeated
            // outside calls do nothing.
            if (expanded) collapse() else expand()
        }
    }

    /**
     * The same listener also receives the shop list's callbacks.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
        shops.listener = listener
    }

    fun setShops(shops: List<KsShop>) {
        this.shops.setShops(shops)
    }

    fun expand() {
        if (expanded) return
        expanded = true
        shops.visibility = View.VISIBLE
        button.text = "\u00d7"
        // E.g. at 168 px the radius goes from 84 to 42, turning the circle into a rounded square;
        // collapse runs it back.
        morph(buttonSize / 2, buttonSize / 4)
        listener?.onFloatingMenuOpen()
    }

    fun collapse() {
        if (!expanded) return
        expanded = false
        shops.visibility = View.GONE
        button.text = "+"
        morph(buttonSize / 4, buttonSize / 2)
    }

    private fun morph(fromRadius: Int, toRadius: Int) {
        val color = ContextCompat.getColor(context, R.color.secondary_shop_color)
        // Size and colors are equal at both ends, so only the corner radius changes, over 200 ms.
        MorphingAnimator(
            MorphingAnimator.MorphParams.create(button)
                .setDuration(200)
                .setCornerRadius(fromRadius, toRadius)
                .setWidths(buttonSize, buttonSize)
                .setHeights(buttonSize, buttonSize)
                .setColors(color, color)
                .setStrokeColors(color, color)
        ).playMorphAnimation()
    }
}
