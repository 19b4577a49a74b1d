/*
 * Gives Java code static entry points that take a Context. from, get and getComponent all return
 * the same context.applicationComponent. The four log and report methods all pass the throwable to
 * logException.
 */
package de.telrelin.mobile

import android.content.Context
import timber.log.Timber

/**
 * Static access to the root DI component and to error reporting, for code that only holds a
 * Context; both go through the extensions in AppComponent.kt.
 */
object AppComponent {

  /**
   * The return type is written in full because this object is itself named AppComponent.
   */
  @JvmStatic
  fun from(context: Context): de.telrelin.mobile.common.DI.components.AppComponent = context.applicationComponent

  @JvmStatic
  fun get(context: Context): de.telrelin.mobile.common.DI.components.AppComponent = context.applicationComponent

  @JvmStatic
  fun getComponent(context: Context): de.telrelin.mobile.common.DI.components.AppComponent = context.applicationComponent

  @JvmStatic
  fun logError(context: Context, throwable: Throwable) = context.logException(throwable)

  @JvmStatic
  fun logException(context: Context, throwable: Throwable) = context.logException(throwable)

  @JvmStatic
  fun reportError(context: Context, throwable: Throwable) = context.logException(throwable)

  @JvmStatic
  fun reportException(context: Context, throwable: Throwable) = context.logException(throwable)

  /**
   * Logs the value at debug level through a %s format, so a null value is logged as null.
   */
  @JvmStatic
  fun logDebug(value: Any?) = Timber.d("%s", value)
}
