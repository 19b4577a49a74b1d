/*
 * Wishlist model with a local numeric id (default 0) and a separate cloud id. Jackson maps JSON
 * "localId" to id and JSON "id" to cloudId, so the Kotlin names differ from the JSON keys.
 */
package de.telrelin.mobile.domain.model

import com.fasterxml.jackson.annotation.JsonProperty
import de.telrelin.mobile.domain.model.product.CarouselProduct
import java.util.Date

data class Wishlist(@JsonProperty("localId") val id: Long = 0,
                    val title: String,
                    val creationDate: Date,
                    val type: de.telrelin.mobile.domain.model.Wishlist.Type,
                    val products: List<CarouselProduct>,
                    @JsonProperty("id") val cloudId: String = "",
                    val  shared: Boolean = false,
                    val showBoughtProducts: Boolean = false) {
  
  enum class Type {
    DEFAULT, CHECKOUT, USER, STANDARD, SHARED
  }
}
