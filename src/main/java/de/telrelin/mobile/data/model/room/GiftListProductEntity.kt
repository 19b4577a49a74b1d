/*
 * Room row linking a product to a list; the composite key allows one sku under several groupSku
 * values per list, and listId is indexed for per-list lookups.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "giftlist_products_table",
    indices = [Index("listId")],
    primaryKeys = ["listId", "sku", "groupSku"]
)
data class GiftListProductEntity(
    val listId: Long,
    val sku: String,
    val groupSku: String,        // not nullable
    val isSize: Boolean = false,
    val isAddedFromPdp: Boolean = false
)
