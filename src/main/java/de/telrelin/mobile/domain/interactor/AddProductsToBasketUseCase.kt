/*
 * Sends an add-to-basket request and exposes its outcome as LiveData. buildLiveData passes the SKU
 * values of the title-to-SKU map to the user repository, together with an
 * AddToBasketResponseHandler that holds the input and the returned MutableLiveData. The LiveData
 * is returned right away, and a result appears in it only when the handler posts one.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.repository.UserRepository
import javax.inject.Inject

class AddProductsToBasketUseCase @Inject constructor(
    private val userRepository: UserRepository,
    context: Context
) : BaseExecutorUseCase<
        AddProductsToBasketUseCase.AddToBasketInput,
        AddProductsToBasketUseCase.Output>(
    context
) {

    override fun buildLiveData(
        input: AddToBasketInput
    ): LiveData<Result<Output, AppException>> {
        // Only SKUs are sent, and titles stay in the input so the handler can map failed SKUs back
        // to titles. Two titles with one SKU send it twice, e.g. {a→s1, b→s1} sends [s1, s1].
        val itemIds: List<String> = input.titleSkusMap.values.toList()
        val addToBasketResponse = MutableLiveData<Result<Output, AppException>>()
        userRepository.addProductsToBasket(itemIds, AddToBasketResponseHandler(input, addToBasketResponse))

        return addToBasketResponse
    }

    data class AddToBasketInput(val titleSkusMap: Map<String, String>)

    /**
     * numberOfItems is the count the repository reports as requested, errors lists the titles
     * whose SKU failed, and allFailed is true when those titles cover every input title.
     */
    data class Output(
        val numberOfItems: Int,
        val numberOfProductsAdded: Int,
        val errors: List<String>,
        val allFailed: Boolean
    )
}
