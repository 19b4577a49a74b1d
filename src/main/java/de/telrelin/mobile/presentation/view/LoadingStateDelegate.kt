/*
 * Boolean property delegate that calls the owner's controller on every assignment, even an
 * unchanged one: true shows the loading screen and false hides it; a null controller skips the
 * call.
 */
package de.telrelin.mobile.presentation.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LoadingStateDelegate(
    initialState: Any?,
    initialValue: Boolean,
    private val owner: ProductOverviewFragment
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue) {
            owner.controller?.showLoadingScreen()
        } else {
            owner.controller?.hideLoadingScreen()
        }
    }
}
