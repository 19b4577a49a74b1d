/*
 * Exposes the basket article count as LiveData, which loadBasketCount refreshes by routing the
 * user-info interactor's results into a lazily created MediatorLiveData.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.interactor.UserInfoInteractor
import de.telrelin.mobile.domain.interactor.UserInfoInteractor.UserInfoInput
import javax.inject.Inject

class BasketCountPresenter @Inject constructor(private val getUserInfoInteractor: UserInfoInteractor) :
    ViewModel() {

    /**
     * Declared before the delegated property below, so the delegate is already set when that
     * property is initialised.
     */
    private val basketCountLazy: Lazy<MediatorLiveData<Int?>> =
        lazy(BasketCountLiveDataFactory)

    fun loadBasketCount() {
        val data = getUserInfoInteractor.executeLiveData(UserInfoInput())
        // Detaching first lets a repeated call re-add the same LiveData, which MediatorLiveData
        // would reject if it came with a new observer.
        mutableBasketCount.removeSource(data)
        mutableBasketCount.addSource(data, Observer { result ->
            if (result is Result.Success) {
                // Posts null when the value or its basket is null; only Success results change the
                // count.
                mutableBasketCount.postValue(result.value?.basket?.articleCount)
            }
        })
    }

    val basketCount: LiveData<Int?>
        get() = mutableBasketCount

    private val mutableBasketCount: MediatorLiveData<Int?> by basketCountLazy

    private object BasketCountLiveDataFactory : Function0<MediatorLiveData<Int?>> {
        override fun invoke(): MediatorLiveData<Int?> = MediatorLiveData()
    }
}
