/*
 * Groups a fallback string with two boolean flags as one view state.
 */
package de.telrelin.mobile.presentation.model

data class ProductInWebviewViewData(
    val finalFallback: String,
    val shouldNotOverrideUrlLoading: Boolean,
    val selectingSize: Boolean
)
