/*
 * Starts wishlist observation for the current user session, holding it back for a new user until a
 * login is reported. execute goes through onUserSession. For an existing session, the callback
 * runs at once. For a new user, a forever observer is put on the login state from the main thread,
 * and when that state turns true the callback runs on the background executor with a freshly read
 * session. After the first login, the observer removes itself on the main thread.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.Observer
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class NewUserWishlistInteractor @Inject constructor(
      private val wishlistsRepository: WishlistRepository,
      private val userRepository: UserRepository,
      context: Context
) : Interactor<Unit, Unit>(context) {
    override fun execute(input: Unit) {
        onUserSession {
            wishlistsRepository.observeWishlists(userRepository.getUserSession(), true)
        }
    }

    fun onUserSession(onSession: (session: UserSessionData) -> Unit) {
        val session = userRepository.getUserSession()
        if (session.isNewUser()) {
            // For a new user, the session is handed on only once the login state reports a login
            val loginState = userRepository.observeLoginState()
            val appContext = context
            val result = androidx.lifecycle.MutableLiveData<Result<Unit, AppException>>()
            // observeForever has to be called on the main thread, which is why registration is
            // posted to the main-thread executor.
            AppComponent.from(appContext).mainThreadExecutor.execute {
                val observer = object : Observer<Boolean> {
                    override fun onChanged(isLoggedIn: Boolean) {
                        // Each login-state change is handled on the background executor, so
                        // onSession runs there and not on the main thread.
                        AppComponent.from(appContext).backgroundExecutor.execute {
                            try {
                                if (isLoggedIn) {
                                    AppComponent.from(appContext).mainThreadExecutor.execute {
                                        // Observers must be removed on the main thread, so removal
                                        // is posted there, and onSession runs without waiting for
                                        // it.
                                        loginState.removeObserver(this)
                                    }
                                    onSession(userRepository.getUserSession())
                                }
                                // Success is posted for every change, including false, where no
                                // other work is done.
                                result.postValue(Result.Success(Unit))
                            } catch (e: AppException) {
                                AppComponent.logException(appContext, e)
                                result.postValue(Result.Failure(e))
                            } catch (t: Throwable) {
                                AppComponent.logException(appContext, t)
                                result.postValue(Result.Failure(AppException(t)))
                            }
                        }
                    }
                }
                loginState.observeForever(observer)
            }
        } else {
            onSession(session)
        }
    }
}
