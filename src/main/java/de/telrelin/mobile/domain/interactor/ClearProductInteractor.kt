package de.telrelin.mobile.domain.interactor

/** Clears the product held for the detail screen: the [Command] bound for it. */
typealias ClearProductInteractor = Command
