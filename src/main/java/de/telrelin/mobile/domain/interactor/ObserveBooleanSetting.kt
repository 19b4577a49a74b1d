/*
 * Returns the network-state LiveData from the app config repository as it is, so observers get
 * whatever Boolean values that repository publishes, and the input is not used.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class ObserveBooleanSetting @Inject constructor(
        private val applicationRepository: AppConfigRepository,
                context: Context
) : BaseInteractor<Unit, LiveData<Boolean>>(context) {

    override fun doExecute(input: Unit): LiveData<Boolean> {

        return applicationRepository.observeNetworkState()

    }

}
