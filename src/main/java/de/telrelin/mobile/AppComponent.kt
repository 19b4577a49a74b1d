/*
 * Wraps an in-memory list in a synchronous PagedList and adds Context shortcuts to the app's
 * AppComponent. The component is reached by casting the application context to MainInitializer and
 * asking it for the DependenciesInjector service. Exceptions are reported to the component's
 * logger and to its storeRepository.
 */
package de.telrelin.mobile

import android.content.Context
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import de.telrelin.mobile.common.DI.components.AppComponent
import de.telrelin.mobile.common.MainInitializer
import de.telrelin.mobile.presentation.DependenciesInjector

// Wraps an in-memory list in a PagedList whose loads run directly on the calling thread.
internal fun <T> List<T>.asPagedList(): PagedList<T> =
  PagedList.Builder<Int, T>(object : PositionalDataSource<T>() {
    // Ignores the requested position and size and hands over the whole list at position 0 with its
    // full size as the total, so a 5-item list loads all 5 items at once.
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
      val start = 0
      val total = this@asPagedList.size
      callback.onResult(this@asPagedList, start, total)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
      val start = params.startPosition
      // The end is exclusive for subList, so a start of 10 with a loadSize of 5 yields items 10 to
      // 14.
      val end = start + params.loadSize
      callback.onResult(this@asPagedList.subList(start, end))
    }
  }, size)
    .setNotifyExecutor(DirectExecutor)
    .setFetchExecutor(InlineExecutor)
    .build()

val Context.applicationComponent: AppComponent
  get() {
    // The cast throws ClassCastException if the application context is not a MainInitializer.
    val mainInitializer = applicationContext as MainInitializer
    val dependenciesInjector = mainInitializer.getService(DependenciesInjector::class.java)
    return dependenciesInjector.applicationComponent
  }

fun Context.logException(throwable: Throwable) {
  // The throwable goes to the logger first, with its localized message, and then to
  // storeRepository.
  applicationComponent.logger.logException(throwable, throwable.localizedMessage)
  applicationComponent.storeRepository.logError(throwable)
}

fun Context.appComponent(): AppComponent = applicationComponent

fun Context.logError(throwable: Throwable) = logException(throwable)

fun Boolean.booleanToInt() = if (this) 1 else 0
