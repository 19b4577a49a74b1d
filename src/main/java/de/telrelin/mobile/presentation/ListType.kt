package de.telrelin.mobile.presentation

/**
 * Kind of list a product carousel adapter shows.
 */
enum class ListType {
    CAROUSEL, CAROUSEL_SPONSORED, STORY, GIFTLIST
}
