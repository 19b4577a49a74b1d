/*
 * Lists the products of a bundle, each with a checkbox, brand, title and price fields. Checked
 * states are kept per position in a map so they outlive view recycling. Each checkbox change is
 * stored there and reported through onCheckChangeListener with the product's position, price,
 * title, article group SKU and new state. A tap on the text area passes the product to
 * onClickListener. Price binding is split into four helpers, each of which shows, hides or fills
 * one part of the price block.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductPrice
import de.telrelin.mobile.presentation.presenter.ReductionMessages

/**
 * The product list is fixed at construction; no method replaces it, so getItemCount always equals
 * its size.
 */
class ProductBundleAdapter(private val productBundleData:List<CarouselProduct>, val onCheckChangeListener:(Int, ProductPrice, String, String, Boolean) -> Unit, val onClickListener:(CarouselProduct)->Unit ):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Position to checked flag; a position with no entry falls back to the checkbox state defined
     * in the layout.
     */
    private val checkedStates = mutableMapOf<Int, Boolean>()

    override fun getItemCount(): Int {
        return productBundleData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates BundleViewHolder, so any other holder is ignored.
        if (holder !is BundleViewHolder){
            return
        }

        val carouselProduct = productBundleData[position]

        // The listener is cleared while the stored checked state is applied, then replaced; a
        // recycled holder would otherwise report the product it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        // Example: untouched position 2 uses holder.defaultChecked; after the user unchecks it,
        // checkedStates[2] = false wins on every later bind.
        holder.checkBox.isChecked = checkedStates[position] ?: holder.defaultChecked
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            checkedStates[position] = checked
            // The lambda captures this bind's position and product, so a recycled holder reports
            // the product it now shows.
            onCheckChangeListener(position,carouselProduct.price,carouselProduct.title, carouselProduct.articleGroupSku,checked)  }
        holder.titleView.text = carouselProduct.brandName
        holder.descriptionView.text = carouselProduct.title

        bindPrices(holder,carouselProduct.price)

        // Taps on the text area open the product; the checkbox handles its own clicks separately.
        holder.textContainer.setOnClickListener { onClickListener(carouselProduct) }
    }

    private fun bindPrices(holder: BundleViewHolder, price: ProductPrice) {

        bindCurrentPrice(holder.currentPriceView, price)
        bindOldPrice(holder.oldPriceView, price)
        bindReducedPrice(holder.reducedPriceContainer,holder.reducedPriceView, price)
        bindReduction(holder.reductionCodeView, price)
    }

    // Only the recommended-price reduction is shown; anything else clears the text
    private fun bindReduction(textView: TextView, price: ProductPrice) {
        val reductionCode = price.reductionCode
        // The view is made visible before the check, so a cleared reduction leaves it visible with
        // empty text rather than gone.
        textView.visibility = View.VISIBLE
        if (reductionCode != null) {
            // The code is mapped to a string resource id, which is then compared with
            // price_reduced_recommended.
            val reductionMessage: Int = ReductionMessages.getReductionMessage(reductionCode)
            if (reductionMessage == R.string.price_reduced_recommended) {
                textView.visibility = View.VISIBLE
                textView.setText(reductionMessage)
                return
            }
        }
        textView.text = ""
    }

    private fun bindReducedPrice(container: View,textView: TextView, price: ProductPrice) {
        // isEmpty treats null and "" alike, so either case hides both the container and the text.
        if (!TextUtils.isEmpty(price.reduced)) {
            container.visibility = View.VISIBLE
            textView.visibility = View.VISIBLE
            textView.text = price.reduced
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
            container.visibility = View.GONE
        }
    }

    private fun bindCurrentPrice(textView: TextView, price: ProductPrice) {
        val currentPrice = price.current
        if (!TextUtils.isEmpty(price.current)) {
            textView.visibility = View.VISIBLE
            // When isHasMinPrice is set, the price_preffix string and a space go before the
            // amount; otherwise the amount is shown alone.
            textView.text = if (price.isHasMinPrice) textView.context.getString(R.string.price_preffix) + " " + currentPrice else currentPrice
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun bindOldPrice(textView: TextView, price: ProductPrice) {
        if (!TextUtils.isEmpty(price.old)) {
            textView.visibility = View.VISIBLE
            textView.text = price.old
            // Strike-through is added with OR, so the view's other paint flags are kept.
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_bundle_item, parent, false)
        return BundleViewHolder(view)
    }

    class BundleViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val checkBox: AppCompatCheckBox = view.findViewById(ResourceIds.productChecked)
        /**
         * Read once, when the holder is built and before any bind touches the checkbox, so it
         * records the checked state set in the layout.
         */
        val defaultChecked: Boolean = checkBox.isChecked
        val titleView: TextView = view.findViewById(ResourceIds.productTitle)
        val descriptionView: TextView = view.findViewById(ResourceIds.productDescription)
        val textContainer: ConstraintLayout = view.findViewById(ResourceIds.textContainer)
        val currentPriceView: TextView = view.findViewById(ResourceIds.productCurrentPrice)
        val oldPriceView: TextView = view.findViewById(ResourceIds.productOldPrice)
        val reducedPriceContainer: LinearLayout = view.findViewById(ResourceIds.reducedPriceContainer)
        val reducedPriceView: TextView = view.findViewById(ResourceIds.productReducedPrice)
        val reductionCodeView: TextView = view.findViewById(ResourceIds.productReductionCode)
    }

}
