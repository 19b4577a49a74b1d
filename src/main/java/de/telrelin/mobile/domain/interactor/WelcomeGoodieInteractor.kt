/*
 * Publishes the image URL of the enabled welcome-header goodie from the latest app config.
 * buildLiveData connects a MediatorLiveData to the config stream through an observer. On each
 * change, the observer searches the new config's goodies and posts the result, or posts null when
 * features, goodies or a matching goodie is missing.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.model.config.AppGoodie
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class WelcomeGoodieInteractor @Inject constructor(
  private val applicationRepository: AppConfigRepository,
  context: Context
) : BaseLiveDataUseCase<Unit, WelcomeGoodieInteractor.WelcomeGoodieOutput?>(context) {

    override fun buildLiveData(input: Unit): LiveData<WelcomeGoodieOutput?> {
        val result = MediatorLiveData<WelcomeGoodieOutput?>()
        result.addSource(
            applicationRepository.getAppConfig(),
            AppConfigObserver(result, this)
        )
        return result
    }

    private fun findWelcomeGoodie(change: AppConfigChange): WelcomeGoodieOutput? {
        return change.newConfig
            .features
            ?.let { features->
                features.goodies
                    ?.find {
                        it.type == AppGoodie.Type.WELCOME_HEADER && it.isEnabled
                    }
                    ?.let {
                        // The imageUrl entry is cast to a nullable String. A missing key gives an
                        // output with a null URL, and a non-string value throws
                        // ClassCastException.
                        WelcomeGoodieOutput(it.info["imageUrl"] as String?)
                    }
            }
    }

    data class WelcomeGoodieOutput(
        val welcomeGoodieImageUrl: String?
    ) {
        override fun toString(): String {
            return "Output(welcomeGoodieImageUrl=$welcomeGoodieImageUrl)"
        }
    }

    private class AppConfigObserver(
        private val result: MediatorLiveData<WelcomeGoodieOutput?>,
        private val interactor: WelcomeGoodieInteractor
    ) : Observer<AppConfigChange> {
        override fun onChanged(change: AppConfigChange) {
            result.postValue(interactor.findWelcomeGoodie(change))
        }
    }
}
