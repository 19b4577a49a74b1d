/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each value.
 */
package de.telrelin.mobile.presentation.view

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val callback: (T?) -> Unit) : Observer<T> {
    override fun onChanged(data: T?) {
        callback(data)
    }
}
