package de.telrelin.mobile.domain.interactor

/** The same base as [LiveDataUseCase], under the name its subclasses use. */
typealias LiveDataInteractor<I, O> = LiveDataUseCase<I, O>
