/*
 * The first Consumer receives each value and the second receives any error.
 */
package de.telrelin.mobile.domain.interactor

import io.reactivex.functions.Consumer

/**
 * An interactor whose results arrive as a stream: subscribe starts delivery, dispose ends it.
 */
interface ReactiveInteractor<T> {

    fun subscribe(onNext: Consumer<T>, onError: Consumer<Throwable>)

    fun dispose()
}
