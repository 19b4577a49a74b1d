/*
 * Calls clear on the push notification repository, ignoring the Unit input, and doExecute only
 * forwards to resetPush.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.push.PushNotificationRepository
import javax.inject.Inject

class PushRegistrationResetUseCase @Inject constructor(
    context: Context,
    private val pushRepository: PushNotificationRepository
) : BaseInteractor<Unit, Unit>(context) {

    override fun doExecute(input: Unit) {
        resetPush(input)
    }

    fun resetPush(input: Unit) {
        pushRepository.clear()
    }
}
