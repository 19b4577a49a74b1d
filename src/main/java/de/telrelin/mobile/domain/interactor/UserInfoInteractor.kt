/*
 * Exposes user info as LiveData. buildLiveData asks the user repository for it, passing the
 * forceRequest flag and null as the second argument, and loadUserInfo calls buildLiveData
 * directly.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.repository.UserRepository
import javax.inject.Inject

class UserInfoInteractor @Inject constructor(
    private val userRepository: UserRepository,
    context: Context
) : BaseLiveDataUseCase<UserInfoInteractor.UserInfoInput, UserInfo?>(context) {
    @Throws(AppException::class)
    override fun buildLiveData(input: UserInfoInput): LiveData<UserInfo?> {
        return userRepository.getUserInfo(input.forceRequest, null)
    }

    fun loadUserInfo(input: UserInfoInput): LiveData<UserInfo?> = buildLiveData(input)

    /**
     * forceRequest defaults to false, so UserInfoInput() does not force a request.
     */
    class UserInfoInput(val forceRequest: Boolean = false)
}
