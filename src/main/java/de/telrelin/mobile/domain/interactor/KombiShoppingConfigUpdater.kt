/*
 * Keeps the most recent kombi shopping config received through the listener callback and calls
 * scheduleRun from the base class. When run executes, it writes that stored config to the app
 * config repository.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.config.KombiShoppingConfig
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class KombiShoppingConfigUpdater @Inject constructor(
    private val appRepository: AppConfigRepository,
    context: Context
) : BaseRunnableInteractor(context), KombiShoppingConfigListener {

    /**
     * Stays null until the first onConfigChanged call. While it is null, run does nothing.
     */
    var kombiShoppingConfig: KombiShoppingConfig? = null

    override fun onConfigChanged(kombiShoppingConfig: KombiShoppingConfig) {
        this.kombiShoppingConfig = kombiShoppingConfig
        scheduleRun()
    }

    override fun run() {
        kombiShoppingConfig?.let { appRepository.setKombiShoppingConfig(it) }
    }
}
