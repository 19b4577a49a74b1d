package de.telrelin.mobile.domain.executors;

import java.util.concurrent.ExecutorService;

/**
 * Gives access both to direct execution and to the ExecutorService behind it.
 */
public interface ExecutorProvider {
    void execute(Runnable command);

    ExecutorService getExecutorService();
}
