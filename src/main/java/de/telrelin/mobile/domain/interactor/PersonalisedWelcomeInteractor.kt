/*
 * Builds a greeting LiveData that is recomputed whenever either the user info or the app config
 * emits. buildLiveData fetches both streams and registers one observer per stream on a fresh
 * MediatorLiveData. Each observer reads the latest value of both streams through buildGreeting and
 * posts the result. The greeting is shown only when the new config enables the welcome message,
 * and otherwise a hidden, empty output is posted.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class PersonalisedWelcomeInteractor @Inject constructor(
  private val applicationRepository: AppConfigRepository,
  private val getUserInfoInteractor: UserInfoInteractor,
  context: Context
) : BaseLiveDataUseCase<Unit, PersonalisedWelcomeInteractor.GreetingOutput>(context) {

    @Throws(AppException::class)
    override fun buildLiveData(input: Unit): LiveData<GreetingOutput> {
        val result = MediatorLiveData<GreetingOutput>()
        val appConfig = applicationRepository.getAppConfig()
        // Both sources are read by their current value inside buildGreeting, so whichever emits
        // first may find the other still empty and yield the hidden default.
        val userInfo = getUserInfoInteractor.loadUserInfo(UserInfoInteractor.UserInfoInput())
        result.addSource(
            userInfo,
            UserInfoGreetingObserver(result, appConfig, userInfo, this)
        )
        result.addSource(
            appConfig,
            AppConfigGreetingObserver(result, appConfig, userInfo, this)
        )
        return result
    }

    private fun buildGreeting(
        data: LiveData<AppConfigChange?>,
        userInfo: LiveData<UserInfo?>
    ): GreetingOutput {
        // Walks config, then newConfig, then features. A null at any step, or a disabled welcome
        // flag, falls through to the hidden output at the end.
        data.getValue()?.let {
        it.newConfig?.let {
            it.features?.let { features ->
                if (features.welcomeMessageEnabled) {
                    val firstName = userInfo.getValue()?.user?.firstName
                    val loggedUser = userInfo.getValue()?.user?.isAuthenticated ?: false
                    // With a first name, e.g. Anna, the name template is formatted, and without
                    // one the generic text is used. Authentication defaults to false when the user
                    // info or its user is missing.
                    val greeting: String = firstName?.let {
                        context.getString(
                            R.string.personalised_welcome_name,
                            firstName
                        )
                    } ?: context.getString(R.string.personalised_welcome_text)
                    return GreetingOutput(
                        show = true,
                        greetingMessage = greeting,
                        userAuthenticated = loggedUser
                    )
                }
            }
        }
        }
        return GreetingOutput(false, "", false)
    }

    data class GreetingOutput(
        val show: Boolean,
        val greetingMessage: String,
        val userAuthenticated: Boolean
    ) {
        override fun toString(): String {
            return "Output(show=$show, " +
              "greetingMessage=$greetingMessage, " +
              "userAuthenticated=$userAuthenticated)"
        }
    }

    private class UserInfoGreetingObserver(
        private val result: MediatorLiveData<GreetingOutput>,
        private val appConfig: LiveData<AppConfigChange?>,
        private val userInfo: LiveData<UserInfo?>,
        private val interactor: PersonalisedWelcomeInteractor
    ) : Observer<UserInfo?> {
        /**
         * Ignores the emitted value and rebuilds the greeting from the current values of both
         * stored LiveData fields.
         */
        override fun onChanged(userInfo: UserInfo?) {
            result.postValue(
                interactor.buildGreeting(
                    appConfig,
                    userInfo = this.userInfo
                )
            )
        }
    }

    private class AppConfigGreetingObserver(
        private val result: MediatorLiveData<GreetingOutput>,
        private val appConfig: LiveData<AppConfigChange?>,
        private val userInfo: LiveData<UserInfo?>,
        private val interactor: PersonalisedWelcomeInteractor
    ) : Observer<AppConfigChange> {
        /**
         * Like the user-info observer, this ignores the emitted change and re-reads both streams.
         */
        override fun onChanged(change: AppConfigChange) {
            result.postValue(
                interactor.buildGreeting(
                    data = this.appConfig,
                    userInfo
                )
            )
        }
    }

}
