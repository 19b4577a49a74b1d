/*
 * Exposes notification center data as LiveData by unwrapping successful results from the
 * interactor.
 */
package de.telrelin.mobile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.push.NotificationCenterInteractor
import de.telrelin.mobile.domain.model.push.NotificationCenterData

import javax.inject.Inject

class NotificationCenterViewModel @Inject constructor(
    private val getNotificationCenterDataUseCase: NotificationCenterInteractor
) : ViewModel() {

    /**
     * Each call builds a new mediator on a new interactor source, so callers should observe the
     * returned LiveData rather than call this again. Failures emit nothing. postValue may be
     * called from any thread and hands the value to observers on the main thread.
     */
    fun getNotificationCenterData(): LiveData<NotificationCenterData> {
        val notificationCenterData = MediatorLiveData<NotificationCenterData>()
            notificationCenterData.addSource(getNotificationCenterDataUseCase(Unit),
                object : Observer<Result<NotificationCenterData, AppException>> {
                    override fun onChanged(t: Result<NotificationCenterData, AppException>?) {
                        if (t is Result.Success) notificationCenterData.postValue(t.value)
                    }
                })
        return notificationCenterData
    }
}
