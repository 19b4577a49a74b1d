/*
 * Wraps a required, non-null list of ShoppingListResponse entries as one response.
 */
package de.telrelin.mobile.data.model.user

data class GiftListsResponse(
    val shoppingLists: List<ShoppingListResponse>
)
