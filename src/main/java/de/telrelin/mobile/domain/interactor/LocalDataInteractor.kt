package de.telrelin.mobile.domain.interactor

/** The locally stored app settings: [AppPreferences]. */
typealias LocalDataInteractor = AppPreferences
