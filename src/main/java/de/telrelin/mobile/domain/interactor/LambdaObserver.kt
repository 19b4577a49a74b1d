/*
 * Wraps a lambda as a LiveData Observer, passing each value on.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.Observer

class LambdaObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
