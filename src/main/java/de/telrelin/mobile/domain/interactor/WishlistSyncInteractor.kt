/*
 * Merges the server's wishlists into the local ones for the current user session. If the session
 * is not a new user, execute syncs at once on the calling thread. Otherwise it registers a login
 * state observer through the main thread executor, and each change is handled on the UI executor.
 * There, a true value first queues removal of the observer and then runs the same sync.
 * syncWishlists refreshes the session and makes the menu visible afterwards, whether the merge
 * succeeds or throws.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.Retry
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class WishlistSyncInteractor @Inject constructor(
        private val userRepository: UserRepository,
        private val wishlistsRepository: WishlistRepository,
        private val applicationRepository: AppConfigRepository,
        context: Context
) : Interactor<Unit, Unit>(context) {

    @Throws(AppException::class)
    override fun execute(input: Unit) {
        val session = userRepository.getUserSession()

        if (!session.isNewUser()) {
            syncWishlists(session)
        } else {
            val liveData = userRepository.observeLoginState()
            val result = MutableLiveData<Result<Unit, AppException>>()
            val executor = AppComponent.get(context).mainThreadExecutor

            executor.execute(SyncUserDataTask(liveData, context, result))
        }
    }

    @Throws(AppException::class)
    private fun syncWishlists(session: UserSessionData) {
        try {
            // A null response is treated as an empty list, so nothing is merged, but the finally
            // block still runs.
            val remoteWishlists = userRepository.getWishlists() ?: emptyList()

            if (remoteWishlists.isNotEmpty()) {
                // The merge is passed to Retry.retry with 3; any exception that still escapes
                // reaches the catch below.
                Retry.retry(3) { wishlistsRepository.mergeWishlists(remoteWishlists, session) }
            }
        }  catch (t: Exception) {
            // On failure, observeWishlists is called for the session with true, and the exception
            // is rethrown to the caller.
            wishlistsRepository.observeWishlists(session, true)

            throw t
        } finally {
            // Runs after both success and failure, so the session refresh and the visible menu
            // happen even when the sync throws.
            userRepository.refreshSession()

            applicationRepository.setMenuVisible(true)
        }
    }

    private inner class SyncUserDataTask(
            private val loginState: LiveData<Boolean>,
            private val context: Context,
            private val result: MutableLiveData<Result<Unit, AppException>>
    ) : Runnable {
        override fun run() {
            // Registered on the main thread because observeForever requires it; each run of this
            // task adds a new UserSessionObserver.
            loginState.observeForever(UserSessionObserver()
            )
        }

        private inner class UserSessionObserver : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                // Observer callbacks arrive on the main thread; the sync work is handed to the UI
                // executor instead.
                AppComponent.get(context).uiExecutor.execute(SyncWishlistsTask(value))
            }

            private inner class SyncWishlistsTask(private val loggedIn: Boolean?) : Runnable {
                override fun run() {
                    try {
                        // A null value throws here, and the Throwable branch logs it and posts a
                        // wrapped failure. A false value posts success without syncing and leaves
                        // the observer registered.
                        if (loggedIn!!) {
                            // removeObserver has to run on the main thread, so the removal is
                            // posted there. It is queued before the sync starts, so that later
                            // login changes stop triggering syncs.
                            AppComponent.get(context).mainThreadExecutor.execute(RemoveObserverTask(loginState,
                                    this@UserSessionObserver
                            ))

                            val session = userRepository.getUserSession()
                            syncWishlists(session)
                        }

                        result.postValue(Result.Success(Unit))
                    } catch (e: AppException) {
                        AppComponent.logError(context, e)
                        result.postValue(Result.Failure(e))
                    } catch (e: Throwable) {
                        AppComponent.logError(context, e)
                        result.postValue(Result.Failure(AppException(e)))
                    }

                }
            }
        }

        /**
         * Holds the LiveData and the observer to detach, so the removal can run later on the main
         * thread.
         */
        private inner class RemoveObserverTask(private val source: LiveData<Boolean>, private val observer: Observer<Boolean>) : Runnable {
            override fun run() {
                source.removeObserver(observer)
            }
        }
    }
}
