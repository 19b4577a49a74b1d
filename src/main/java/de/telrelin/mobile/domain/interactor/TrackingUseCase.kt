/*
 * Records one tracking action by passing the title, key and value from Input to the tracking
 * repository in that order, and doExecute only forwards to track.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject

class TrackingUseCase @Inject constructor(
    private val trackingRepository: TrackingRepository,
    context: Context
) : BaseInteractor<TrackingUseCase.Input, Unit>(context) {

    override fun doExecute(input: Input) {
        track(input)
    }

    fun track(input: Input) {
        trackingRepository.trackAction(input.eventTitle, input.eventKey, input.eventValue)
    }

    data class Input(
        val eventTitle: String,
        val eventKey: String,
        val eventValue: String
    )
}
