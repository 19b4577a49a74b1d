/*
 * Holds message text plus a flag telling whether it is an error.
 */
package de.telrelin.mobile.presentation.model

data class MessageError(val text: String, val isError: Boolean)
