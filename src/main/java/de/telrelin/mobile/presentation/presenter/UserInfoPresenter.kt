/*
 * Refreshes the current user's info each time dismiss is called, feeding successful results from
 * the interactor into a lazily created MediatorLiveData.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.interactor.UserInfoInteractor
import de.telrelin.mobile.domain.interactor.UserInfoInteractor.UserInfoInput
import de.telrelin.mobile.domain.model.user.UserInfo
import javax.inject.Inject

class UserInfoPresenter @Inject constructor(private val getUserInfoInteractor: UserInfoInteractor) :
    Dismissible {

    /**
     * Must be declared before the delegated property below, which reads this Lazy when the class
     * is constructed.
     */
    private val userInfoLiveDataLazy: Lazy<MediatorLiveData<UserInfo>> =
        lazy(UserInfoLiveDataFactory)

    override fun dismiss() {
        val data = getUserInfoInteractor.executeLiveData(UserInfoInput())
        // Removing the source first avoids MediatorLiveData rejecting a re-added source that comes
        // with a different observer.
        userInfoLiveData.removeSource(data)
        userInfoLiveData.addSource(data, Observer { result ->
            if (result is Result.Success) {
                // Only Success results are stored, and setValue means updates arrive on the main
                // thread.
                userInfoLiveData.value = result.value
            }
        })
    }

    private val userInfoLiveData: MediatorLiveData<UserInfo> by userInfoLiveDataLazy

    private object UserInfoLiveDataFactory : Function0<MediatorLiveData<UserInfo>> {
        override fun invoke(): MediatorLiveData<UserInfo> = MediatorLiveData()
    }
}
