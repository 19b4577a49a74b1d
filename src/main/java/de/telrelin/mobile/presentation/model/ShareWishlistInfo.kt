/*
 * Pairs a wishlist with the URL used to share it.
 */
package de.telrelin.mobile.presentation.model

import de.telrelin.mobile.domain.model.Wishlist

data class ShareWishlistInfo(val wishlist: Wishlist, val url: String)
