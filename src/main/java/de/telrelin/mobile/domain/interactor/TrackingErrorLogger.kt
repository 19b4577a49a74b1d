/*
 * Forwards any Throwable passed to doExecute to the tracking repository's error log, with no
 * result.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject

class TrackingErrorLogger @Inject constructor(
    private val trackingRepository: TrackingRepository,
    context: Context
) : BaseInteractor<Throwable, Unit>(context) {

    override fun doExecute(input: Throwable) {
        trackingRepository.logError(input)
    }
}
