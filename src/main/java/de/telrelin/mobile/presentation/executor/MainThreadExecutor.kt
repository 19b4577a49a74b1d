/*
 * Supplies Android's main-thread scheduler as the domain layer's MainThreadExecutor, so work
 * observed on it runs on the UI thread, from one injected instance.
 */
package de.telrelin.mobile.presentation.executor

import de.telrelin.mobile.domain.executor.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainThreadExecutor @Inject constructor() : de.telrelin.mobile.domain.executor.MainThreadExecutor {

    override fun getScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

}
