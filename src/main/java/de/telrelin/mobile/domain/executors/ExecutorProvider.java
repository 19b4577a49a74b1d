package de.telrelin.mobile.domain.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Gives access both to direct execution and to the ExecutorService behind it.
 */
public interface ExecutorProvider extends TaskExecutor, UiExecutor {
    void execute(Runnable command);

    ExecutorService getExecutorService();

    /** The same service, as the plain Executor that paging's setFetchExecutor takes. */
    default Executor getExecutor() {
        return getExecutorService();
    }
}
