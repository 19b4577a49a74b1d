/*
 * Holds an old and a new nullable Boolean, so either side may be absent.
 */
package de.telrelin.mobile.domain.model.app

data class BooleanRealTimeDataChange(
    val oldValue: Boolean?,
    val newValue: Boolean?
)
