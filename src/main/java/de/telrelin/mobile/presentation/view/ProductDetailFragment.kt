package de.telrelin.mobile.presentation.view

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.ralnenix.app.ResourceIds
import de.mytoys.mobile.R
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.presentation.model.ProductToWishlistItem
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.presenter.ProductDetailViewModel
import de.telrelin.mobile.presentation.view.widget.DialogBuilder
import de.telrelin.mobile.presentation.view.widget.PageIndicator

/**
 * Hosts the product detail screen's listeners and keeps the wishlist state that the gift list
 * picker callbacks read.
 */
class ProductDetailFragment : Fragment() {

    private var productToWishlistItem: ProductToWishlistItem? = null
    private var recommendations: List<WishListItem> = mutableListOf()
    private var giftlistPicker: GiftListBottomSheet? = null
    private var addToWishlistBeaconLink = ""

    fun dismissGiftlistPicker() {
        giftlistPicker?.dismiss()
    }

    class EmptyAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * When the add-to-wishlist animation ends, hides the animated view, removes the badge, marks
     * the product as added and refreshes its row.
     */
    class AddToWishlistAnimationListener(
        private val animatedView: AppCompatImageView,
        private val parentView: View,
        private val badgeView: View,
        private val product: CarouselProduct,
        private val similarProductsAdapter: RecyclerView.h?,
        private val position: Int
    ) :
        Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * The product flag is set before the adapter call, so the refreshed row sees the added
         * state.
         */
        override fun onAnimationEnd(animation: Animation) {
            animatedView.clearAnimation()
            animatedView.visibility = View.GONE

            // Missing container is tolerated: the badge is then left in place and the rest still
            // runs.
            parentView.findViewById<FrameLayout>(ResourceIds.animationContainer)
                ?.removeView(badgeView)

            product.addedToWishlist = true

            // With no adapter, the product is marked but no row is redrawn.
            similarProductsAdapter?.q(position)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * Restores the basket button from its loading state; does nothing once the fragment has no
     * view.
     */
    class ShowBasketButtonRunnable(
        private val ctx: Context,
        private val fragment: ProductDetailFragment
    ) : Runnable {
        override fun run() {
            // Bails out early when the basket icon is absent, so a partial or detached layout is
            // never touched.
            fragment.view
                ?.findViewById<ImageView>(ResourceIds.basketIcon) ?: return

            fragment.view?.findViewById<ImageView>(ResourceIds.basketIcon)?.visibility =
                View.VISIBLE
            // Clearing the animation before hiding stops the progress spinner from staying
            // visible.
            fragment.view
                ?.findViewById<CircularProgressView>(ResourceIds.basketProgress)?.animation = null
            fragment.view
                ?.findViewById<CircularProgressView>(ResourceIds.basketProgress)?.visibility = View.GONE
            fragment.view?.findViewById<LinearLayout>(ResourceIds.basketButton)?.background =
                ContextCompat.getDrawable(ctx, R.drawable.basket_button_background)
            fragment.view
                ?.findViewById<LinearLayout>(ResourceIds.basketButton)?.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the page indicator when the pager reports a newly selected page.
     */
    class PageChangeListener(private val listener: PageIndicator) : ViewPager.i {
        override fun d(position: Int) {
            listener.selectPage(position)
        }

        override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun c(state: Int) {
        }
    }

    /**
     * Stores the loaded wishlists and shows them in the gift list picker, creating the picker if it isn't added yet.
     */
    inner class WishListObserver(val viewModel: ProductDetailViewModel) : Observer<List<WishListItem>> {
        /**
         * The list is stored even when no picker exists, so a later picker starts with the latest
         * wishlists.
         */
        override fun onChanged(allWishLists: List<WishListItem>) {
            recommendations = allWishLists

            val tempGiftlistPicker = giftlistPicker
            // An existing picker for which A1() holds is reused and only refreshed; otherwise a
            // new one replaces it.
            if (tempGiftlistPicker != null && tempGiftlistPicker.A1()) {
                tempGiftlistPicker.showWishlists(recommendations)
            } else {
                giftlistPicker = GiftListBottomSheet(
                    {
                        // Without a product to add, choosing a wishlist does nothing and the
                        // picker stays open.
                        productToWishlistItem?.let { productToWishlistItem ->
                            viewModel.addToWishlist(
                                productToWishlistItem,
                                it,
                                addToWishlistBeaconLink
                            )
                            dismissGiftlistPicker()
                        }
                    }, {
                        productToWishlistItem?.let { productToWishlistItem ->
                            DialogBuilder({
                                viewModel.createWishlistAndAdd(
                                    productToWishlistItem,
                                    it,
                                    addToWishlistBeaconLink
                                )
                                dismissGiftlistPicker()
                            }).create(requireContext()).show()
                        }
                    },
                    recommendations
                )
            }
        }
    }
}
