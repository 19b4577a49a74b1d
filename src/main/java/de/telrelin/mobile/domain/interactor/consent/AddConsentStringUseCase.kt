package de.telrelin.mobile.domain.interactor.consent

/** Adds the consent string to a URL: [ConsentUrlInteractor]. */
typealias AddConsentStringUseCase = ConsentUrlInteractor
