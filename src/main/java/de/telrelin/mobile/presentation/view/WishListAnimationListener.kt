/*
 * Finishes an add-to-wishlist animation on a carousel item. When the animation ends, it hides the
 * animated image, removes the overlay view from its container, marks the product as added and asks
 * the adapter to rebind that position.
 */
package de.telrelin.mobile.presentation.view

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.domain.model.product.CarouselProduct

internal class WishListAnimationListener(
    private val imageView: AppCompatImageView,
    private val parentView: View,
    private val whiteLayer: View,
    private val product: CarouselProduct,
    private val adapter: RecyclerView.Adapter<*>?,
    private val position: Int
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
        // NOOP
    }

    override fun onAnimationEnd(animation: Animation) {
        imageView.clearAnimation()
        imageView.visibility = View.GONE

        // This local shadows the whiteLayer field. It holds the container found in parentView, so
        // the overlay is referenced through the qualified this.
        val whiteLayer = parentView.findViewById<FrameLayout>(ResourceIds.wishlistAnimationContainer)
        whiteLayer?.removeView(this@WishListAnimationListener.whiteLayer)

        product.setAddedToWishlist(true)
        // Rebinding lets the item show the new wishlist flag; nothing is refreshed when the
        // adapter is null.
        adapter?.notifyItemChanged(position)
    }

    override fun onAnimationStart(animation: Animation) {
        // NOOP
    }
}
