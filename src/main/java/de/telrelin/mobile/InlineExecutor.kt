/*
 * Runs each submitted task synchronously on the calling thread.
 */
package de.telrelin.mobile

import java.util.concurrent.Executor

object InlineExecutor : Executor {
  override fun execute(r: Runnable) {
    r.run()
  }
}
