package de.telrelin.mobile.domain.interactor

/** Loads the teaser sections of one screen: [TeasersScreenCallback]. */
typealias GetTeasersByScreenInteractor<T> = TeasersScreenCallback<T>
