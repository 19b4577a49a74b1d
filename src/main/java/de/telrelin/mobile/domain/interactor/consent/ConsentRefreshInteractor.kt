/*
 * Revokes stored consent through the repository whenever executed; the Unit input is ignored.
 */
package de.telrelin.mobile.domain.interactor.consent

import android.content.Context
import de.telrelin.mobile.data.repository.consent.ConsentRepository
import de.telrelin.mobile.domain.interactor.Interactor
import javax.inject.Inject

class ConsentRefreshInteractor @Inject constructor(private val consentRepository: ConsentRepository, context: Context) : Interactor<Unit, Unit>(context) {
    override fun execute(input: Unit) {
        refreshConsent(input)
    }

    private fun refreshConsent(input: Unit) {
        // Nothing is caught here, so repository errors propagate out of execute.
        consentRepository.revokeConsent()
    }

}
