/*
 * Room query result pairing a gift list with every product row whose listId matches.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.Embedded
import androidx.room.Relation

data class GiftListWithProducts(
    @Embedded var giftlist: GiftListEntity
) {
    @Relation(parentColumn = "listId", entityColumn = "listId")
    var products: List<GiftListProductEntity> = listOf()
}
