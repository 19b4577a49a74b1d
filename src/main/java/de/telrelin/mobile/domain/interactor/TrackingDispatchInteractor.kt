/*
 * Dispatches pending tracking events in batches through WorkManager. doExecute observes the
 * pending count and starts a 30000 ms timer on the main Handler. Either ten pending events or the
 * timer firing calls scheduleFlushIfIdle, which enqueues a one-time DispatchTrackEventsWorker that
 * needs a connected network and a battery that is not low. isScheduled keeps at most one such
 * request pending at a time. When its WorkInfo reaches a finished state, the flag is cleared and
 * the timer restarts.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.telrelin.mobile.domain.repository.TrackingRepository
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named

class TrackingDispatchInteractor @Inject constructor(
    private val trackingRepository: TrackingRepository,
    private val workManager: WorkManager,
    @Named("main") private val handler: Handler,
    context: Context
) : BaseInteractor<Unit, Unit>(context) {

    /**
     * Set by compareAndSet before enqueuing and reset only in onWorkFinished, so triggers that
     * arrive while a flush is pending are dropped.
     */
    private val isScheduled = AtomicBoolean()
    /**
     * Kept in a field so that restartFlushTimer can remove the earlier post of this same Runnable
     * before posting it again.
     */
    private val flushRunnable = Runnable {
        onFlushTimeout()
    }

    override fun doExecute(input: Unit) {
        val liveData = trackingRepository.observePendingCount()
        liveData.observeForever(::onNumOfEventsInBatchChange)
        restartFlushTimer()
    }

    // Dispatch as soon as 10 events are pending
    private fun onNumOfEventsInBatchChange(batchSize: Int) {
        if (batchSize >= 10) {
            scheduleFlushIfIdle()
        }
    }

    private fun onFlushTimeout() {
        scheduleFlushIfIdle()
    }

    private fun restartFlushTimer() {
        handler.apply {
            // Removing first keeps just one timeout pending, so each restart moves the deadline to
            // 30000 ms from now instead of stacking callbacks.
            removeCallbacks(flushRunnable)
            postDelayed(flushRunnable, 30000L)
        }
    }

    private fun onWorkFinished() {
        // The timer is only restarted here, not when it fires. If the timeout fires while a flush
        // is pending, compareAndSet fails, and no timer runs until this restart.
        restartFlushTimer()
        isScheduled.set(false)
    }

    private fun enqueueTrackingWork() {
        val workRequest = OneTimeWorkRequest.Builder(DispatchTrackEventsWorker::class.java)
            .setConstraints(createConstraints())
            .build()

        workManager.enqueue(workRequest)
        observeWorkProgress(workRequest)
    }

    private fun observeWorkProgress(workRequest: OneTimeWorkRequest) {
        val workProgress = workManager.getWorkInfoByIdLiveData(workRequest.id)

        workProgress.observeForever(object : Observer<WorkInfo?> {
            override fun onChanged(value: WorkInfo?) {
                // States that are not finished are ignored. SUCCEEDED, FAILED and CANCELLED all
                // detach this observer and end the batch.
                value?.state?.isFinished?.let {
                    if (it) {
                        workProgress.removeObserver(this)

                        onWorkFinished()
                    }
                }
            }
        })
    }

    private fun scheduleFlushIfIdle() {
        // Only the first of several overlapping triggers sees false and enqueues work.
        if (isScheduled.compareAndSet(false, true)) {
            enqueueTrackingWork()
        }
    }

    companion object {

        private fun createConstraints(): Constraints {
            return Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()
        }
    }
}
