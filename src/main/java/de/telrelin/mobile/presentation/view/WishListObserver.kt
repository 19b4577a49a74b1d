/*
 * Observer that stores each new wishlist list on the owner fragment and shows it in the gift list
 * bottom sheet.
 */
package de.telrelin.mobile.presentation.view

import androidx.lifecycle.Observer
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.presenter.PopViewModel

internal class WishListObserver(
    val owner: ProductOverviewFragment,
    val presenter: PopViewModel
) : Observer<List<WishListItem>>{

    override fun onChanged(wishlists: List<WishListItem>) {
        updateItems(wishlists)
    }

    fun updateItems(wishlists: List<WishListItem>) {
        owner.teaserList = wishlists
        // An already added sheet is refreshed in place and the method returns. Otherwise a new
        // sheet is built whose selection and create callbacks share this observer's owner and
        // presenter.
        owner.bottomSheetDialog?.takeIf { it.isAdded }?.run {
            showWishlists(owner.teaserList)
            return
        }

        owner.showGiftListBottomSheet(
            GiftListBottomSheet(
                WishListSelectionHandler(this),
                WishListDialogAction(this),
                owner.teaserList
            )
        )
    }
}
