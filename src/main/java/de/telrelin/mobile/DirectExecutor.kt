/*
 * An Executor that runs each task at once on the calling thread.
 */
package de.telrelin.mobile

import java.util.concurrent.Executor

object DirectExecutor : Executor {
  override fun execute(r: Runnable) {
    r.run()
  }
}
