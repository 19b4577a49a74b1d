/*
 * Reports whether the app is starting for the first time by reading the flag from the app config
 * repository; as a singleton, one instance is shared wherever it is injected.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IsFirstAppStartInteractor @Inject constructor(
      private val applicationRepository: AppConfigRepository,
      context: Context
) : BaseInteractor<Unit, Boolean>(context) {
    override fun doExecute(input: Unit): Boolean {
        return applicationRepository.isFirstLaunch
    }

}
