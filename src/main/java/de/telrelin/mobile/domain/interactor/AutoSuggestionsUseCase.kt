package de.telrelin.mobile.domain.interactor

/** Search term suggestions for a word: [SearchTermsUseCase]. */
typealias AutoSuggestionsUseCase = SearchTermsUseCase
