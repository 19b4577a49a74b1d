package de.telrelin.mobile.domain.executors;

/**
 * The {@link ExecutorProvider} as the screen components receive it.
 */
public interface TaskExecutor {
}
