/*
 * Updates one menu item in the app config repository. The Input pairs the new menu config with its
 * position, and execute passes both through with no result.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.config.MenuConfig
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class MenuConfigInteractor @Inject constructor(
    private val applicationRepository: AppConfigRepository,
    context: Context
) : Interactor<MenuConfigInteractor.Input, Unit>(context) {

    data class Input(val menuConfig: MenuConfig, val position: Int)

    override fun execute(input: Input) {
        applicationRepository.updateMenuItem(input.menuConfig, input.position)
    }
}
