/*
 * Builds a vertical, end-aligned column of tappable text entries from a list of shops and passes
 * taps to a listener. Each call to setShops throws away the previous entries and builds new ones,
 * so an empty list leaves the column empty. An entry whose link is null or empty calls the menu
 * callback; any other entry calls the external-link callback with its own link.
 */
package de.telrelin.mobile.presentation.view.widget.kombishopping

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.model.KsShop

/**
 * The list of partner shops in the shopping-hub menu. An entry with a link opens that shop; the
 * entry without a link opens the shopping hub itself.
 */
class KombiShoppingShops @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onKombiShoppingMenuClick()

        fun onKombiShoppingExternalLink(shopUrl: String)
    }

    var listener: Listener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.END
    }

    fun setShops(shops: List<KsShop>) {
        removeAllViews()
        // Twelve density-independent pixels. At density 2.0 this gives 24 px of padding on every
        // side and a 12 px gap below each entry.
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (shop in shops) {
            val entry = TextView(context)
            entry.text = shop.shopTitle
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            entry.setTextColor(ContextCompat.getColor(context, R.color.white))
            entry.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_shop_color))
            entry.setPadding(padding, padding, padding, padding)
            // The link is read once for each shop, so every click handler keeps the value of its
            // own shop.
            val link = shop.shopLink
            entry.setOnClickListener {
                if (link.isNullOrEmpty()) {
                    // The listener is read when the click happens, so it can be set after
                    // setShops. While no listener is set, taps do nothing.
                    listener?.onKombiShoppingMenuClick()
                } else {
                    listener?.onKombiShoppingExternalLink(link)
                }
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.bottomMargin = padding / 2
            addView(entry, params)
        }
    }
}
