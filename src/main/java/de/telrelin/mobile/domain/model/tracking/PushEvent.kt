/*
 * Enumerates push event kinds: purchase, empty cart and cart visit.
 */
package de.telrelin.mobile.domain.model.tracking

enum class PushEvent {
    PURCHASED,
    CART_EMPTY,
    CART_VISIT
}
