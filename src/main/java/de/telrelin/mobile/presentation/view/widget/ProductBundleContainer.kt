package de.telrelin.mobile.presentation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.presentation.view.adapters.ProductBundleAdapter

/**
 * The product bundle on the product detail page: the bundle's products with a check box each and
 * below them how many are checked and, after adding to the basket, how many items the basket
 * holds.
 */
class ProductBundleContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val list = RecyclerView(context)
    private val summary = TextView(context)
    private val checkedSkus = LinkedHashSet<String>()
    private var products: List<CarouselProduct> = emptyList()
    private var titleSkus: Map<String, String> = emptyMap()

    init {
        orientation = VERTICAL
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.isNestedScrollingEnabled = false
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        summary.gravity = Gravity.END
        addView(summary, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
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
        checkedSkus.clear()
        summary.minWidth = maxOf(reducedWidth, currentWidth).toInt()
        list.adapter = ProductBundleAdapter(
            products,
            { _, _, title, sku, checked ->
                val key = titleSkus[title] ?: sku
                if (checked) checkedSkus.add(key) else checkedSkus.remove(key)
                showCheckedCount()
            },
            { product -> listener?.onProductSelected(product) }
        )
        showCheckedCount()
    }

    fun updateBasket(updateBasketCount: Boolean, numberOfItems: Int) {
        if (updateBasketCount) {
            summary.text = "${checkedSkus.size}/${products.size} \u2192 $numberOfItems"
        } else {
            showCheckedCount()
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    private fun showCheckedCount() {
        summary.text = "${checkedSkus.size}/${products.size}"
    }
}
