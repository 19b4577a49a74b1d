/*
 * Loads menu configurations from the menu interactor into a MediatorLiveData that the UI reads
 * through menuConfigLiveData.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.GetMenuConfigsInteractor
import de.telrelin.mobile.domain.model.config.MenuConfig
import de.telrelin.mobile.presentation.controller.MainNavigator
import javax.inject.Inject

class MenuConfigPresenter @Inject constructor(
    private val getAppConfigInteractor: AppConfigInteractor,
    private val getMenuConfigurationUseCase: GetMenuConfigsInteractor
) : ViewModel() {

    private val menuConfigs = MediatorLiveData<List<MenuConfig>>()

    val menuConfigLiveData: LiveData<List<MenuConfig>>
        get() = menuConfigs

    var menuController: MainNavigator? = null

    /**
     * Every call adds another source without removing earlier ones, so several loads can each keep
     * updating the list.
     */
    fun loadMenuConfig() {
        val liveData = getMenuConfigurationUseCase.getMenuConfigs(Unit)
        // Each emitted collection is converted to a List before it is stored.
        menuConfigs.addSource(
            liveData
        ) { menuConfigs.value = it.toList() }
    }
}
