/*
 * A vertical LinearLayout built in code, holding the product list, a summary line and a button.
 * setProducts stores the data, clears the checked set and installs a ProductBundleAdapter. The
 * adapter's check callback adds or removes an entry and refreshes the summary and button, and a
 * product tap goes to listener.onProductSelected. updateBasket switches the summary between the
 * checked count with its sum and the number of items just added.
 */
package de.telrelin.mobile.presentation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.presentation.view.adapters.ProductBundleAdapter
import java.util.Locale

/**
 * The product bundle on the product detail page: the bundle's products with a check box each and
 * below them how many are checked with their total price and, after adding to the basket, how
 * many items were just added; its button, on while at least one product is checked, puts the
 * checked products into the basket.
 */
class ProductBundleContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val list = RecyclerView(context)
    private val summary = TextView(context)
    private val button = Button(context)
    /**
     * Keyed by title, so two products with the same title share one entry; insertion order carries
     * over to the map handed out on a button tap.
     */
    private val checkedSkus = LinkedHashMap<String, Pair<String, Float>>() // title to sku and price
    private var listener: ProductCarouselListener? = null
    private var products: List<CarouselProduct> = emptyList()
    private var titleSkus: Map<String, String> = emptyMap()

    init {
        orientation = VERTICAL
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is off, so the list does not scroll on its own inside a scrolling
        // parent.
        list.isNestedScrollingEnabled = false
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        summary.gravity = Gravity.END
        addView(summary, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.setText(R.string.add_to_basket_button_label)
        // The listener gets a title-to-sku map of the checked products, in the order they were
        // checked.
        button.setOnClickListener { listener?.setTrackingParams(checkedSkus.mapValues { it.value.first }) }
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * reducedWidth and currentWidth are the summed widths of the products' price texts; the
     * summary line is made at least as wide as the wider of them so the totals line up.
     */
    fun setProducts(
        products: List<CarouselProduct>,
        reducedWidth: Float,
        currentWidth: Float,
        titleSkus: Map<String, String>,
        listener: ProductCarouselListener?
    ) {
        this.products = products
        this.titleSkus = titleSkus
        this.listener = listener
        // Checks from the previous product list are dropped.
        checkedSkus.clear()
        summary.minWidth = maxOf(reducedWidth, currentWidth).toInt()
        list.adapter = ProductBundleAdapter(
            products,
            { _, price, title, sku, checked ->
                if (checked) checkedSkus[title] = Pair(titleSkus[title] ?: sku, listener?.measureTextWidth(price.current, price.reduced) ?: 0f)
                else checkedSkus.remove(title)
                showCheckedCount()
            },
            { product -> listener?.onProductSelected(product) }
        )
        showCheckedCount()
    }

    fun updateBasket(updateBasketCount: Boolean, numberOfItems: Int) {
        if (updateBasketCount) {
            // E.g. with 2 of 3 checked and 5 items added, the summary reads "2/3 → 5".
            summary.text = "${checkedSkus.size}/${products.size} \u2192 $numberOfItems"
        } else {
            showCheckedCount()
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    private fun showCheckedCount() {
        button.isEnabled = checkedSkus.isNotEmpty()
        // Locale.GERMANY gives a decimal comma, e.g. two of three checked with values summing to
        // 12.5 shows "2/3  12,50 €".
        summary.text = "${checkedSkus.size}/${products.size}  " +
            String.format(Locale.GERMANY, "%.2f \u20ac", checkedSkus.values.sumOf { it.second.toDouble() })
    }
}
