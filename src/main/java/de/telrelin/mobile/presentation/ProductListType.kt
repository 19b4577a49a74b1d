/*
 * Closed set of product list kinds; CAROUSEL is the one kind that LayoutType lacks.
 */
package de.telrelin.mobile.presentation

/**
 * Kind of product list an adapter shows.
 */
enum class ProductListType {
    DEFAULT, STORY, GIFTLIST, CAROUSEL
}
