package de.telrelin.mobile.presentation.executor;

import de.telrelin.mobile.domain.executors.TaskRunner;

/**
 * A {@link TaskRunner} that runs its tasks on the UI thread; {@link MainThreadTaskRunner} is the one in use.
 */
public interface UiTaskRunner extends TaskRunner {
}
