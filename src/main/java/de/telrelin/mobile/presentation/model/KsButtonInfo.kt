/*
 * Holds a show flag together with the KsShop entries to list.
 */
package de.telrelin.mobile.presentation.model

data class KsButtonInfo(
    val show: Boolean,
    val shops: List<KsShop>
)
