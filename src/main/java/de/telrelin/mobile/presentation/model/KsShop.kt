/*
 * Turns a KombiShoppingConfig into KsShop rows, one per tab and in tab order, copying each tab's
 * title, shop URL and image URL, all nullable.
 */
package de.telrelin.mobile.presentation.model

import de.telrelin.mobile.domain.model.config.KombiShoppingConfig

data class KsShop(
    val shopTitle: String?,
    val shopLink: String?,
    val shopImageUrl: String?
) {
    companion object {
        fun createShops(config: KombiShoppingConfig?): List<KsShop> {
            val list = mutableListOf<KsShop>()

            // A null config yields an empty list rather than null.
            if (config != null) {
                for (tab in config.tabs) {
                    list.add(
                        KsShop(
                            shopTitle = tab.title,
                            shopLink = tab.shopURL,
                            shopImageUrl = tab.imageURL
                        )
                    )
                }
            }
            return list
        }
    }
}
