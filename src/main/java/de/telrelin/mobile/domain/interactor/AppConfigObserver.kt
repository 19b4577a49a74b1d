/*
 * Reacts to each non-null app config change by resyncing consent, clearing the config cache and,
 * when needed, moving the full-screen state of ObserveAppConfigUseCase. It reaches the repository
 * and the consent interactor through the use case's internal fields.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.domain.model.app.AppConfigChange

internal class AppConfigObserver(
    private val state: MutableLiveData<ObserveAppConfigUseCase.AppConfigState>,
    private val useCase: ObserveAppConfigUseCase
) : Observer<AppConfigChange> {
    override fun onChanged(appConfigChange: AppConfigChange?) {
        appConfigChange ?: return

        // the app counts as blocked when it may not start or shows the full screen webview
        val oldAppBlocked = !appConfigChange.oldConfig.isAppAllowedToStart
                || appConfigChange.oldConfig.features.fullScreenWebviewEnabled
        val newAppBlocked = !appConfigChange.newConfig.isAppAllowedToStart
                || appConfigChange.newConfig.features.fullScreenWebviewEnabled
        val appConfigRepository = useCase.applicationRepository
        val consentInteractor = useCase.initConsentCenterUseCase

        // Runs for every non-null change, whether or not the state changes afterwards.
        consentInteractor.execute(Unit)
        appConfigRepository.clearCache()

        // This branch is taken unless the app goes from blocked to unblocked, and it changes the
        // state only if the full-screen flag flipped. Old false and new true gives
        // FullScreenEnabled with the new shop URL, while an unchanged flag returns without
        // touching the state.
        if (!oldAppBlocked || newAppBlocked) {
            val nextState = if (appConfigChange.newConfig.features.fullScreenWebviewEnabled != appConfigChange.oldConfig.features.fullScreenWebviewEnabled) {
                if (appConfigChange.newConfig.features.fullScreenWebviewEnabled)
                    ObserveAppConfigUseCase.AppConfigState.FullScreenEnabled(appConfigChange.newConfig.shopUrl)
                else
                    ObserveAppConfigUseCase.AppConfigState.FullScreenDisabled
            } else {
                return
            }
            state.value = nextState
        } else {
            // When the old config was blocked and the new one is not, the state is reset to
            // FullScreenDisabled even if the flag stayed the same.
            state.value = ObserveAppConfigUseCase.AppConfigState.FullScreenDisabled
        }
    }
}
