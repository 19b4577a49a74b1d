package de.telrelin.mobile.domain.interactor

/** Adds a search term to the stored history: [SaveSearchTermInteractor]. */
typealias SaveSearchTermUseCase = SaveSearchTermInteractor
