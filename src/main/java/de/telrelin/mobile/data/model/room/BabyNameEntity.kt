/*
 * Plain data holder for a name with nullable text fields; id defaults to null.
 */
package de.telrelin.mobile.data.model.room

data class BabyNameEntity(
    val name: String,
    val origin: String?,
    val meaning: String?,
    val currency: String?,
    val namedays: String?,
    val variants: String?,
    var id: Int?=null
)
