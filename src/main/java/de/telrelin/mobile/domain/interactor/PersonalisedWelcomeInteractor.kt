package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import androidx.lifecycle.v
import de.mytoys.mobile.R
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

/**
 * Combines app config and user info into a greeting, rebuilding it whenever either source emits.
 */
class PersonalisedWelcomeInteractor @Inject constructor(
  private val applicationRepository: AppConfigRepository,
  private val getUserInfoInteractor: UserInfoInteractor,
  context: Context
) : BaseLiveDataUseCase<Unit, PersonalisedWelcomeInteractor.GreetingOutput>(context) {

    @Throws(AppException::class)
    override fun createLiveData(input: Unit): LiveData<GreetingOutput> {
        val result = s<GreetingOutput>()
        val appConfig = applicationRepository.getAppConfig()
        val userInfo = getUserInfoInteractor.createLiveData(UserInfoInteractor.UserInfoInput())
        // Both sources are observed, so the greeting is rebuilt as soon as the first of them
        // emits.
        result.o(
            userInfo,
            UserInfoGreetingObserver(result, appConfig, userInfo, this)
        )
        result.o(
            appConfig,
            AppConfigGreetingObserver(result, appConfig, userInfo, this)
        )
        return result
    }

    private fun buildGreeting(
        data: LiveData<AppConfigChange?>,
        userInfo: LiveData<UserInfo>
    ): GreetingOutput {
        // The greeting is built from the current values of both LiveData objects, not from the
        // value passed to the observer.
        data.e()?.let {
        it.newConfig?.let {
            it.features?.let { features ->
                if (features.welcomeMessageEnabled) {
                    // A missing user or first name falls back to the generic welcome text instead
                    // of the named greeting.
                    val firstName = userInfo.e()?.user?.firstName
                    // Authentication counts as false while user info is absent.
                    val loggedUser = userInfo.e()?.user?.isAuthenticated ?: false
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
        // Returned whenever the config, its features or the welcome flag is missing or off:
        // hidden, empty text, not authenticated.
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
        private val result: s<GreetingOutput>,
        private val appConfig: LiveData<AppConfigChange?>,
        private val userInfo: LiveData<UserInfo>,
        private val interactor: PersonalisedWelcomeInteractor
    ) : v<UserInfo> {
        /**
         * The emitted value is ignored; buildGreeting reads the stored LiveData instead.
         */
        override fun a(userInfo: UserInfo) {
            result.l(
                interactor.buildGreeting(
                    appConfig,
                    userInfo = this.userInfo
                )
            )
        }
    }

    private class AppConfigGreetingObserver(
        private val result: s<GreetingOutput>,
        private val appConfig: LiveData<AppConfigChange?>,
        private val userInfo: LiveData<UserInfo>,
        private val interactor: PersonalisedWelcomeInteractor
    ) : v<AppConfigChange> {
        override fun a(change: AppConfigChange) {
            result.l(
                interactor.buildGreeting(
                    data = this.appConfig,
                    userInfo
                )
            )
        }
    }

}
