/*
 * Removes an observer from a Boolean LiveData when run, so the removal can be queued on an
 * executor instead of being done inline.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataObserveTask(
    private val liveData: LiveData<Boolean>,
    private val observer: Observer<Boolean>
) : Runnable {
    override fun run() {
        liveData.removeObserver(observer)
    }
}
