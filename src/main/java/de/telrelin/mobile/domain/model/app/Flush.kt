/*
 * Wraps one Int field, msValues, in an immutable data class.
 */
package de.telrelin.mobile.domain.model.app

data class Flush(
    val msValues: Int,
)
