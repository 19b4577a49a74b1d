/*
 * Turns an opt-in banner outcome into consent and session state changes. ACCEPTED grants consent,
 * and any other non-CHANGE outcome clears it. Both of those paths then set the session flag and
 * reset the injected Resettable, while CHANGE skips all of that. Every path ends by setting the
 * app config update-required flag.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.consent.ConsentRepository
import de.telrelin.mobile.domain.model.tracking.OptinBannerEventType
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject

class OptinBannerEventInteractor @Inject constructor(private val applicationRepository: AppConfigRepository, private val setupInteractor: Resettable, private val consentRepository: ConsentRepository, private val cookiesRepository: UserSessionRepository, context: Context) : Interactor<OptinBannerEventInteractor.Input, Unit>(context) {
    override fun execute(input: Input) {
        handleEvent(input)
    }

    private fun handleEvent(input: Input) {
        // Stays true for ACCEPTED and CHANGE, so only outcomes other than those two pass false
        // below.
        var isLoggedIn = true
        if (input.optin != OptinBannerEventType.CHANGE) {
            if (input.optin == OptinBannerEventType.ACCEPTED) {
                consentRepository.grantConsent()
            } else {
                isLoggedIn = false
                consentRepository.clearConsent()
            }
            cookiesRepository.setLoggedIn(isLoggedIn)
            setupInteractor.reset()
        }

        applicationRepository.setUpdateRequired(isLoggedIn)
    }

    data class Input(val optin: OptinBannerEventType)
}
