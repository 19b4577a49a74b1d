package de.telrelin.mobile.domain.executor;

/**
 * Scheduler provider for the main (UI) thread; implemented by
 * {@link de.telrelin.mobile.presentation.executor.MainThreadExecutor}.
 */
public interface MainThreadExecutor extends SchedulerProvider {
}
