package de.telrelin.mobile.domain.interactor

/** Loads one product's details: [ProductDetailsLoader]. */
typealias GetProductInteractor = ProductDetailsLoader
