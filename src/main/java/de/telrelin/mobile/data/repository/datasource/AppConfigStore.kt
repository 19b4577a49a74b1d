package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.u
import de.telrelin.mobile.domain.executors.TaskRunner
import de.telrelin.mobile.domain.model.app.AppConfigChange

class AppConfigStore(private val postExecutionThread: TaskRunner){

  private val refreshEvents = u<Unit>()
  private val configChanges = u<AppConfigChange>()
  private val loadingState = u<Boolean>()
  /**
   * Only an in-memory flag; it starts false on each new instance.
   */
  private var configEnabled: Boolean = false

  fun observeConfigChanges(): LiveData<AppConfigChange> = configChanges

  fun observeRefresh(): LiveData<Unit> = refreshEvents

  fun getLoadingState(): u<Boolean> = loadingState

  fun isEnabled() : Boolean {
    return configEnabled
  }

  fun setLoading(loading: Boolean) {
    loadingState.l(loading)
    // The task queued on the runner resets loading to false, so a true state is cleared after one
    // posted step.
    postExecutionThread.submit(Runnable { loadingState.l(false) })
  }

  fun postConfigChange(appConfigChange: AppConfigChange) {
    configChanges.l(appConfigChange)
  }

  fun triggerRefresh() {
    refreshEvents.l(Unit)
  }

  fun setEnabled(enabled: Boolean) {
    configEnabled = enabled
  }

}
