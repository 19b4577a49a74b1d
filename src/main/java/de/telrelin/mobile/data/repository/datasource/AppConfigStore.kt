/*
 * Keeps app config state for observers: LiveData for refresh events, config changes and a loading
 * flag, plus a plain enabled flag. Every LiveData write uses postValue, so any thread may call
 * these methods.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.domain.executors.TaskRunner
import de.telrelin.mobile.domain.model.app.AppConfigChange

class AppConfigStore(private val postExecutionThread: TaskRunner){

  private val refreshEvents = MutableLiveData<Unit>()
  private val configChanges = MutableLiveData<AppConfigChange>()
  private val loadingState = MutableLiveData<Boolean>()
  private var configEnabled: Boolean = false

  fun observeConfigChanges(): LiveData<AppConfigChange> = configChanges

  fun observeRefresh(): LiveData<Unit> = refreshEvents

  fun getLoadingState(): MutableLiveData<Boolean> = loadingState

  fun isEnabled() : Boolean {
    return configEnabled
  }

  fun setLoading(loading: Boolean) {
    loadingState.postValue(loading)
    // Every call is followed by a false posted from the runner task. If both posts are pending at
    // the same time, observers receive only false.
    postExecutionThread.submit(Runnable { loadingState.postValue(false) })
  }

  fun postConfigChange(appConfigChange: AppConfigChange) {
    configChanges.postValue(appConfigChange)
  }

  fun triggerRefresh() {
    refreshEvents.postValue(Unit)
  }

  fun setEnabled(enabled: Boolean) {
    configEnabled = enabled
  }

}
