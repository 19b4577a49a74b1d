package de.telrelin.mobile.domain.interactor

/** The same base as [BaseInteractor]: execute reports errors and runs doExecute. */
typealias SimpleInteractor<I, O> = BaseInteractor<I, O>
