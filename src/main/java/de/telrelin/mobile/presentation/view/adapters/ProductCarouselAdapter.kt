/*
 * Shows products from a paged list in a RecyclerView, using one of four list types (carousel,
 * default grid, story, gift list). Some list types put header rows before the products, and the
 * default grid also places sponsored products at fixed positions among the paged ones. Because of
 * this, getItemCount, getItemViewType, toDataPosition, getProductAt and computeItemPosition must
 * all agree on the same offsets. Binding fills each product card from its price, flags, awards,
 * rating, sizes and bought state, and forwards user actions to the listeners that are set.
 * Add-to-basket progress is stored per product key; callbacks change that state and then call
 * refreshProduct, which rebinds a single row with item animations switched off until the next
 * bind.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.ralnenix.app.ResourceIds

import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.Wishlist
import de.telrelin.mobile.domain.model.product.AwardInfo
import de.telrelin.mobile.domain.model.product.AwardType
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.Flag
import de.telrelin.mobile.domain.model.product.ProductPrice
import de.telrelin.mobile.domain.model.product.ProductRating
import de.telrelin.mobile.domain.model.product.ProductSize
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.product.Visual
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.ListType
import de.telrelin.mobile.presentation.presenter.ReductionMessages
import de.telrelin.mobile.presentation.view.CarouselProductView
import de.telrelin.mobile.presentation.view.CarouselView
import de.telrelin.mobile.presentation.view.ProductActionView
import de.telrelin.mobile.presentation.view.widget.Badge
import de.telrelin.mobile.presentation.view.widget.SetProductBoughtDialog
import de.telrelin.mobile.presentation.view.widget.TeaserViewFactory
import de.telrelin.mobile.presentation.view.widget.ToastHelper
import de.telrelin.mobile.presentation.view.widget.teaser.TeaserClickListener

import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * The adapter type is fixed at construction and chooses the layouts, header rows and binding
 * rules. Events go to whichever of the four nullable listeners are set, and each event has its own
 * subset of them.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ProductCarouselAdapter(
    val adapterType: ListType,
    private val context: Context,
    metrics: DisplayMetrics,
    private var addToWishlistEnabled: Boolean,
    private var addToBasketEnabled: Boolean,
    private val showRatingStars: Boolean,
    private var headline: String? = null,
    private var articleCount: Int = 0,
    private val primaryListener: CarouselProductView? = null,
    private val callbackListener: CarouselView? = null,
    private val outerListener: ProductActionView? = null,
    private val extraListener: CarouselAdapterListener? = null,
    private val wishlistType: Wishlist.Type? = null,
) : PagedListAdapter<CarouselProduct, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * While this is null, bindHeader only binds the article count and leaves the teaser container
     * as it is.
     */
    private var headerTeasers: List<TeaserSection>? = null
    /**
     * Starts as the refine label and is replaced through setFilterButtonText.
     */
    private var filterButtonText: String = context.getText(R.string.refine).toString()

    /**
     * Keyed by getItemKey. A missing key means DEFAULT. updateAddToBasketButton removes DEFAULT
     * entries and consumes SUCCESS entries, so the map mostly holds requested and denied products.
     */
    private val itemStates = LinkedHashMap<String, AddToBasketState>()
    /**
     * Stores the size picked in the gift-list spinner for each product key. It outlives rebinding,
     * so a recycled holder shows the user's choice rather than the article's own size.
     */
    private val selectedSizes = LinkedHashMap<String, ProductSize>()

    /**
     * Sizes cards for two columns after six side margins. For example, a 1080 px wide screen with
     * a 16 px margin gives (1080 - 96) / 2 = 492 px. The margin is truncated to an Int before it
     * is multiplied.
     */
    private val itemWidth: Int =
        ((metrics.widthPixels - (context.resources.getDimension(R.dimen.pop_content_margin_sides).toInt() * 6)) / 2)

    /**
     * Counts the header rows plus the paged items, and for DEFAULT also the sponsored items that
     * fall inside that range.
     */
    override fun getItemCount(): Int = when (adapterType) {
        ListType.CAROUSEL -> super.getItemCount()
        // A sponsor counts only if its position is smaller than the paged count plus the sponsors
        // placed before it. With 10 paged items and positions [3, 12]: position 3 passes (3 < 10),
        // but position 12 fails (12 < 11 is false). The total is 10 + 1 header + 1 sponsor = 12.
        ListType.DEFAULT -> (super.getItemCount() + 1) + sponsorPositions.count { it < super.getItemCount() + sponsorPositions.count { pos -> pos < it } }
        ListType.STORY -> super.getItemCount() + 2
        ListType.GIFTLIST -> {
            val wishlist = wishlist
            if (wishlist == null || !wishlist.shared) {
                super.getItemCount()
            } else {
                when (wishlistType) {
                    Wishlist.Type.STANDARD, Wishlist.Type.DEFAULT -> 1 + super.getItemCount()
                    else -> super.getItemCount()
                }
            }
        }
    }

    /**
     * The view types here must match the header row counts used by getItemCount, toDataPosition
     * and computeItemPosition. STORY has two header rows, DEFAULT has one, and GIFTLIST
     * has one only when a shared STANDARD or DEFAULT wishlist is set.
     */
    override fun getItemViewType(position: Int): Int {
        return when (adapterType) {
            ListType.DEFAULT, ListType.STORY -> {
                when (position) {
                    0 -> VIEW_TYPE_HEADER
                    1 -> when (adapterType) {
                        ListType.STORY -> VIEW_TYPE_STORY_HEADER
                        else -> VIEW_TYPE_ITEM
                    }
                    else -> VIEW_TYPE_ITEM
                }
            }
            ListType.CAROUSEL -> VIEW_TYPE_ITEM
            ListType.GIFTLIST -> {
                when (position) {
                    0 -> when {
                        // A null wishlist also falls into this branch, so position 0 is then an
                        // ordinary product.
                        wishlist?.shared != true -> VIEW_TYPE_ITEM
                        else -> when (wishlistType) {
                            Wishlist.Type.STANDARD, Wishlist.Type.DEFAULT -> VIEW_TYPE_BOUGHT_ITEMS_HEADER
                            else -> VIEW_TYPE_ITEM
                        }
                    }
                    else -> VIEW_TYPE_ITEM
                }
            }
        }
    }

    /**
     * Product rows go through toDataPosition and then getProductAt. The !! requires a loaded item
     * at that index, because a null item throws here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item animations are switched on for every bind and off again only in refreshProduct.
        outerListener?.setEnabled(true)
        when (holder) {
            is CarouselHeaderViewHolder -> bindHeader(holder)
            is StoryHeaderViewHolder -> bindFilterButton(holder)
            is ProductViewHolder -> bindProduct(holder, getProductAt(toDataPosition(position))!!)
            is BoughtProductsHeaderViewHolder -> bindBoughtToggle(holder)
        }
    }

    /**
     * The holder is removed before it is added, so repeated attaches do not register the same
     * scroll listener on the observer twice.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ProductViewHolder) {
            holder.itemView.viewTreeObserver?.let { observer ->
                observer.removeOnScrollChangedListener(holder)
                observer.addOnScrollChangedListener(holder)
            }
        }
    }

    /**
     * Stops scroll callbacks, and so sponsor visibility checks, while the row is off screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ProductViewHolder) {
            holder.itemView.viewTreeObserver?.removeOnScrollChangedListener(holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Fills the story header with the current headline and filter label. A tap on the filter area
     * calls onMoreClicked.
     */
    private fun bindFilterButton(holder: StoryHeaderViewHolder) = with(holder) {
        this.headlineView.text = headline
        this.filterButtonTv.text = filterButtonText
        this.filtersButton.setOnClickListener {
            callbackListener?.onMoreClicked()
        }
    }

    /**
     * Any view type not matched below, which in practice is VIEW_TYPE_HEADER (0), gets the grid
     * header layout. Carousel cards keep their layout width, while grid and gift-list cards are
     * forced to itemWidth.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val viewHolder = when (adapterType) {
                    ListType.CAROUSEL -> ProductViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.pop_grid_item_carousel, parent, false)
                    )
                    ListType.DEFAULT, ListType.STORY -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.pop_grid_item_default, parent, false)
                        view.layoutParams.width = itemWidth
                        ProductViewHolder(view)
                    }
                    ListType.GIFTLIST -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.pop_grid_item_giftlist, parent, false)
                        view.layoutParams.width = itemWidth
                        ProductViewHolder(view)
                    }
                }
                viewHolder
            }
            VIEW_TYPE_BOUGHT_ITEMS_HEADER -> BoughtProductsHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bought_products_header, parent, false)
            )
            VIEW_TYPE_STORY_HEADER -> StoryHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.story_header_item, parent, false)
            )
            else -> CarouselHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.product_overview_grid_header, parent, false)
            )
        }
    }

    /**
     * The switch shows wishlist.showBoughtProducts (off when there is no wishlist). Each user
     * change is reported through setLoading with the new checked value.
     */
    private fun bindBoughtToggle(holder: BoughtProductsHeaderViewHolder) = with(holder.toggleButton) {
        isChecked = wishlist?.showBoughtProducts == true
        setOnCheckedChangeListener { _, checked ->
            outerListener?.setLoading(checked)
        }
    }

    // Maps an adapter position to a position of the paged list by skipping the header rows.
    fun toDataPosition(position: Int): Int = when (adapterType) {
        ListType.STORY -> position - 2
        ListType.DEFAULT -> position - 1
        ListType.GIFTLIST -> {
            val wishlist = wishlist
            // With a shared STANDARD wishlist, adapter position 3 becomes data index 2. For any
            // other gift list, positions are used unchanged.
            if (wishlist != null && wishlist.shared &&
                (wishlistType == Wishlist.Type.STANDARD || wishlistType == Wishlist.Type.DEFAULT)
            ) {
                position - 1
            } else {
                position
            }
        }
        ListType.CAROUSEL -> position
    }

    // Sponsored products are placed at their own positions between the paged products.
    fun getProductAt(index: Int): CarouselProduct? = when (adapterType) {
        ListType.DEFAULT -> {
            // indexOf returns the first match, so only the first sponsor placed at a duplicated
            // position can be shown.
            val sponsorIndex = sponsorPositions.indexOf(index)
            if (sponsorIndex >= 0 && sponsoredProducts.size > sponsorIndex) {
                sponsoredProducts[sponsorIndex]
            } else {
                // Example: with sponsor positions [3, 10], index 5 is not a sponsor, one sponsor
                // lies before it, and so paged item 4 is returned. The coerceAtMost cap never
                // binds, because both lists come from sponsoredProducts and have the same length.
                val sponsorsBefore = sponsorPositions.count { it < index }
                super.getItem(index - sponsorsBefore.coerceAtMost(sponsoredProducts.size))
            }
        }
        else -> super.getItem(index)
    }

    /**
     * Computes the inverse of toDataPosition plus getProductAt. It returns the adapter position of
     * an item, which refreshProduct and the wishlist click listener use.
     */
    fun computeItemPosition(item: CarouselProduct): Int {
        // Sponsored items are matched with equals and use their own stored position.
        val baseIndex = if (sponsoredProducts.contains(item)) {
            sponsorPositions[sponsoredProducts.indexOf(item)]
        } else {
            // Paged items are matched by getItemKey. This gives -1 when no key matches and 0 when
            // there is no current list.
            val itemIndex = currentList?.indexOfFirst { getItemKey(it) == getItemKey(item) } ?: 0
            var offset = 0
            // Each sponsor at or before the growing index pushes the item one slot further. For
            // example, with positions [3, 10] and item index 5: 3 <= 5 makes the offset 1, and 10
            // <= 6 is false, so the result is 6. The loop relies on positions being in ascending
            // order.
            sponsorPositions.forEach {
                if (it <= itemIndex + offset) {
                    offset++
                }
            }
            offset + itemIndex
        }
        // Adds the same header offsets that toDataPosition subtracts. In the example above,
        // DEFAULT gives 6 + 1 = 7.
        return when (adapterType) {
            ListType.STORY -> baseIndex + 2
            ListType.DEFAULT -> baseIndex + 1
            ListType.GIFTLIST -> {
                when {
                    wishlist?.shared != true -> baseIndex
                    else -> when (wishlistType) {
                        Wishlist.Type.STANDARD, Wishlist.Type.DEFAULT -> baseIndex + 1
                        else -> baseIndex
                    }
                }
            }
            else -> baseIndex
        }
    }

    /**
     * Size variants are identified by their article SKU and all other products by their group SKU.
     * The chosen SKU must be non-null, or the !! throws. This key indexes itemStates and
     * selectedSizes, and matches items in computeItemPosition.
     */
    fun getItemKey(item: CarouselProduct): String = when {
        item.isSize -> item.articleSku!!
        else -> item.articleGroupSku!!
    }

    /**
     * Rebuilt from sponsoredProducts on every read, in the same order. getItemCount, getProductAt
     * and computeItemPosition all read it.
     */
    val sponsorPositions: List<Int>
        get() = sponsoredProducts.map { it.position }

    /**
     * Binds every part of a product card. Size selection and bought state come after the basket
     * button, and click listeners come last.
     */
    private fun bindProduct(holder: ProductViewHolder, item: CarouselProduct) {

        // The image is loaded only for a non-empty URL that normalizes to an absolute one. It is
        // requested and loaded as an itemWidth square, scaled to the screen density.
        item.imageUrl.takeIf { !TextUtils.isEmpty(it) }?.let { imageUrl ->
            val absoluteImage = ImageUrlHelper.normalizeImageUrl(imageUrl, true)
            absoluteImage?.let {
                val densityDpi = holder.itemView.resources.displayMetrics.densityDpi
                val url = ImageUrlHelper.buildImageUrl(
                    absoluteImage,
                    itemWidth,
                    itemWidth,
                    densityDpi
                )
                ImageLoader.loadPicassoWithSize(
                    holder.productImage,
                    url,
                    itemWidth,
                    itemWidth,
                    R.drawable.teaser_placeholder
                )
            }
        }

        bindBrandAndTitle(item, holder)
        item.price?.let {
            bindPrices(holder, it)
        }
        bindFlags(item, holder)
        bindEnergyLabel(item, holder)
        bindDataSheetLink(item, holder)

        // Stars need both the constructor flag and the resource flag. With no reviews, the
        // container becomes INVISIBLE so it keeps its space and the cards line up. When ratings
        // are off it becomes GONE.
        val showRatings = showRatingStars && context.resources.getBoolean(R.bool.show_rating_stars)
        val ratingsCount = item.rating?.numberOfReviews ?: 0
        when {
            showRatings && ratingsCount > 0 -> bindRating(item, holder)
            else -> holder.ratingContainer.visibility = if (showRatings) View.INVISIBLE else View.GONE
        }
        bindSponsorLabel(holder, item)
        bindWishlistButton(item, holder)
        bindAddToBasket(item, holder)
        bindRemoveButton(item, holder)
        bindSizeSpinner(item, holder)
        bindBoughtState(item, holder)
        bindClickListeners(holder, item)
    }

    /**
     * Only gift lists show bought state. On a SHARED wishlist, each item shows either the green
     * bought marks or the grey text, and tapping the grey text opens the bought dialog.
     */
    private fun bindBoughtState(item: CarouselProduct, holder: ProductViewHolder) = with(holder) {
        when (adapterType) {
            ListType.GIFTLIST -> {
                when (wishlistType) {
                    Wishlist.Type.SHARED -> {
                        val isBought = item.isBought
                        this.itemBoughtGreenText.visibility = if (isBought) View.VISIBLE else View.GONE
                        this.itemBoughtGreenCheck.visibility = if (isBought) View.VISIBLE else View.GONE
                        this.itemBoughtGreyText.visibility = if (isBought) View.GONE else View.VISIBLE
                        this.itemBoughtGreyText.setOnClickListener { showActionDialog(item) }
                    }
                    else -> {
                        // Other wishlist types show the green marks only when the wishlist lists
                        // bought products and this item is bought. The grey text is always hidden.
                        val isBoughtGreen = wishlist?.showBoughtProducts == true && item.isBought

                        this.itemBoughtGreenText.visibility = if (isBoughtGreen) View.VISIBLE else View.GONE
                        this.itemBoughtGreenCheck.visibility = if (isBoughtGreen) View.VISIBLE else View.GONE
                        this.itemBoughtGreyText.visibility = View.GONE
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The remove button is optional in the layouts. A tap is reported as a long click of the
     * product.
     */
    private fun bindRemoveButton(item: CarouselProduct, holder: ProductViewHolder) {
        holder.removeButton?.setOnClickListener {
            outerListener?.onProductLongClick(item)
        }
    }

    /**
     * Non-sponsored cards keep the label's space (INVISIBLE) whenever the paged list contains a
     * SponsorProduct, and drop it (GONE) otherwise. This check uses currentList, not
     * sponsoredProducts.
     */
    private fun bindSponsorLabel(holder: ProductViewHolder, product: CarouselProduct) = with(holder) {
        sponsorLabel?.visibility = when (product) {
            is SponsorProduct -> View.VISIBLE
            else -> when {
                currentList?.any { it is SponsorProduct } == true -> View.INVISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Only gift lists use the size spinner. An empty size list hides it while keeping its space,
     * and the other list types remove it entirely.
     */
    private fun bindSizeSpinner(product: CarouselProduct, holder: ProductViewHolder) = with(holder) {
        sizeSpinner.apply {
            when (adapterType) {
                ListType.GIFTLIST -> {
                    if (!product.sizes.isNullOrEmpty()) {
                        // The preselected size is the user's stored choice, or else the size whose
                        // SKU equals the article's own SKU, or else none.
                        val selectedSize = selectedSizes[getItemKey(product)]
                            ?: (if (product.articleSku != null) product.sizes.find { size -> size.sku == product.articleSku } else null)
                        adapter = SizeSpinnerAdapter(
                            product.sizes,
                            selectedSize,
                            adapterType
                        )
                        visibility = View.VISIBLE
                        onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Only a size with a non-empty SKU counts. Choosing one stores
                                    // it, resets the basket state to DEFAULT and rebinds the
                                    // basket button, which clears any denied or requested state.
                                    val size =
                                        (parent?.selectedItem as? ProductSize)?.takeIf {
                                            !it.sku.isNullOrEmpty()
                                        }
                                    size?.let {
                                        val key = getItemKey(product)
                                        selectedSizes[key] = it
                                        itemStates[key] = AddToBasketState.DEFAULT
                                        bindAddToBasket(product, holder)
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                    TODO("Not yet implemented")
                                }
                            }
                    } else {
                        visibility = View.INVISIBLE
                    }
                }
                else -> visibility = View.GONE
            }
        }
    }

    /**
     * A tap on the card is reported as a product selection to callbackListener, outerListener and
     * extraListener.
     */
    private fun bindClickListeners(
        holder: ProductViewHolder,
        product: CarouselProduct
    ) {

        holder.itemView.setOnClickListener {
            callbackListener?.onProductSelected(product)
            outerListener?.onProductClick(product)
            extraListener?.onProductSelected(product)
        }

        // For a sponsored card, every bind reports onProductAddedToBasket to the three listeners.
        // The card also gets a scroll action that measures how much of it is on screen.
        when (product) {
            is SponsorProduct -> {
                callbackListener?.onProductAddedToBasket(product)
                primaryListener?.onProductAddedToBasket(product)
                extraListener?.onProductAddedToBasket(product)
                holder.itemView.viewTreeObserver?.let { observer ->
                    observer.removeOnScrollChangedListener(holder)
                    observer.addOnScrollChangedListener(holder)
                }
                // Reports the sponsored product as viewed once at least half of it is visible.
                val action = {
                    val scrollBounds = Rect()
                    val percentageVisible =
                        if (holder.itemView.getLocalVisibleRect(scrollBounds)) {
                            // Carousels scroll horizontally, so width is measured; the grids
                            // measure height. For example, 160 px visible out of a 300 px tall
                            // card gives 0.53, which meets the 0.5 threshold, while 140 px gives
                            // 0.47, which does not.
                            when (adapterType) {
                                ListType.CAROUSEL -> {
                                    val itemWidth = holder.itemView.width.toDouble()
                                    val visibleWidth = scrollBounds.width().toDouble()
                                    visibleWidth / itemWidth
                                }
                                else -> {
                                    val itemHeight = holder.itemView.height.toDouble()
                                    val visibleHeight = scrollBounds.height().toDouble()
                                    visibleHeight / itemHeight
                                }
                            }
                        } else {
                            0.0
                        }
                    if (percentageVisible >= 0.5) {
                        callbackListener?.onProductRemoved(product)
                        primaryListener?.onProductRemoved(product)
                        extraListener?.onProductRemoved(product)
                    }
                }
                // The check runs once at bind time and then on every scroll change, so the
                // listeners are called each time it runs and half or more of the card is visible.
                action()
                holder.setScrollAction(action)
            }
            else -> {
                // A recycled holder that last showed a sponsor stops listening and loses its
                // action, so it no longer reports.
                holder.itemView.viewTreeObserver?.let { observer ->
                    observer.removeOnScrollChangedListener(holder)
                }
                holder.setScrollAction(null)
            }
        }
    }

    /**
     * Binds all price parts in turn. bindProduct skips this entirely when the product has no
     * price.
     */
    private fun bindPrices(
        holder: ProductViewHolder,
        price: ProductPrice
    ) = with(holder) {
        bindCurrentPrice(this, price)
        bindOldPrice(this, price)
        bindReducedPrice(this, price)
        bindAdditionalInfo(this, price)
        bindReductionCode(this, price)
    }

    /**
     * Only the recommended-price reduction message is ever shown. Any other message, or a missing
     * code, clears the text.
     */
    private fun bindReductionCode(holder: ProductViewHolder, price: ProductPrice) {
        val reductionCode = price.reductionCode?.let { ReductionMessages.getReductionMessage(it) }
        if (reductionCode != R.string.price_reduced_recommended) {
            holder.reductionCode.text = ""
        } else {
            holder.reductionCode.setText(R.string.price_reduced_recommended)
        }
    }

    /**
     * The text is set only when present. Visibility is updated in both cases, so stale text stays
     * hidden.
     */
    private fun bindAdditionalInfo(holder: ProductViewHolder, price: ProductPrice) {
        val hasAdditionalInfo = !TextUtils.isEmpty(price.additionalInfo)
        if (hasAdditionalInfo) {
            holder.aditionalPriceInfo.text = price.additionalInfo
        }
        holder.aditionalPriceInfo.visibility = if (hasAdditionalInfo) View.VISIBLE else View.GONE
    }

    /**
     * When the product has a minimum price, the prefixed label goes into the range view and the
     * plain reduced text is cleared. Otherwise the plain view gets the label and the range view is
     * hidden.
     */
    private fun bindReducedPrice(holder: ProductViewHolder, price: ProductPrice) {
        if (!TextUtils.isEmpty(price.reduced)) {
            holder.reducedPriceContainer.visibility = View.VISIBLE
            val reducedPriceLabel = price.reduced
            if (price.isHasMinPrice) {
                val priceLabelMin = "${context.getString(R.string.price_preffix)} $reducedPriceLabel"
                holder.reducedPriceRange.visibility = View.VISIBLE
                holder.reducedPriceRange.text = priceLabelMin
                holder.reducedPrice.text = ""
            } else {
                holder.reducedPrice.text = reducedPriceLabel
                holder.reducedPriceRange.visibility = View.GONE
            }
        } else {
            holder.reducedPriceRange.visibility = View.GONE
            holder.reducedPriceContainer.visibility = View.GONE
        }
    }

    /**
     * Only called when the product has at least one review. Stars are drawn in the secondary shop
     * color, and the count is shown in parentheses, e.g. "(12)".
     */
    private fun bindRating(product: CarouselProduct, holder: ProductViewHolder) {
        holder.ratingContainer.visibility = View.VISIBLE
        val rating: ProductRating = product.rating
        holder.ratingBar.rating = rating.numberOfStars.toFloat()
        holder.ratingBar.progressDrawable.setColorFilter(
            ResourcesCompat.getColor(context.resources, R.color.secondary_shop_color, null), PorterDuff.Mode.SRC_ATOP
        )
        holder.ratingNumbers.text = "(" + rating.numberOfReviews + ")"
    }

    /**
     * The strike-through flag is added to the existing paint flags. An empty old price only clears
     * the text.
     */
    private fun bindOldPrice(holder: ProductViewHolder, price: ProductPrice) {
        if (!TextUtils.isEmpty(price.old)) {
            holder.oldPrice.text = price.old
            holder.oldPrice.paintFlags = holder.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.oldPrice.text = ""
        }
    }

    /**
     * With a minimum price, the label becomes the prefix string, a space, and the price. An empty
     * current price hides the view.
     */
    private fun bindCurrentPrice(holder: ProductViewHolder, price: ProductPrice) {
        val currentPriceLabel = price.current
        if (!TextUtils.isEmpty(currentPriceLabel)) {
            holder.currentPrice.visibility = View.VISIBLE
            val label = if (price.isHasMinPrice) "${context.getString(R.string.price_preffix)} $currentPriceLabel" else currentPriceLabel
            holder.currentPrice.text = label
        } else {
            holder.currentPrice.visibility = View.GONE
        }
    }

    /**
     * The container is emptied first, so recycled cards do not keep the flags of an earlier
     * product.
     */
    private fun bindFlags(product: CarouselProduct, holder: ProductViewHolder) {
        holder.flagContainer.removeAllViews()
        val flags = product.flags ?: emptyList<Flag>()
        for (flag in flags) {
            // hasPreviousFlags tells Badge whether this flag follows another one. A flag that
            // makes createFlagView throw IllegalArgumentException is skipped, and the rest are
            // still shown.
            try {
                val hasPreviousFlags = holder.flagContainer.childCount > 0
                val flagView = Badge.createFlagView(context, holder.flagContainer, flag, Badge.FlagStyle.SmallFlagEnv, hasPreviousFlags)
                holder.flagContainer.addView(flagView)
            } catch (ex: IllegalArgumentException) {
                ex.message
            }
        }
    }

    /**
     * Uses the first ENERGY_LABEL award. Without one, the image is hidden.
     */
    private fun bindEnergyLabel(product: CarouselProduct, holder: ProductViewHolder) {
        with(holder) {
            val energyLabelAward = product.awards?.find { it.type == AwardType.ENERGY_LABEL }
            if (energyLabelAward == null) {
                this.energyLabelFlagImage.visibility = View.GONE
                // Because with is inline, this return leaves bindEnergyLabel itself.
                return
            }

            this.energyLabelFlagImage.visibility = View.VISIBLE
            val energyLabelImage: Visual = energyLabelAward.visual
            val imageUrl = energyLabelImage.uri

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageUrlHelper.normalizeImageUrl(imageUrl, true)?.let { absoluteUrl ->
                    val resources = this.energyLabelFlagImage.resources
                    val width = resources.getDimension(R.dimen.energy_label_flag_width).toInt()
                    // Height is the flag height minus padding on both sides. For example, 40 px
                    // with 4 px padding loads a 32 px tall image.
                    val height = resources.getDimension(R.dimen.energy_label_flag_height).toInt() -
                            2 * resources.getDimension(R.dimen.energy_label_flag_vertical_padding).toInt()
                    val densityDpi = resources.displayMetrics.densityDpi

                    val energyLabelImageUrl = ImageUrlHelper.buildImageUrl(absoluteUrl, width, height, densityDpi)

                    ImageLoader.loadPicassoWithSize(
                        this.energyLabelFlagImage,
                        energyLabelImageUrl,
                        width,
                        height,
                        R.drawable.teaser_placeholder
                    )
                }
            }

            val imageInfoKey = energyLabelAward.info.imageInfoKey
            // A tap opens the award detail only when the award has an info key. A tap is sent to
            // outerListener, callbackListener and extraListener.
            if (!imageInfoKey.isNullOrEmpty()) {
                this.energyLabelFlagImage.setOnClickListener {
                    outerListener?.openAwardVisualDetail(imageInfoKey)
                    callbackListener?.openAwardVisualDetail(imageInfoKey)
                    extraListener?.openAwardVisualDetail(imageInfoKey)
                }
            }
        }
    }

    /**
     * Shows the data-sheet link only when the first ENERGY_LABEL award has info with a non-empty
     * data URL. A tap passes that URL and its MIME type to three listeners.
     */
    private fun bindDataSheetLink(product: CarouselProduct, holder: ProductViewHolder) {
        val dataSheetAward = product.awards?.firstOrNull { it.type == AwardType.ENERGY_LABEL }
        if (dataSheetAward == null) {
            holder.productDataSheetTextLink.visibility = View.GONE
            return
        }

        holder.productDataSheetTextLink.visibility = View.VISIBLE
        val awardInfo: AwardInfo? = dataSheetAward.info
        val dataUrl = awardInfo?.dataUrl

        if (awardInfo == null || TextUtils.isEmpty(dataUrl) || dataUrl == null) {
            holder.productDataSheetTextLink.visibility = View.GONE
            return
        }
        val dataMimeType = awardInfo.dataMimeType

        holder.productDataSheetTextLink.setOnClickListener {
            outerListener?.openAwardDataSheet(dataUrl, dataMimeType)
            callbackListener?.openAwardDataSheet(dataUrl, dataMimeType)
            extraListener?.openAwardDataSheet(dataUrl, dataMimeType)
        }
    }

    /**
     * A missing brand shows as empty text.
     */
    private fun bindBrandAndTitle(product: CarouselProduct, holder: ProductViewHolder) {
        holder.productBrandName.text = product.brandName ?: ""
        holder.productTitle.text = product.title
        // Carousels and the shop checked here get a single ellipsized title line, at half the
        // normal title height. For example, a 41 px dimension becomes 20.5, which rounds to 21.
        if (adapterType == ListType.CAROUSEL || Shop.value == Shop.MIRAPODO) {
            holder.productTitle.setSingleLine(true)
            holder.productTitle.ellipsize = TextUtils.TruncateAt.END
            val params = holder.productTitle.layoutParams as ConstraintLayout.LayoutParams
            params.height = (context.resources.getDimension(R.dimen.pop_grid_item_title_height) / 2.0f).roundToInt()
            holder.productTitle.layoutParams = params
        }
    }

    /**
     * The total article count is always formatted, but it is visible only for STORY. Teasers are
     * rebuilt only when setHeaderTeasers has supplied a list.
     */
    private fun bindHeader(
        holder: CarouselHeaderViewHolder
    ) {
        with(holder) {
            when(adapterType) {
                ListType.CAROUSEL, ListType.DEFAULT, ListType.GIFTLIST -> this.totalArticleCountView.visibility = View.GONE
                ListType.STORY -> this.totalArticleCountView.visibility = View.VISIBLE
            }
            this.totalArticleCountView.text = String.format(
                context.getString(R.string.pop_total_article_count),
                articleCount
            )
        }
        if (headerTeasers == null) return

        // Teaser taps open non-empty links through callbackListener. Section clicks and retries do
        // nothing.
        val teaserListener = object : TeaserClickListener {
            override fun onTeaserClicked(link: String, label: String?) {
                if (link.isNotEmpty()) {
                    callbackListener?.openLink(link)
                }
            }

            override fun onSectionClicked(adServerUrl: String) {}

            override fun onPositionChanged(infoRes: Int, actionIcon: Int, stringRes: Int) {
                // The toast uses the activity of callbackListener only when that listener is a
                // Fragment. Otherwise a null activity is passed on.
                val activity = (callbackListener as? Fragment)?.getActivity()
                ToastHelper.makeToastWithIcon(
                    activity,
                    infoRes,
                    Toast.LENGTH_LONG,
                    actionIcon,
                    stringRes
                )?.show()
            }

            override fun onStoryLoaded(story: Story) {
                // A loaded story with a non-empty link is handled as a tap on that link.
                story.link?.takeIf { it.isNotEmpty() }?.let { onTeaserClicked(it, null) }
            }
            override fun onRetry() = Unit

            override fun getViewContext(): Context  = context

            override fun getViewContainer(): View = holder.teaserContainer
        }

        // The container is cleared and stretched to the full screen width before each teaser is
        // added.
        holder.teaserContainer.run {
            var viewId = 0
            removeAllViews()
            layoutParams.apply {
                width = this@ProductCarouselAdapter.context.resources.displayMetrics.widthPixels
            }
            headerTeasers!!.forEach { teaser ->
                if (teaser.type != null) {
                    val teaserView = TeaserViewFactory.createTeaserView(
                        teaserListener,
                        teaser.type,
                        teaser,
                        this@ProductCarouselAdapter.context.resources.displayMetrics,
                        true
                    )
                    teaserView?.apply {
                        // IDs restart at 0 on every bind. Teasers without a type, or for which the
                        // factory returns null, are skipped and do not use up an ID.
                        this.id = viewId++
                        this@run.addView(this)
                    }
                }
            }
        }
    }

    /**
     * The heart shows only when adding is enabled and the wishlist type is not SHARED.
     */
    private fun bindWishlistButton(item: CarouselProduct, holder: ProductViewHolder) {
        with(holder) {
            when {
                addToWishlistEnabled && wishlistType != Wishlist.Type.SHARED -> {
                    this.addToWishlist.visibility = View.VISIBLE
                    this.addToWishlist.setOnClickListener(
                        when (adapterType) {
                            // In gift lists, a tap makes the heart unclickable and reports a long
                            // click of the product. The next bind makes it clickable again.
                            ListType.GIFTLIST -> {
                                this.addToWishlist.isClickable = true
                                View.OnClickListener {
                                    this.addToWishlist.isClickable = false
                                    outerListener?.onProductLongClick(item)
                                }
                            }
                            else -> {
                                if (item.isAddedToWishlist) {
                                    this.addToWishlist.setImageResource(R.drawable.ic_wishlist_add_heart_standard_selected)
                                    this.addToWishlist.setColorFilter(
                                        ResourcesCompat.getColor(context.resources, R.color.add_to_wishlist_icon_filled, null),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                    this.addToWishlist.isClickable = false
                                    // This return leaves bindWishlistButton before
                                    // setOnClickListener runs, so an item that is already added
                                    // shows a filled, unclickable heart and gets no new listener.
                                    return
                                } else {
                                    this.addToWishlist.setImageResource(R.drawable.ic_wishlist_add_heart_standard)
                                    this.addToWishlist.clearColorFilter()
                                    this.addToWishlist.isClickable = true
                                }
                                // A tap reports the item, its view and its adapter position from
                                // computeItemPosition. It tints the heart at once, and the filled
                                // icon appears on a later bind once isAddedToWishlist is true.
                                View.OnClickListener {
                                    callbackListener?.onProductItemBound(
                                        item, itemView, computeItemPosition(item), this@ProductCarouselAdapter
                                    )
                                    extraListener?.onProductItemBound(
                                        item, itemView, computeItemPosition(item), this@ProductCarouselAdapter
                                    )
                                    this.addToWishlist.setColorFilter(
                                        ResourcesCompat.getColor(context.resources, R.color.add_to_wishlist_icon_filled, null),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                }
                            }
                        }
                    )
                }
                else -> {
                    this.addToWishlist?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When enabled, the button and its progress view are shown, and the button's look follows the
     * stored state.
     */
    private fun bindAddToBasket(
        item: CarouselProduct,
        holder: ProductViewHolder
    ) = with(holder) {
        when {
            addToBasketEnabled -> {
                this.productAddToBasket.visibility = View.VISIBLE
                this.productAddToBasketSpinner.visibility = View.VISIBLE
                updateAddToBasketButton(item, holder)
                this.productAddToBasket.setOnClickListener {
                    // The size comes from the spinner. It is null when nothing is selected or when
                    // the spinner has no ProductSize adapter.
                    val size = this.sizeSpinner.selectedItem as? ProductSize
                    outerListener?.showSizeSelection(
                        item,
                        size,
                        this@ProductCarouselAdapter::onAddToBasketSuccess,
                        this@ProductCarouselAdapter::onAddToBasketError,
                    )
                    // Once the request has been passed on, the item is marked REQUESTED and
                    // rebound, which hides and disables the button.
                    itemStates[getItemKey(item)] = AddToBasketState.ADD_TO_BASKET_REQUESTED
                    refreshProduct(item)
                }
            }
            else -> {
                this.productAddToBasket?.visibility = View.GONE
                this.productAddToBasketSpinner?.visibility = View.GONE
            }
        }
    }

    /**
     * Applies the stored state to the basket button. Only SUCCESS skips the final hiding of the
     * success icon.
     */
    private fun updateAddToBasketButton(item: CarouselProduct, holder: ProductViewHolder) {
        with(holder) {
            val state = itemStates[getItemKey(item)] ?: AddToBasketState.DEFAULT
            when (state) {
                AddToBasketState.ADD_TO_BASKET_SUCCESS -> {
                    // A success is shown only once: the entry is removed, so the next bind falls
                    // back to DEFAULT.
                    itemStates.remove(getItemKey(item))
                    this.productAddToBasket.visibility = View.INVISIBLE
                    this.productAddToBasket.isEnabled = false
                    this.productAddToBasketSuccess.visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(
                        this.productAddToBasketSuccess.context,
                        R.anim.scale
                    )
                    animation.setAnimationListener(object : Animation.AnimationListener {

                        override fun onAnimationStart(
                            animation: Animation?
                        ) = Unit

                        override fun onAnimationEnd(animation: Animation?) {
                            holder.productAddToBasketSuccess.visibility = View.INVISIBLE
                        }

                        override fun onAnimationRepeat(animation: Animation?) = Unit
                    })
                    // The button comes back, enabled, after 1000 ms. The scale animation hides the
                    // success icon again when it ends.
                    this.productAddToBasketSuccess.postDelayed({
                        this.productAddToBasket.visibility = View.VISIBLE
                        this.productAddToBasket.isEnabled = true
                    }, 1_000)
                    this.productAddToBasketSuccess.startAnimation(animation)
                    return
                }
                // While requested, the button is hidden and disabled. The progress view, made
                // visible in bindAddToBasket, stays on screen.
                AddToBasketState.ADD_TO_BASKET_REQUESTED -> {
                    this.productAddToBasket.visibility = View.INVISIBLE
                    this.productAddToBasket.isEnabled = false
                }
                // The entry is kept, so the button stays visible but disabled across rebinds until
                // the state changes, for example through a size selection.
                AddToBasketState.ADD_TO_BASKET_DENIED -> {
                    this.productAddToBasket.visibility = View.VISIBLE
                    this.productAddToBasket.isEnabled = false
                }
                else -> {
                    // DEFAULT entries are removed, so the map does not hold products in their
                    // normal state.
                    itemStates.remove(getItemKey(item))
                    this.productAddToBasket.visibility = View.VISIBLE
                    this.productAddToBasket.isEnabled = true
                }
            }
            this.productAddToBasketSuccess.visibility = View.INVISIBLE
        }
    }

    /**
     * Only gift lists depend on the wishlist, for the header row, the toggle and the bought marks,
     * so only they rebind everything when it changes.
     */
    var wishlist: Wishlist? by Delegates.observable<Wishlist?>(null) { _, _, _ ->
        if (adapterType == ListType.GIFTLIST) {
            notifyDataSetChanged()
        }
    }
    /**
     * Any change moves sponsor positions and the item count, so all rows are rebound.
     */
    var sponsoredProducts: List<SponsorProduct> by Delegates.observable<List<SponsorProduct>>(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Nothing is rebound here. The new value takes effect the next time a card is bound.
     */
    fun setAddToWishlistEnabled(enabled: Boolean) {
        addToWishlistEnabled = enabled
    }

    /**
     * The action passed to SetProductBoughtDialog reports the product to outerListener as removed.
     */
    fun showActionDialog(product: CarouselProduct) {
        SetProductBoughtDialog(
            {
                outerListener?.onProductRemoved(product)
            }
        ).createDialog(context).show()
    }

    /**
     * Each header setter stores its value and rebinds all rows, since header rows read these
     * fields at bind time.
     */
    fun setArticleCount(articleCount: Int) {
        this.articleCount = articleCount
        notifyDataSetChanged()
    }

    fun setFilterButtonText(filterButtonText: String) {
        this.filterButtonText = filterButtonText
        notifyDataSetChanged()
    }

    fun setHeaderTeasers(headerTeasers: List<TeaserSection>) {
        this.headerTeasers = headerTeasers
        notifyDataSetChanged()
    }

    fun setHeadline(headline: String?) {
        this.headline = headline
        notifyDataSetChanged()
    }

    /**
     * Called back through the reference passed to showSizeSelection. The SUCCESS state then plays
     * the success animation on the rebind.
     */
    fun onAddToBasketSuccess(product: CarouselProduct) {
        itemStates[getItemKey(product)] = AddToBasketState.ADD_TO_BASKET_SUCCESS
        refreshProduct(product)
    }

    /**
     * An anonymous failure disables the button until the state changes. Any other failure restores
     * the normal button.
     */
    fun onAddToBasketError(product: CarouselProduct, anonymous: Boolean) {
        itemStates[getItemKey(product)] = if (anonymous) {
            AddToBasketState.ADD_TO_BASKET_DENIED
        } else {
            AddToBasketState.DEFAULT
        }
        refreshProduct(product)
    }

    fun updateItemState(product: CarouselProduct, state: AddToBasketState) {
        itemStates[getItemKey(product)] = state
        refreshProduct(product)
    }

    /**
     * Item animations are turned off before this single-row change and come back on in
     * onBindViewHolder. The row is found through computeItemPosition.
     */
    fun refreshProduct(product: CarouselProduct) {
        outerListener?.setEnabled(false)
        notifyItemChanged(computeItemPosition(product))
    }

    /**
     * The basket button states for each product key, applied in updateAddToBasketButton.
     */
    enum class AddToBasketState {
        DEFAULT,
        ADD_TO_BASKET_REQUESTED,
        ADD_TO_BASKET_SUCCESS,
        ADD_TO_BASKET_DENIED,
    }

    companion object {
        /**
         * These values must match the numbers getItemViewType returns and onCreateViewHolder
         * expects.
         */
        private const val VIEW_TYPE_BOUGHT_ITEMS_HEADER = 3
        private const val VIEW_TYPE_STORY_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_HEADER = 0

        /**
         * Items are the same only when equal. Their contents count as unchanged when group SKU and
         * article SKU match.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CarouselProduct>() {

            override fun areItemsTheSame(oldItem: CarouselProduct, newItem: CarouselProduct): Boolean =
                    oldItem == newItem

            override fun areContentsTheSame(oldItem: CarouselProduct, newItem: CarouselProduct): Boolean =
                    diffKey(oldItem) == diffKey(newItem)
        }

        /**
         * Joins both SKUs with a dash, e.g. "G1-A1". A null SKU becomes the text "null".
         */
        private fun diffKey(product: CarouselProduct): String =
            "${product.articleGroupSku}-${product.articleSku}"
    }

    /**
     * View holder for a single product item
     */
    class ProductViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view),
            ViewTreeObserver.OnScrollChangedListener {
        /**
         * Every view is looked up once per holder. The adapter uses the optional ones with safe
         * calls.
         */
        val productImage = view.findViewById<View>(ResourceIds.product_image) as AppCompatImageView
        val flagContainer = view.findViewById<LinearLayout>(ResourceIds.flag_container)
        val productBrandName = view.findViewById<AppCompatTextView>(ResourceIds.product_brand_name)
        val productTitle = view.findViewById<AppCompatTextView>(ResourceIds.product_title)
        val currentPrice = view.findViewById<AppCompatTextView>(ResourceIds.current_price)
        val reducedPriceContainer = view.findViewById<Group>(ResourceIds.reduced_price_container)
        val oldPrice = view.findViewById<AppCompatTextView>(ResourceIds.old_price)
        val reducedPrice = view.findViewById<AppCompatTextView>(ResourceIds.reduced_price)
        val reducedPriceRange = view.findViewById<AppCompatTextView>(ResourceIds.reduced_price_range)
        val reductionCode = view.findViewById<AppCompatTextView>(ResourceIds.reduction_code)
        val aditionalPriceInfo = view.findViewById<AppCompatTextView>(ResourceIds.additional_price_info)
        val ratingContainer = view.findViewById<Group>(ResourceIds.rating_container)
        val ratingBar = view.findViewById<AppCompatRatingBar>(ResourceIds.rating_bar)
        val ratingNumbers = view.findViewById<AppCompatTextView>(ResourceIds.rating_numbers)
        val addToWishlist = view.findViewById<AppCompatImageView>(ResourceIds.add_to_wishlist)
        val energyLabelFlagImage = view.findViewById<AppCompatImageView>(ResourceIds.energy_label_flag_image)

        val productAddToBasketSpinner = view.findViewById<CircularProgressView>(ResourceIds.product_add_to_basket_spinner)
        val productAddToBasketSuccess = view.findViewById<AppCompatImageView>(ResourceIds.product_add_to_basket_success)

        val removeButton = view.findViewById<AppCompatImageView>(ResourceIds.remove_button)
        val sponsorLabel = view.findViewById<AppCompatTextView>(ResourceIds.sponsor_label)

        val sizeSpinner = view.findViewById<Spinner>(ResourceIds.size_spinner)
        val itemBoughtGreyText = view.findViewById<AppCompatTextView>(ResourceIds.item_bought_grey_text)
        val productDataSheetTextLink = view.findViewById<AppCompatTextView>(ResourceIds.product_data_sheet_text_link)
        val itemBoughtGreenText = view.findViewById<AppCompatTextView>(ResourceIds.item_bought_green_text)
        val itemBoughtGreenCheck = view.findViewById<AppCompatImageView>(ResourceIds.item_bought_green_check)

        val productAddToBasket = view.findViewById<AppCompatImageView>(ResourceIds.product_add_to_basket)

        /**
         * Set only for sponsored cards and cleared for all others in bindClickListeners.
         */
        private var scrollAction: (() -> Unit)? = null

        fun setScrollAction(action: (() -> Unit)?) {
            scrollAction = action
        }

        /**
         * Runs whenever the view tree observer this holder is registered on reports a scroll.
         */
        override fun onScrollChanged() {
            scrollAction?.invoke()
        }
    }

    /**
     * View holder for text header above grid
     */
    class CarouselHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Used for the VIEW_TYPE_HEADER row of DEFAULT and STORY lists.
         */
        val totalArticleCountView: TextView = view.findViewById(ResourceIds.pop_total_article_count)
        val teaserContainer: LinearLayout = view.findViewById(ResourceIds.pop_grid_teaser_container)
    }

    class StoryHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Used for the second header row of STORY lists, filled in bindFilterButton.
         */
        val headlineView: TextView = view.findViewById(ResourceIds.headline)
        val filtersButton: ConstraintLayout = view.findViewById(ResourceIds.product_overview_filters_button)
        val filterButtonTv = view.findViewById<TextView>(ResourceIds.filter_button_text)
    }

    class BoughtProductsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The only view in the gift-list header row, bound in bindBoughtToggle.
         */
        val toggleButton = view.findViewById<SwitchCompat>(ResourceIds.bought_products_toggle)
    }
}
