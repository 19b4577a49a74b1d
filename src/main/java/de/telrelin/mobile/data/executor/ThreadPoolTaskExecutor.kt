/*
 * Runs submitted tasks on a background thread pool behind the domain ThreadExecutor interface; as
 * an injected singleton, every injection point shares one pool and queue.
 */
package de.telrelin.mobile.data.executor

import de.telrelin.mobile.domain.executor.ThreadExecutor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ThreadPoolTaskExecutor @Inject constructor() : ThreadExecutor {

    companion object {
        private const val CORE_POOL_SIZE = 3
        private const val MAX_POOL_SIZE = 5
        private const val KEEP_ALIVE_TIME = 10L
        private val KEEP_ALIVE_UNIT = TimeUnit.SECONDS
    }

    private val workQueue = LinkedBlockingQueue<Runnable>()
    private val threadFactory = NamedThreadFactory()
    /**
     * The work queue has no capacity limit, so threads beyond the three core ones are only started
     * when the queue is full, which never happens; extra tasks wait in the queue instead.
     */
    private val threadPool = ThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAX_POOL_SIZE,
        KEEP_ALIVE_TIME,
        KEEP_ALIVE_UNIT,
        workQueue,
        threadFactory
    )

    override fun execute(runnable: Runnable) {
        threadPool.execute(runnable)
    }

    private class NamedThreadFactory : ThreadFactory {

        private var threadCount = 0

        override fun newThread(runnable: Runnable): Thread {
            // Names threads android_0, android_1 and so on, in creation order.
            return Thread(runnable, THREAD_NAME_PREFIX + threadCount++)
        }

        companion object {
            private const val THREAD_NAME_PREFIX = "android_"
        }
    }
}
