/*
 * Turns real-time appBlocked changes into the blocked state and keeps the stored maintenance flag
 * in step. A new value of true always blocks, while false unblocks only when the old value was
 * true. For example, old null or false with new false changes nothing, and a null new value is
 * ignored.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.domain.model.app.BooleanRealTimeDataChange

internal class RealTimeChangeObserver(
    private val state: MutableLiveData<ObserveAppBlockedUseCase.AppBlockedState>,
    private val useCase: ObserveAppBlockedUseCase
) : Observer<BooleanRealTimeDataChange> {
    override fun onChanged(realTimeData: BooleanRealTimeDataChange?) {
        realTimeData ?: return

        val oldValue = realTimeData.oldValue
        val newValue = realTimeData.newValue ?: return
        if (newValue) {
            useCase.applicationRepository.setMaintenanceMode(true)
            state.value = ObserveAppBlockedUseCase.AppBlockedState.Blocked
        } else if (oldValue != null && oldValue) {
            // only a change from blocked to unblocked lifts the block
            useCase.applicationRepository.setMaintenanceMode(false)
            state.value = ObserveAppBlockedUseCase.AppBlockedState.Unblocked
        }
    }
}
