/*
 * Reacts to each login state change by queueing a SessionEventTask on the UI executor, passing
 * itself so that task can later unregister it.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.Observer
import de.telrelin.mobile.AppComponent

class SessionChangeObserver(val task: SessionObserverTask) :
    Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        AppComponent.get(task.context).uiExecutor.execute(
            SessionEventTask(
                this,
                value
            )
        )
    }
}
