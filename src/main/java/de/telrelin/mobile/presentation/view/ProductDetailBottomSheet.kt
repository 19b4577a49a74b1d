/*
 * Shows one product in a bottom sheet dialog that opens fully expanded, with its image, flags,
 * brand, title, prices, description, warnings, an optional energy label and an add-to-basket
 * button. The constructor takes a triple of size, carousel product and detailed product plus three
 * callbacks. onViewCreated calls bindProduct once, and bindProduct reads each field from the
 * detailed product, falls back to the carousel product, and hands the price rows to bindPrices and
 * the energy label to bindEnergyLabel. Views are found through getCachedView, whose map fills
 * lazily and is emptied in onDestroyView. Taps only invoke the supplied callbacks.
 */
package de.telrelin.mobile.presentation.view

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.model.product.AwardType
import de.telrelin.mobile.domain.model.product.Awards
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.Flag
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.domain.model.product.ProductPrice
import de.telrelin.mobile.domain.model.product.ProductSize
import de.telrelin.mobile.presentation.ImageLoader
import de.telrelin.mobile.presentation.presenter.ReductionMessages
import de.telrelin.mobile.presentation.view.widget.Badge

/**
 * The triple holds an optional size, the carousel entry and the detailed product, in that order,
 * and it is passed back unchanged to the add-to-basket callback.
 */
class ProductDetailBottomSheet constructor(
    private val product: Triple<ProductSize?, CarouselProduct, Product>,
    private val onAddToBasketClickListener: (Triple<ProductSize?, CarouselProduct, Product>) -> Unit,
    private val onOpenAwardImageInfoClicked: (String) -> Unit,
    private val onOpenDataSheetInfoClicked: (String, String) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Maps view ids to views found in the current view hierarchy and stays null until the first
     * lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one supplies
     * empty models and callbacks that do nothing.
     */
    constructor() : this(Triple(null, CarouselProduct(), Product()), {}, {}, { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateDialog.
        setStyle(
            STYLE_NO_TITLE, R.style.GiftListBottomSheetStyle
        )
        isCancelable = true
        // A sheet re-created by the system has only the empty product and callbacks of the
        // no-argument constructor, so it is closed instead of being bound.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy being destroyed, so the map is emptied and a
        // new view gets fresh lookups.
        clearViewCache()
    }

    /**
     * These getters hand out the callbacks exactly as they were passed to the constructor.
     */
    fun getOnAddToBasketClickListener() = onAddToBasketClickListener
    fun getOnOpenAwardImageInfoClicked() = onOpenAwardImageInfoClicked
    fun getOnOpenDataSheetInfoClicked() = onOpenDataSheetInfoClicked

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned view to its own container.
        return inflater.inflate(R.layout.fragment_product_detail_bottom_sheet, container, false)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks views up by id once and keeps them until the view is destroyed
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // Only non-null views are ever stored, so a hit here can be returned directly.
        val view = viewCache!![id]
        if (view != null) {
            return view
        }

        // This returns null before onCreateView has run or when the id is not in the layout, and
        // nothing is cached then, so a later call tries again. Callers force the result with !! or
        // a cast, so every id they use must exist in the inflated layout.
        val newView = this.view?.findViewById<View>(id) ?: return null
        viewCache!![id] = newView
        return newView
    }

    /**
     * Each warning is followed by a blank line, so ["A", "B"] gives "A\n\nB\n\n", while null or an
     * empty list gives "".
     */
    fun joinWarnings(warnings: List<String>?): String {
        val sb = StringBuilder()
        if (warnings != null && warnings.isNotEmpty()) {
            for (warning in warnings) {
                sb.append(warning).append("\n\n")
            }
        }
        return sb.toString()
    }

    fun bindOldPrice(productPrice: ProductPrice) {
        // TextUtils.isEmpty is true for both null and "", so the old price row appears only when
        // there is text to show.
        if (!TextUtils.isEmpty(productPrice.old)) {
            getCachedView(ResourceIds.product_old_price)!!.isVisible = true
            (getCachedView(ResourceIds.product_old_price) as AppCompatTextView).text = productPrice.old
            (getCachedView(ResourceIds.product_old_price) as AppCompatTextView).paintFlags =
                (getCachedView(ResourceIds.product_old_price) as AppCompatTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            getCachedView(ResourceIds.product_old_price)!!.isVisible = false
        }
    }

    fun bindCurrentPrice(productPrice: ProductPrice, hasDifferentArticleSku: Boolean) {
        if (!TextUtils.isEmpty(productPrice.current)) {
            var current = productPrice.current
            getCachedView(ResourceIds.product_current_price)!!.isVisible = true
            // The prefix is added only when the price is a minimum and articleSku equals
            // articleGroupSku. For example, current "9,99" becomes the price_preffix string, a
            // space and "9,99".
            if (productPrice.isHasMinPrice && !hasDifferentArticleSku) {
                current = "${requireContext().getString(R.string.price_preffix)} $current"
            }
            (getCachedView(ResourceIds.product_current_price) as AppCompatTextView).text = current
        } else {
            getCachedView(ResourceIds.product_current_price)!!.isVisible = false
        }
    }

    /**
     * The reduced price text and its container are shown or hidden together. The prefix rule is
     * the same as for the current price.
     */
    fun bindReducedPrice(productPrice: ProductPrice, hasDifferentArticleSku: Boolean) {
        if (!TextUtils.isEmpty(productPrice.reduced)) {
            getCachedView(ResourceIds.reduced_price_container)!!.isVisible = true
            getCachedView(ResourceIds.product_reduced_price)!!.isVisible = true

            var reduced = productPrice.reduced
            (getCachedView(ResourceIds.product_reduced_price) as AppCompatTextView).isVisible = true
            if (productPrice.isHasMinPrice && !hasDifferentArticleSku) {
                reduced = "${requireContext().getString(R.string.price_preffix)} $reduced"
            }
            (getCachedView(ResourceIds.product_reduced_price) as AppCompatTextView).text = reduced
        } else {
            getCachedView(ResourceIds.product_reduced_price)!!.isVisible = false
            getCachedView(ResourceIds.reduced_price_container)!!.isVisible = false
        }
    }

    fun bindEnergyLabel(awards: Awards) {
        // Without a visual uri, this method changes neither the image nor its click listener.
        if (!TextUtils.isEmpty(awards.visual.uri)) {
            val imgUrl = ImageUrlHelper.normalizeImageUrl(awards.visual.uri, true)
            if (imgUrl != null) {
                // The dimensions are truncated to ints. Width, height and densityDpi are passed to
                // buildImageUrl, and the same width and height are passed to the loader.
                val flagWidth = (getCachedView(ResourceIds.energy_label_flag_image) as AppCompatImageView).resources.getDimension(
                    R.dimen.energy_label_flag_width
                ).toInt()
                val flagHeight = (getCachedView(ResourceIds.energy_label_flag_image) as AppCompatImageView).resources.getDimension(
                    R.dimen.energy_label_flag_height
                ).toInt()
                val dpi = (getCachedView(ResourceIds.energy_label_flag_image) as AppCompatImageView).resources.displayMetrics.densityDpi
                val uri = ImageUrlHelper.buildImageUrl(imgUrl, flagWidth, flagHeight, dpi)
                ImageLoader.loadPicassoWithSize(
                    (getCachedView(ResourceIds.energy_label_flag_image) as AppCompatImageView),
                    uri,
                    flagWidth,
                    flagHeight,
                    R.drawable.teaser_placeholder
                )
            }

            val imageInfoKey = awards.info.imageInfoKey
            // The click listener is set only when the key is non-empty, so it can be forced
            // non-null inside the lambda.
            if (!TextUtils.isEmpty(imageInfoKey)) {
                (getCachedView(ResourceIds.energy_label_flag_image) as AppCompatImageView).setOnClickListener {
                    onOpenAwardImageInfoClicked(imageInfoKey!!)
                }
            }
        }
    }

    fun bindAdditionalInfo(productPrice: ProductPrice) {
        if (!TextUtils.isEmpty(productPrice.additionalInfo)) {
            getCachedView(ResourceIds.aditional_price_info)!!.isVisible = true
            (getCachedView(ResourceIds.aditional_price_info) as AppCompatTextView).text = productPrice.additionalInfo
        } else {
            getCachedView(ResourceIds.aditional_price_info)!!.isVisible = false
        }
    }

    /**
     * The reduction code view is always made visible. It shows text only when the code maps to
     * price_reduced_recommended and is set to "" in every other case.
     */
    fun bindReductionCode(productPrice: ProductPrice) {
        val code = productPrice.reductionCode
        getCachedView(ResourceIds.product_reduction_code)!!.isVisible = true
        if (code != null) {
            val message = ReductionMessages.getReductionMessage(code)
            if (message == R.string.price_reduced_recommended) {
                (getCachedView(ResourceIds.product_reduction_code) as AppCompatTextView).isVisible = true
                (getCachedView(ResourceIds.product_reduction_code) as AppCompatTextView).setText(message)
            } else {
                (getCachedView(ResourceIds.product_reduction_code) as AppCompatTextView).text =
                    ""
            }
        } else {
            (getCachedView(ResourceIds.product_reduction_code) as AppCompatTextView).text = ""
        }
    }

    /**
     * Each bind method shows or hides its own views, so every call overwrites the previous state
     * of those rows.
     */
    fun bindPrices(productPrice: ProductPrice, hasDifferentArticleSku: Boolean) {
        bindCurrentPrice(productPrice, hasDifferentArticleSku)
        bindOldPrice(productPrice)
        bindReducedPrice(productPrice, hasDifferentArticleSku)
        bindAdditionalInfo(productPrice)
        bindReductionCode(productPrice)
    }

    fun bindProduct(product: Triple<ProductSize?, CarouselProduct, Product>) {
        val productCarousel = product.second
        val detailedProduct = product.third
        val context = requireContext()

        val imageSize =
            context.resources.getDimensionPixelSize(R.dimen.product_detail_bottom_sheet_image)

        // The first detailed image is used when there is one. The carousel imageUrl is used when
        // the list is null or empty, or when its first entry is null.
        val productImageUrl = if (detailedProduct.images.isNullOrEmpty()) {
            productCarousel.imageUrl
        } else {
            detailedProduct.images!![0] ?: productCarousel.imageUrl
        }

        // When normalizeImageUrl returns null, no load is started and the image view keeps
        // whatever it already shows.
        val imageUrl = ImageUrlHelper.normalizeImageUrl(productImageUrl, true)
        if (imageUrl != null) {
            val dpi = resources.displayMetrics.densityDpi
            ImageLoader.loadPicassoResized(
                (getCachedView(ResourceIds.product_detail_bottom_sheet_image) as AppCompatImageView),
                ImageUrlHelper.buildImageUrl(imageUrl, imageSize, imageSize, dpi),
                imageSize,
                R.drawable.teaser_placeholder
            )
        }

        // A non-null flag list on the detailed product wins, even if it is empty, and only a null
        // list falls back to the carousel flags.
        val flags = if (detailedProduct?.flags != null) {
            detailedProduct.flags!!
        } else {
            productCarousel.flags
        }

        if (flags != null && flags.isNotEmpty()) {
            for (flag: Flag in flags) {
                try {
                    // If the container starts empty, the first flag gets hasMore false and every
                    // later flag gets true, because each badge is added before the next one is
                    // built.
                    val hasMore = (getCachedView(ResourceIds.flag_container) as LinearLayoutCompat).childCount > 0
                    val badge = Badge.createFlagView(
                        requireContext(),
                        (getCachedView(ResourceIds.flag_container) as LinearLayoutCompat),
                        flag,
                        Badge.FlagStyle.SmallFlagEnv,
                        hasMore
                    )

                    (getCachedView(ResourceIds.flag_container) as LinearLayoutCompat).addView(badge)
                } catch (e: IllegalArgumentException) {
                    // a flag that cannot be shown is left out
                }
            }
        }

        (getCachedView(ResourceIds.product_brand_name) as AppCompatTextView).text = detailedProduct.brandLogo?.name ?: productCarousel.brandName

        (getCachedView(ResourceIds.product_title) as AppCompatTextView).text = detailedProduct.title ?: productCarousel.title

        // If the detailed product has no price, the carousel price must be non-null or this line
        // throws.
        val productPrice: ProductPrice = detailedProduct.price ?: productCarousel.price!!
        // This passes true when the article's SKU differs from its group SKU, and that suppresses
        // the price prefix.
        bindPrices(productPrice, detailedProduct.articleGroupSku != detailedProduct.articleSku)

        // With no or empty text, the description view keeps whatever its layout already gives it.
        if (!detailedProduct.description?.text.isNullOrEmpty()) {
            (getCachedView(ResourceIds.product_detail_bottom_sheet_description_content) as AppCompatTextView).text = detailedProduct.description.text
        }

        // The warning title, attention marker and content are shown or hidden as one group.
        if (!detailedProduct.description?.warnings.isNullOrEmpty()) {
            getCachedView(ResourceIds.product_detail_bottom_sheet_warning_title)!!.isVisible = true
            getCachedView(ResourceIds.product_detail_bottom_sheet_warning_attention)!!.isVisible = true
            getCachedView(ResourceIds.product_detail_bottom_sheet_warning_content)!!.isVisible = true
            (getCachedView(ResourceIds.product_detail_bottom_sheet_warning_content) as AppCompatTextView).text =
                joinWarnings(detailedProduct.description.warnings)
        } else {
            getCachedView(ResourceIds.product_detail_bottom_sheet_warning_title)!!.isVisible = false
            getCachedView(ResourceIds.product_detail_bottom_sheet_warning_attention)!!.isVisible = false
            getCachedView(ResourceIds.product_detail_bottom_sheet_warning_content)!!.isVisible = false
        }

        if (productCarousel.awards != null) {
            // Only the first award of type ENERGY_LABEL is used, and any other awards are ignored.
            val energyLabelAward = productCarousel.awards!!.find { it.type == AwardType.ENERGY_LABEL }
            if (energyLabelAward != null) {
                getCachedView(ResourceIds.energy_label_flag_image)!!.isVisible = true
                (getCachedView(ResourceIds.product_data_sheet_text_link) as AppCompatTextView).isVisible = true
                bindEnergyLabel(energyLabelAward)
                // The data sheet link stays visible only when dataUrl is non-empty. The mime type
                // is forced non-null only when the link is clicked.
                if (!TextUtils.isEmpty(energyLabelAward.info.dataUrl)) {
                    (getCachedView(ResourceIds.product_data_sheet_text_link) as AppCompatTextView).isVisible = true
                    val url = energyLabelAward.info.dataUrl
                    val mimeType = energyLabelAward.info.dataMimeType
                    (getCachedView(ResourceIds.product_data_sheet_text_link) as AppCompatTextView).setOnClickListener {
                        onOpenDataSheetInfoClicked(
                            url!!,
                            mimeType!!
                        )
                    }
                } else {
                    (getCachedView(ResourceIds.product_data_sheet_text_link) as AppCompatTextView).isVisible = false
                }
            } else {
                getCachedView(ResourceIds.energy_label_flag_image)!!.isVisible = false
                (getCachedView(ResourceIds.product_data_sheet_text_link) as AppCompatTextView).isVisible = false
            }
        } else {
            getCachedView(ResourceIds.energy_label_flag_image)!!.isVisible = false
            (getCachedView(ResourceIds.product_data_sheet_text_link) as AppCompatTextView).isVisible = false
        }

        (getCachedView(ResourceIds.product_detail_bottom_sheet_add_to_basket_button) as AppCompatButton).setOnClickListener {
            onAddToBasketClickListener(
                product
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs only on the first creation, which matches the dismiss in onCreate for a
        // re-created sheet.
        if (savedInstanceState == null) bindProduct(product)
    }

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstance)

        // The fragment's view is not attached until the dialog shows, so the expansion waits for
        // the show event. Its parent is the sheet container that BottomSheetBehavior controls, and
        // the safe cast skips this when the parent is missing or is not a View.
        dialog.setOnShowListener {
            (view?.parent as? View)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

}
