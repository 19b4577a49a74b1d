/*
 * Watches the maintenance-mode flag and only lifts a block: when the state is Blocked and the flag
 * turns false, it clears maintenance mode and sets Unblocked.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal class BlockedStatusObserver(
    private val state: MutableLiveData<ObserveAppBlockedUseCase.AppBlockedState>,
    private val useCase: ObserveAppBlockedUseCase
) : Observer<Boolean> {
    override fun onChanged(appBlocked: Boolean?) {
        if (state.value == ObserveAppBlockedUseCase.AppBlockedState.Blocked && !appBlocked!!) {
            useCase.applicationRepository.setMaintenanceMode(false)
            state.value = ObserveAppBlockedUseCase.AppBlockedState.Unblocked
        }
    }
}
