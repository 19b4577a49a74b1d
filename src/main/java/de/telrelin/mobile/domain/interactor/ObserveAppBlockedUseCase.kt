/*
 * Merges two sources into one blocked or unblocked state: the stored maintenance-mode flag,
 * handled by BlockedStatusObserver, and the real-time "appBlocked" value, handled by
 * RealTimeChangeObserver. Both observers write the same MediatorLiveData and set maintenance mode
 * through this use case's repository.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ObserveAppBlockedUseCase @Inject constructor(
    internal val applicationRepository: AppConfigRepository,
    context: Context
) : LiveDataUseCase<Unit, ObserveAppBlockedUseCase.AppBlockedState>(context) {

    sealed class AppBlockedState {
        object Blocked : AppBlockedState()
        object Unblocked : AppBlockedState()
    }

    private val appBlockedKey = "appBlocked"

    /**
     * Each call builds a new MediatorLiveData with no initial value, so nothing is emitted until a
     * source reports.
     */
    override fun perform(input: Unit): LiveData<AppBlockedState> {
        val state = MediatorLiveData<AppBlockedState>()

        state.addSource(
            applicationRepository.observeMaintenanceMode(),
            BlockedStatusObserver(state, this@ObserveAppBlockedUseCase)
        )
        state.addSource(
            applicationRepository.observeRealTimeData(appBlockedKey),
            RealTimeChangeObserver(state, this@ObserveAppBlockedUseCase)
        )

        return state
    }
}
