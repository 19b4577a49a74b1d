/*
 * Watches user session changes and either moves or clears wishlists when the session identity
 * changes. execute starts, through the main thread executor, a task that observes the session
 * LiveData. Each change is then handled on the UI executor: the user info for both sessions is
 * fetched, and migrateWishlists either transfers wishlists from the old session to the new one or
 * clears them after a logout. Outcomes are posted to a MutableLiveData created in execute, and
 * failures are logged and wrapped as AppException.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.model.user.UserSessionChange
import de.telrelin.mobile.domain.repository.TrackingRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.domain.repository.UserSessionRepository
import de.telrelin.mobile.domain.repository.WishlistRepository
import javax.inject.Inject

class MigrateAnonymousWishlistsInteractor @Inject constructor(
    private val cookiesRepository: UserSessionRepository,
    private val userRepository: UserRepository,
    private val wishlistsRepository: WishlistRepository,
    private val trackingRepository: TrackingRepository,
    context: Context
) : Interactor<Unit, Unit>(context) {

    override fun execute(input: Unit) {
        val liveData = cookiesRepository.observeSessionChanges()
        val result = MutableLiveData<Result<Unit, AppException>>()
        // observeForever has to be called on the main thread, so the observation starts through
        // this executor instead of directly.
        val executor = AppComponent.get(context).mainThreadExecutor

        executor.execute(ObserveSessionChangesTask(liveData, context, result))
    }

    @Throws(AppException::class)
    private fun migrateWishlists(
        oldSession: UserInfo,
        newSession: UserInfo,
        change: UserSessionChange
    ) {
        // True only for a change from authenticated to unauthenticated; a null user on either side
        // makes it false.
        val wasLoggedOut =
            (oldSession.user?.isAuthenticated == true && newSession.user?.isAuthenticated == false)
        // Both msUser values must be non-empty and must differ. For example, "a" to "b" counts,
        // but "" to "b" does not.
        val hasDifferentSession =
            change.oldSession.msUser.isNotEmpty()
                    && change.newSession.msUser.isNotEmpty()
                    && change.oldSession.msUser != change.newSession.msUser

        // A changed msUser without a logout transfers the old session's wishlists to the new
        // session. A logout with a changed msUser clears the local wishlists and calls
        // observeWishlists for the new session with true. Any other combination does nothing.
        if (!wasLoggedOut && hasDifferentSession) {
            wishlistsRepository.transferWishlists(change.oldSession, change.newSession)

            // Tracked only when both sides are explicitly unauthenticated, that is, an
            // anonymous-to-anonymous migration.
            if (oldSession.user?.isAuthenticated == false && newSession.user?.isAuthenticated == false) {
                trackingRepository.trackAction("WISHLIST", "PATCH_MIGRATE", "ANONYMOUS_MIGRATION_DONE")
            }
        } else if (wasLoggedOut && hasDifferentSession) {
            wishlistsRepository.clearWishlists()
            wishlistsRepository.observeWishlists(change.newSession, true)
        }
    }

    private inner class ObserveSessionChangesTask(
        private val data: LiveData<UserSessionChange>,
        private val context: Context,
        private val result: MutableLiveData<Result<Unit, AppException>>
    ) : Runnable {
        override fun run() {
            // This observer is never removed, so every later session change runs this block again.
            data.observeForever { change ->
                AppComponent.get(context).uiExecutor.execute {
                    try {
                        // If either session is a new user, fetching and migration are skipped, but
                        // success is still posted.
                        if (!change.newSession.isNewUser() && !change.oldSession.isNewUser()) {
                            val oldSession = userRepository.fetchUserInfo(change.oldSession)
                            val newSession = userRepository.fetchUserInfo(change.newSession)
                            migrateWishlists(oldSession, newSession, change)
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
    }
}
