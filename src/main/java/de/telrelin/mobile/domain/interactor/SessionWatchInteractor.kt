/*
 * Each poll tick from PollingInteractor calls fetch, which only asks the session repository to
 * check for a change. The 500 given to the base class is the interval.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject

/**
 * Checks the session for a change every 500 ms until a fetch throws, because isRecurring is true.
 */
class SessionWatchInteractor @Inject constructor(private val cookiesRepository: UserSessionRepository, context: Context) : PollingInteractor<Unit, Unit>(context, 500) {
    override fun isRecurring() = true

    /**
     * Input is Unit, so every tick makes the same call.
     */
    override fun fetch(input: Unit) {
        checkSession(input)
    }

    private fun checkSession(input: Unit) {
        cookiesRepository.checkSessionChange()
    }
}
