package de.telrelin.mobile.domain.interactor

/** Sends one tracking action (title, key, value): [TrackingUseCase]. */
typealias TrackEventUseCase = TrackingUseCase
