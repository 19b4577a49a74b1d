/*
 * A single static entry point to the root DI component, callable from Java through JvmStatic.
 */
package de.telrelin.mobile

import android.content.Context
import de.telrelin.mobile.common.DI.components.AppComponent

object Injector {

  /** The root DI component, reached through the application. */
  @JvmStatic
  fun appComponent(context: Context): AppComponent = context.applicationComponent
}
