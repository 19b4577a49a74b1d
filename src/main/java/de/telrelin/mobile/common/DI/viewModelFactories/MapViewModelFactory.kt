/*
 * Creates view models on request by looking up the exact requested class in an injected map and
 * calling that entry's provider.
 */
package de.telrelin.mobile.common.DI.viewModelFactories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class MapViewModelFactory @Inject constructor(
    // map of view model classes to their providers
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup is by exact class key.
        return providers[modelClass]?.get() as T
    }
}
