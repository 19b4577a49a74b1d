/*
 * Base class for RxJava use cases. Subclasses supply createObservable. load subscribes to it on
 * the app's background executor, delivers results on the main executor's scheduler, and keeps the
 * Disposable so that cancel can stop it. subscribe and dispose forward to load and cancel.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.executor.SchedulerProvider
import de.telrelin.mobile.domain.executor.ThreadExecutor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class ObservableUseCase<T>(protected val context: Context) : ReactiveInteractor<T> {

    /**
     * Holds only the subscription from the most recent load, and cancel disposes only that one.
     */
    private var disposable: Disposable? = null

    @Throws(AppException::class)
    fun load(onNext: Consumer<T>, onError: Consumer<Throwable>) {
        disposable = createObservable()
            .subscribeOn(Schedulers.from(getThreadExecutor()))
            .observeOn(getPostExecutionThread().scheduler)
            .subscribe(onNext, onError)
    }

    fun cancel() {
        // Does nothing before the first load, or when the subscription is already disposed.
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    abstract fun createObservable(): Observable<T>

    override fun subscribe(onNext: Consumer<T>, onError: Consumer<Throwable>) = load(onNext, onError)

    override fun dispose() = cancel()

    protected fun getPostExecutionThread(): SchedulerProvider =
        AppComponent.get(context).mainExecutor

    protected fun getThreadExecutor(): ThreadExecutor =
        AppComponent.get(context).backgroundExecutor
}
