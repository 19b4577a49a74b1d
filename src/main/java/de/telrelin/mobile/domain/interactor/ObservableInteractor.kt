package de.telrelin.mobile.domain.interactor

/** The same base as [ObservableUseCase]: an Observable run off the main thread, delivered on it. */
typealias ObservableInteractor<T> = ObservableUseCase<T>
