package de.telrelin.mobile.presentation

/**
 * The product carousel adapter's name for ProductListType.
 */
typealias ListType = ProductListType
