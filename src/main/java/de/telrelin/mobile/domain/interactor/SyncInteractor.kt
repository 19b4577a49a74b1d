package de.telrelin.mobile.domain.interactor

/** The same base as [Interactor]: a synchronous execute, also runnable as LiveData. */
typealias SyncInteractor<I, O> = Interactor<I, O>
