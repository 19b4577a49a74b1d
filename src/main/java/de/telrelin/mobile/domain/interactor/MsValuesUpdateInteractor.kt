/*
 * Emits an MS_VALUES event when the config's ms-values flush counter rises, but only while the
 * user is logged in. perform registers this singleton as a forever observer of the config stream
 * and returns one shared MediatorLiveData. Each qualifying config change attaches the logged-in
 * stream as a source, and every true value from it posts the event.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MsValuesUpdateInteractor @Inject constructor(
        private val applicationRepository: AppConfigRepository,
        private val cookiesRepository: UserSessionRepository,
                context: Context) : LiveDataUseCase<Unit, MsValuesUpdateInteractor.UpdateEvent>(context), Observer<AppConfigChange> {

    private val result = MediatorLiveData<UpdateEvent>()

    override fun perform(input: Unit): LiveData<UpdateEvent> {
        applicationRepository.getAppConfig().observeForever(this)
        return result
    }

    override fun onChanged(change: AppConfigChange?) {

        if(change != null && isMsValuesChanged(change)) {
            val data = cookiesRepository.observeLoggedIn()

            result.addSource(data, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if(t) result.postValue(UpdateEvent.MS_VALUES)
                }
            })
        }

    }

    private fun isMsValuesChanged(change: AppConfigChange): Boolean {
         // Needs a strict increase and a positive new value, e.g. 3 to 4 qualifies, while 4 to 4
         // or -1 to 0 do not.
         return change.newConfig.flush.msValues > change.oldConfig.flush.msValues && change.newConfig.flush.msValues > 0

    }

    enum class UpdateEvent {
        MS_VALUES
    }
}
