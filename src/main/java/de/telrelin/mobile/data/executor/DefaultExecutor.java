/*
 * Wraps one ThreadPoolExecutor shared by execute and getExecutorService, so work submitted either
 * way competes for the same threads.
 */
package de.telrelin.mobile.data.executor;

import de.telrelin.mobile.domain.executors.ExecutorProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DefaultExecutor implements ExecutorProvider {
    /**
     * Seconds, so the 10 passed as keep-alive means ten seconds.
     */
    public static final TimeUnit keepAliveUnit;
    public final ThreadPoolExecutor threadPool;

    @Inject
    public DefaultExecutor() {
        // The queue has no capacity bound, so submissions wait in line instead of being rejected
        // for a full queue.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        this.threadPool = new ThreadPoolExecutor(3, 5, 10L, keepAliveUnit, queue);
    }

    @Override
    public ExecutorService getExecutorService() {
        return this.threadPool;
    }

    @Override
    public void execute(Runnable runnable) {
        // Checks null itself so the caller gets IllegalArgumentException rather than the pool's
        // own NullPointerException.
        if (runnable == null) {
            throw (new IllegalArgumentException("Runnable to execute cannot be null"));
        } else {
            this.threadPool.execute(runnable);
        }
    }

    static {
        keepAliveUnit = TimeUnit.SECONDS;
    }
}
