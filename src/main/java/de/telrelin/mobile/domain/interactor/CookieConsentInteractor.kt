/*
 * Copies the value from AppConfigRepository.getNotificationsEnabled into
 * UserSessionRepository.setLoggedIn each time it runs.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject

class CookieConsentInteractor @Inject constructor(
    private val applicationRepository: AppConfigRepository,
    private val cookiesRepository: UserSessionRepository,
    context: Context
) : BaseInteractor<Unit, Unit>(context) {

    override fun doExecute(input: Unit) {
        syncCookieConsent(input)
    }

    private fun syncCookieConsent(input: Unit) {
        val oldConsentValue = applicationRepository.getNotificationsEnabled()
        // A null value means nothing is written, so the session repository keeps whatever it held.
        if (oldConsentValue != null) {
            cookiesRepository.setLoggedIn(oldConsentValue)
        }
    }
}
