package de.telrelin.mobile.domain.interactor

/**
 * The welcome screen's teasers as the presenter sees them: [loadWelcomeTeasers] starts a load and
 * [subscribe] delivers the result.
 */
interface WelcomeTeasersInteractor : GetWelcomeTeasersInteractor
