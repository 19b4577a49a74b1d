package de.telrelin.mobile.domain.interactor

/** Appends the tracking parameters to a URL: [TrackingUrlInteractor]. */
typealias AddWebtrekkParamsUseCase = TrackingUrlInteractor
