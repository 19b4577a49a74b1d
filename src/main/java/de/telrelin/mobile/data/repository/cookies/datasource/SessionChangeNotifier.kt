/*
 * Holds one LiveData of session changes that postChange feeds with old and new session pairs.
 * Because it uses postValue, any thread may post. Several posts made before the main thread
 * dispatches may reach observers as only the latest pair.
 */
package de.telrelin.mobile.data.repository.cookies.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.domain.model.user.UserSessionChange
import de.telrelin.mobile.domain.model.user.UserSessionData
import javax.inject.Inject

class SessionChangeNotifier @Inject constructor() {

  private val sessionChanges = MutableLiveData<UserSessionChange>()

  fun observeChanges(): LiveData<UserSessionChange> {
    return sessionChanges
  }

  fun postChange(oldSession: UserSessionData, newSession: UserSessionData) {
    sessionChanges.postValue(UserSessionChange(oldSession, newSession))
  }
}
