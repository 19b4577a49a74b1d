/*
 * Sends a product-detail view event to the batch tracking use case once an app config is
 * available. trackProductView reads the MYFEED SDK switch up front, then attaches a one-shot
 * observer to the config LiveData on the main thread. The observer's work runs on the background
 * executor and tracks only when both the config feature flag and the SDK switch are on. Each
 * outcome is posted to a Result LiveData created per call.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.appComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.tracking.Sdk
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import de.telrelin.mobile.logError
import javax.inject.Inject

class ProductViewTrackingInteractor @Inject constructor(val applicationRepository: AppConfigRepository,
                                                        private val addWebtrekkParamsUseCase: TrackingUrlInteractor,
                                                        private val trackingRepository: TrackingRepository,
                                                        private val trackEventsInBatchInteractor: UserTrackingUseCase,
                                                        context: Context) : Interactor<ProductViewTrackingInteractor.ProductViewInput, Unit>(context) {

    override fun execute(input: ProductViewInput) {
        trackProductView(input)
    }

    fun trackProductView(input: ProductViewInput) {
        // If this LiveData already holds a config, observeForever delivers it at once; otherwise
        // tracking waits for the first one.
        val configChanges = applicationRepository.appConfig
        // The SDK switch is read once per call, so a later change to it does not affect this
        // observer, and the feature flag is read from the first config delivered.
        val myFeedTrackingEnabled = trackingRepository.isSdkEnabled(Sdk.MYFEED)
        val result = MutableLiveData<Result<Unit, AppException>>()

        // Observe on the main thread, handle the config on the background executor
        context.appComponent().mainThreadExecutor.execute {
            // The observer removes itself after the first config, so one call tracks the
            // product view at most once.
            lateinit var observer: Observer<AppConfigChange>
            // The observer is declared lateinit first because the lambda must refer to itself to
            // call removeObserver.
            observer = Observer<AppConfigChange> { config ->
                configChanges.removeObserver(observer)
                // Removal happens on the main thread before the work is handed off, so a second
                // config delivered afterwards cannot start another tracking run.
                context.appComponent().backgroundExecutor.execute {
                    try {
                        if (config.newConfig.features.myFeedTrackingEnabled && myFeedTrackingEnabled) {
                            // A missing tracking id becomes an empty string, so the event is still
                            // sent with an empty webtrekkId.
                            val webtrekkId = addWebtrekkParamsUseCase.resolveTrackingId().orEmpty()

                            val params = mapOf(
                                "mediaCode" to input.mediaCode,
                                "webtrekkId" to webtrekkId,
                                "articleGroupSku" to input.articleGroupSku,
                                "productName" to input.productName
                            )

                            // The returned LiveData is not observed, so only failures thrown while
                            // the call starts reach the catch blocks below.
                            trackEventsInBatchInteractor.executeLiveData(UserTrackingUseCase.TrackingParams(params, BatchEvent.Type.MYFEED, BatchEvent.Action.VIEW_PDP))
                        }
                        // Success is also posted when tracking is skipped because a flag is off.
                        result.postValue(Result.Success(Unit))
                    } catch (e: AppException) {
                        context.logError(e)
                        result.postValue(Result.Failure(e))
                    } catch (e: Throwable) {
                        context.logError(e)
                        result.postValue(Result.Failure(AppException(e)))
                    }
                }
            }
            configChanges.observeForever(observer)
        }
    }

    data class ProductViewInput(val articleGroupSku: String, val productName: String, val mediaCode: String)
}
