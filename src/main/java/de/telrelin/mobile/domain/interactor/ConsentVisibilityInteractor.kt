/*
 * Exposes whether the consent banner should be shown, both as a one-off snapshot read from the
 * repository and as a LiveData stream that wraps each Boolean the repository's consent observable
 * emits in ConsentBannerState.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.data.repository.consent.ConsentRepository
import javax.inject.Inject

class ConsentVisibilityInteractor @Inject constructor(private val consentRepository: ConsentRepository, context: Context) : ObservingInteractor<Unit, ConsentVisibilityInteractor.ConsentBannerState>(context) {

    /**
     * Reads the repository synchronously, so callers get the current value without waiting for
     * observe to emit.
     */
    fun getConsentState() = ConsentBannerState(consentRepository.shouldShowBanner())

    override fun observe(input: Unit): LiveData<ConsentBannerState> {
        val outputLiveData = MediatorLiveData<ConsentBannerState>()
        // Each repository change is wrapped in ConsentBannerState; the result holds no value until the source
        // emits.
        outputLiveData.addSource(consentRepository.observeConsent(), ConsentChangeObserver(outputLiveData))
        return outputLiveData
    }

    data class ConsentBannerState(val show: Boolean)

    /**
     * Forwards each Boolean unchanged into show; setValue is allowed here because MediatorLiveData
     * delivers source changes on the main thread.
     */
    class ConsentChangeObserver(private val liveData: MediatorLiveData<ConsentBannerState>) : Observer<Boolean> {
        override fun onChanged(consent: Boolean) {
            liveData.setValue(ConsentBannerState(consent))
        }
    }
}
