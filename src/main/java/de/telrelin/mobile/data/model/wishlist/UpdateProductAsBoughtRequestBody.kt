/*
 * Carries one flag marking a product as bought or not.
 */
package de.telrelin.mobile.data.model.wishlist

data class UpdateProductAsBoughtRequestBody(
    val bought: Boolean
)
