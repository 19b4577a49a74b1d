/*
 * Boolean property delegate that passes every assigned value, even an unchanged one, to the owner
 * fragment's setSearchMode.
 */
package de.telrelin.mobile.presentation.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SwitchStateDelegate(
    initialState: Any?,
    initialValue: Boolean,
    private val owner: ProductOverviewFragment
) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) =
        owner.setSearchMode(newValue)
}
