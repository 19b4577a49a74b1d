/*
 * Reports whether the session user is no longer new: if not new, it logs out and reloads user info
 * before returning true. isRecurring stays true while the user is still new.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.UserRepository
import javax.inject.Inject

class UserNewnessInteractor @Inject constructor(
    private val userRepository: UserRepository,
    context: Context
) : PollingInteractor<Unit, Boolean>(context, 500L) {

    override fun fetch(input: Unit) =
        userRepository.getUserSession().isNewUser()
            .also { isNew ->
                if (!isNew) {
                    userRepository.logout()
                    userRepository.getUserInfo(true, null)
                }
            }.not()

    override fun isRecurring(): Boolean = userRepository.getUserSession().isNewUser()
}
