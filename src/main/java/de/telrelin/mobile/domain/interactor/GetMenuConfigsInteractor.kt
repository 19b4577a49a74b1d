/*
 * Supplies the menu configurations as LiveData taken straight from the app-config repository, with
 * no mapping in between.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.model.config.MenuConfig
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class GetMenuConfigsInteractor @Inject constructor(
    private val applicationRepository: AppConfigRepository,
    context: Context
) : LiveDataInteractor<Unit, List<MenuConfig>>(context) {
    override fun perform(input: Unit): LiveData<List<MenuConfig>> = applicationRepository.observeMenuConfigs()

    /**
     * Public entry point that routes through the inherited executeLiveData with the same input
     * instead of calling perform itself.
     */
    fun getMenuConfigs(input: Unit): LiveData<List<MenuConfig>> = executeLiveData(input)
}
