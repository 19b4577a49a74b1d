/*
 * Exposes whether the full-screen webview should show, based on app config changes. perform
 * attaches an AppConfigObserver to the repository's config LiveData. The observer reads the
 * repository and the consent interactor from this singleton's internal fields, so those must stay
 * reachable from that class.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.telrelin.mobile.domain.interactor.consent.ConsentSyncInteractor
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ObserveAppConfigUseCase @Inject constructor(
    internal val applicationRepository: AppConfigRepository,
    private val trackingRepository: TrackingRepository,
    internal val initConsentCenterUseCase: ConsentSyncInteractor,
    context: Context
) : LiveDataUseCase<Unit, ObserveAppConfigUseCase.AppConfigState>(context) {

    sealed class AppConfigState {
        object FullScreenDisabled : AppConfigState()
        /**
         * Carries the new config's shop URL for the full-screen webview.
         */
        class FullScreenEnabled(val url: String) : AppConfigState()
    }

    /**
     * Each call returns a fresh MediatorLiveData, which stays empty until the config source
     * reports a change.
     */
    override fun perform(input: Unit): LiveData<AppConfigState> {
        val state = MediatorLiveData<AppConfigState>()

        state.addSource(
            applicationRepository.getAppConfig(),
            AppConfigObserver(
                state = state,
                useCase = this@ObserveAppConfigUseCase
            )
        )

        return state
    }
}
