/*
 * Action that opens a dialog asking for a new wishlist title, only while the owner holds an item
 * to add; the entered title goes to TitleInputHandler.
 */
package de.telrelin.mobile.presentation.view

import de.telrelin.mobile.presentation.view.widget.DialogBuilder

internal class WishListDialogAction(val observer: WishListObserver) : () -> Unit {

    override fun invoke() {
        // check if it is product adding
        val dialog = owner.wishlistItem?.let { DialogBuilder(TitleInputHandler(it, this)) }
        dialog?.create(owner.requireContext())?.show()
    }

    private val owner
        get() = observer.owner
}
