package de.telrelin.mobile.presentation.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.domain.model.product.CarouselProduct

/**
 * Carries a carousel product and its views together; the views and adapter may be null, and
 * showAnimation and isAddedFromPdp are the mutable fields.
 */
data class ProductToWishlistItem(
    val carouselProduct: CarouselProduct,
    val whiteLayer: View?,
    val container: View?,
    val position: Int,
    val productsCarouselAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
    var showAnimation: Boolean = false,
    var isAddedFromPdp: Boolean = false
)
