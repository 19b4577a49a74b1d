/*
 * execute asks the repository once, on the calling thread. getRecommendations runs that call
 * through the base class's executeLiveData. It then converts each Result into the matching
 * Resource: Success into Success with the same value, and Failure into Failure with the same
 * error. Nothing else is added to the value on the way.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import de.telrelin.mobile.data.model.recommendation.RecommendationProductsResponse
import de.telrelin.mobile.data.repository.RecommendationRepository
import de.telrelin.mobile.domain.Resource
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Screen
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject

/**
 * Fetches the recommended products for a screen and its filter parameters.
 */
class RecommendationProductsUseCase @Inject constructor(
    private val recommendationRepository: RecommendationRepository,
    private val applicationRepository: AppConfigRepository,
    private val trackingRepository: TrackingRepository,
    context: Context
) : Interactor<RecommendationProductsUseCase.RecommendationProductsInput, RecommendationProductsResponse>(context) {

    /**
     * The filters map and the screen are passed to the repository unchanged. Whatever it returns
     * or throws is left to the base class.
     */
    override fun execute(input: RecommendationProductsInput): RecommendationProductsResponse =
        recommendationRepository.getRecommendations(input.filters, input.screen)

    /**
     * Runs like [executeLiveData]; the request is sent even if nobody observes the result.
     */
    fun getRecommendations(input: RecommendationProductsInput): LiveData<Resource<RecommendationProductsResponse, AppException>> =
        Transformations.map(executeLiveData(input)) { result ->
            when (result) {
                is Result.Success -> Resource.Success(result.value)
                is Result.Failure -> Resource.Failure(result.error)
            }
        }

    /**
     * This is a data class, so two inputs with equal filters and an equal screen compare as equal.
     */
    data class RecommendationProductsInput(val filters: Map<String, String>, val screen: Screen)
}
