/*
 * Pairs a configuration value of any type with a string code.
 */
package de.telrelin.mobile.presentation.model

import androidx.annotation.Keep

@Keep
data class AppKombiShoppingEvent<T>(
    val kombiShoppingConfig: T,
    val code: String,
)
