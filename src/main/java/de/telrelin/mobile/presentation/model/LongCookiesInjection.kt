/*
 * Carries a single enabled flag, which is false when omitted.
 */
package de.telrelin.mobile.presentation.model

data class LongCookiesInjection(
    val enabled: Boolean = false
)
