/*
 * Describes a shopping screen with header images and tabs; each tab may hold tiles linking
 * elsewhere.
 */
package de.telrelin.mobile.domain.model.config

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class KombiShoppingConfig(
    var headerImageURL: String = "https://images.shop.example/is/image/shopgroup/ksh_ms_bestellung_2",
    var collapsedHeaderImageURL: String? = null,
    var tabs: List<Tab> = KombiShoppingDefaultConfigConstants.DEFAULT_TABS
) {

    /**
     * Every Tab field but defaultActive is nullable, so readers must handle missing values.
     */
    @Keep
    class Tab : Serializable {
        var defaultActive: Boolean = false
        var imageURL: String? = null
        var shopURL: String? = null
        var tiles: List<Tile>? = null
        var title: String? = null
    }

    @Keep
    class Tile : Serializable {
        var imageURL: String? = null
        var link: String? = null
    }
}
