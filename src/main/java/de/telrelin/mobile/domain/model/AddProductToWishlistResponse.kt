/*
 * Wishlist id and wishlist products, returned when a product is added.
 */
package de.telrelin.mobile.domain.model

import de.telrelin.mobile.domain.model.product.WishlistProduct

data class AddProductToWishlistResponse(
  val wishlistId: String,
  val products: List<WishlistProduct>
)
