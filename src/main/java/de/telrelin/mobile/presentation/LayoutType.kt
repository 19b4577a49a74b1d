/*
 * Closed set of layout kinds for a product overview screen.
 */
package de.telrelin.mobile.presentation

/**
 * Layout of a product overview screen.
 */
enum class LayoutType {
    DEFAULT, STORY, GIFTLIST
}
