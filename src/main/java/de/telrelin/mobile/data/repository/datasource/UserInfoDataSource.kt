/*
 * A singleton-scoped holder for the session data, the authentication flag and the user info, with
 * LiveData streams for authentication, the current user info and changes to it. updateUserInfo is
 * the only writer of both info streams, and it emits only when the new info differs by equals from
 * the previous one.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.telrelin.mobile.domain.model.app.UserInfoChange
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.model.user.UserSessionData

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserInfoDataSource @Inject constructor() {

    private var userSession: UserSessionData? = null
    private val authenticatedLiveData = MutableLiveData<Boolean>()
    private val userInfoLiveData = MutableLiveData<UserInfo?>()
    private val userInfoChangeLiveData = MutableLiveData<UserInfoChange>()
    /**
     * Starts as an empty UserInfo, which is posted at construction, so the first updateUserInfo
     * call compares against it.
     */
    private var latestUserInfo: UserInfo? = UserInfo()

    init {
        userInfoLiveData.postValue(latestUserInfo)
    }
    
    fun getUserSession(): UserSessionData? {
        return userSession
    }

    fun getAuthenticated(): LiveData<Boolean> {
        return authenticatedLiveData
    }

    fun getUserInfo(): LiveData<UserInfo?> {
        return userInfoLiveData
    }

    fun getUserInfoChange(): LiveData<UserInfoChange> {
        return userInfoChangeLiveData
    }

    fun setAuthenticated(value: Boolean) {
        authenticatedLiveData.postValue(value)
    }

    fun setUserSession(sessionData: UserSessionData?) {
        userSession = sessionData
    }
    fun updateUserInfo(info: UserInfo?) {
        // The lock keeps the compare-and-replace of latestUserInfo atomic across threads, so two
        // updates cannot both report the same old value.
        synchronized(this) {
            val oldInfo = latestUserInfo
            if (info != oldInfo) {
                latestUserInfo = info
                userInfoLiveData.postValue(info)
                // Clearing the info to null updates userInfoLiveData but emits no change event.
                if (info != null)
                    userInfoChangeLiveData.postValue(UserInfoChange(oldInfo, info))
            }
        }
    }
}
