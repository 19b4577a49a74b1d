/*
 * Builds a notification-center LiveData that is gated by the app config. While the config's
 * message-center flag is on, values from the push repository pass through. When the flag is off,
 * the push source is detached and a disabled NotificationCenterData(false, 0, 0) is emitted.
 * AppConfigObserver re-evaluates this on each config change, so the mediator always follows the
 * latest config.
 */
package de.telrelin.mobile.domain.interactor.push

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.data.repository.push.PushNotificationRepository
import de.telrelin.mobile.domain.interactor.BaseLiveDataUseCase
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.model.push.NotificationCenterData
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class NotificationCenterInteractor @Inject constructor(context: Context, private val pushRepository: PushNotificationRepository, private val applicationRepository: AppConfigRepository) : BaseLiveDataUseCase<Unit, NotificationCenterData>(context) {
  
  override fun buildLiveData(req: Unit): MediatorLiveData<NotificationCenterData> {
    val result = MediatorLiveData<NotificationCenterData>()
    val data = pushRepository.getNotificationCenterData()
    val appConfigDataObserver = AppConfigObserver<NotificationCenterData>(result, data)
    result.addSource(applicationRepository.appConfig, appConfigDataObserver)
    return result
  }
  
  class AppConfigObserver<T>(private val result: MediatorLiveData<NotificationCenterData>, private val data: LiveData<NotificationCenterData>) : Observer<AppConfigChange> {
    override fun onChanged(t: AppConfigChange) {
      if (t.newConfig.airship.messageCenter.enabled) {
        // Removing the source first is required because MediatorLiveData throws if a source is
        // added again with a different observer, and each enabled config creates a new anonymous
        // observer.
        result.removeSource(data)
        result.addSource(data, object : Observer<NotificationCenterData> {
          override fun onChanged(t: NotificationCenterData?) {
            result.value = t
          }
        })
      } else {
        result.removeSource(data)
        result.value = NotificationCenterData(false, 0, 0)
      }
    }
  }
}
