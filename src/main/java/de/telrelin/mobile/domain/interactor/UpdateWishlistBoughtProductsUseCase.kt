package de.telrelin.mobile.domain.interactor

/** Saves a changed wishlist (e.g. its show-bought-products flag): [GetWishlistUseCase]. */
typealias UpdateWishlistBoughtProductsUseCase = GetWishlistUseCase
