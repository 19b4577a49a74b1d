/*
 * Wraps a list of BatchEvent records; the list defaults to empty.
 */
package de.telrelin.mobile.domain.model.tracking

data class BatchEvents(
        val events: List<BatchEvent> = emptyList()
)
