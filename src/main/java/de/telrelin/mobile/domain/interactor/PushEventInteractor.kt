/*
 * Forwards a push tracking event to the push repository, attaching the basket article count only
 * for cart visits.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.push.PushNotificationRepository
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.tracking.PushEvent
import javax.inject.Inject

class PushEventInteractor @Inject constructor(context: Context, private val getUserInfoInteractor: UserInfoInteractor, private val pushRepository: PushNotificationRepository) : Interactor<PushEventInteractor.Input, Unit>(context) {
    private val articleCountKey = "articleCount"

    @Throws(AppException::class)
    override fun execute(input: Input) {
        handleEvent(input)
    }

    @Throws(AppException::class)
    private fun handleEvent(input: Input) {
        if (input.eventType == PushEvent.CART_VISIT) {
            // Reads the value right after loading. If it is null or has no basket, the count falls
            // back to 0, so a cart visit is still tracked.
            val userInfo = getUserInfoInteractor.loadUserInfo(UserInfoInteractor.UserInfoInput()).value

            val articleCount = userInfo?.basket?.articleCount ?: 0
            val map = mapOf(articleCountKey to articleCount)
            pushRepository.trackEvent(input.eventType, map)
        } else {
            // Other events carry no attribute map.
            pushRepository.trackEvent(input.eventType, null)
        }
    }

    data class Input(val eventType: PushEvent)
}
