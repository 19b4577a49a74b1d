/*
 * Holds a single enabled flag, which defaults to true.
 */
package de.telrelin.mobile.domain.model.config

data class MessageCenterConfig (val enabled: Boolean = true)
