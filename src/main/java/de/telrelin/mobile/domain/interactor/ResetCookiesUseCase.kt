package de.telrelin.mobile.domain.interactor

/** Restores the shop cookies after a logout: [CookiesInteractor]. */
typealias ResetCookiesUseCase = CookiesInteractor
