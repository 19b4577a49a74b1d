/*
 * Callback for picking an existing wishlist. It adds the owner's pending item to that wishlist
 * through the presenter and dismisses the sheet, and does nothing when no item is pending.
 */
package de.telrelin.mobile.presentation.view

import de.telrelin.mobile.presentation.model.WishListItem

internal class WishListSelectionHandler(private val observer: WishListObserver) :
    (WishListItem) -> Unit {

    override fun invoke(item: WishListItem) {
        // check if it is product adding
        owner.wishlistItem?.run {
            presenter.addToWishlist(
                owner.wishlistItem ?: return,
                item
            )
            owner.bottomSheetDialog?.dismiss()
        }
    }

    private val owner
        get() = observer.owner
    private val presenter
        get() = observer.presenter
}
