package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject

/**
 * Clears the session every 500 ms until a fetch throws, because isRecurring is true.
 */
class ClearCookiesInteractor @Inject constructor(private val cookiesRepository: UserSessionRepository, context: Context) : PollingInteractor<Unit, Unit>(context, 500) {
    override fun isRecurring() = true

    override fun fetch(input: Unit) {
        clearCookies(input)
    }

    private fun clearCookies(input: Unit) {
        cookiesRepository.clearSession()
    }
}
