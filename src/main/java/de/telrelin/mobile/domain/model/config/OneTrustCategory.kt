/*
 * Plain value type pairing a category id with a tracking value and a description.
 */
package de.telrelin.mobile.domain.model.config

data class OneTrustCategory(
        val id: String,
        val trackingValue: String,
        val description: String
)
