/*
 * Callback for a typed title: it asks the presenter to create a wishlist with that title for the
 * held item, then dismisses the owner's picker dialog.
 */
package de.telrelin.mobile.presentation.view

import de.telrelin.mobile.presentation.model.ProductToWishlistItem

internal class TitleInputHandler(private val wishlistItem: ProductToWishlistItem, private val action: WishListDialogAction) :
    (String) -> Unit {

    override fun invoke(title: String) {
        presenter.createWishlist(
            wishlistItem,
            title
        )
        owner.dismissPickerDialog()
    }

    private val owner
        get() = action.observer.owner
    private val presenter
        get() = action.observer.presenter
}
