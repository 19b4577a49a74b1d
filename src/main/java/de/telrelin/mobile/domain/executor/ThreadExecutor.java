/*
 * Marker type over java.util.concurrent.Executor that adds no methods of its own.
 */
package de.telrelin.mobile.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
