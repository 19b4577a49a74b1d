/*
 * Turns the repository's add-to-basket callback into a Result posted on the use case's
 * MutableLiveData. onError forwards the exception as a Failure. onAdded counts SKUs with status
 * "200" as added, maps every other SKU back to all titles carrying it, and posts a Success with
 * these figures. It posts a Failure with a plain AppException when the body or its results are
 * missing or empty. Both paths use postValue, so either callback may run off the main thread.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.data.model.user.AddToBasketResponse
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.repository.UserRepository

internal class AddToBasketResponseHandler(
    private val input: AddProductsToBasketUseCase.AddToBasketInput,
    private val result: MutableLiveData<Result<AddProductsToBasketUseCase.Output, AppException>>
) : UserRepository.AddToBasketCallback {

    override fun onError(exception: AppException) {
        result.postValue(Result.Failure(exception))
    }

    override fun onAdded(numberOfProductsRequested: Int, body: AddToBasketResponse?) {
        var success = 0
        val shouldBeAdded = arrayListOf<String>()
        var isAllFailed = false
        // A null body, null results and empty results all become null here, so an empty result
        // leads to the Failure branch rather than a Success with zero added.
        val results =
            if (body == null || body.results?.isEmpty() != false) null else body.results
        if (results != null) {
            for ((skuId, status) in results) {
                when {
                    // The status is compared as a string, and any other value counts as a failure.
                    status == "200" -> success++
                    else -> {
                        // collect every title that maps to the failed sku
                        for ((title, sku) in input.titleSkusMap) {
                            if (sku == skuId) shouldBeAdded.add(title)
                        }
                        // re-evaluated on each failure: true only while the failures cover all titles
                        isAllFailed = shouldBeAdded.size == input.titleSkusMap.size
                    }
                }
            }

            // Example: input {A→s1, B→s2} with results {s1→"200", s2→"404"} gives 1 added, errors
            // [B] and allFailed false. If s1 also fails, errors is [A, B] and allFailed is true.
            result.postValue(
                Result.Success(
                    AddProductsToBasketUseCase.Output(
                        numberOfItems = numberOfProductsRequested,
                        numberOfProductsAdded = success,
                        errors = shouldBeAdded,
                        allFailed = isAllFailed
                    )
                )
            )
        } else {
            result.postValue(Result.Failure(AppException()))
        }
    }

}
