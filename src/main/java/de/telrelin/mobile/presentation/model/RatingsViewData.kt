/*
 * Holds a product's title and SKU for showing its ratings.
 */
package de.telrelin.mobile.presentation.model

data class RatingsViewData(
    val title: String,
    val sku: String
)
