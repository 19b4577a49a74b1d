/*
 * Puts a shop's cookies back after a logout. perform reads the stored cookies for the current shop
 * first, then waits for a logout event. When that event comes, it emits Unit on the returned
 * LiveData and writes the saved cookies back into the session repository.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.SelfRemovingObserver
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject

class CookiesInteractor @Inject
internal constructor(
      private val repository: AppConfigRepository,
      private val cookiesRepository: UserSessionRepository,
      context: Context
) : LiveDataUseCase<Unit, Unit>(context) {

    override fun perform(input: Unit): LiveData<Unit> {
        val result = androidx.lifecycle.MutableLiveData<Unit>()
        val cookiesRepo = getCookiesRepository()
        val shop = repository.getShop()
        // These cookies are read before any logout fires, so the values written back are the ones
        // held when perform ran.
        val cookies = cookiesRepo.getCookiesForShop(shop)
        val logout = cookiesRepo.observeLogout()
        val logoutObserver = object : Observer<Unit> {
            override fun onChanged(unit: Unit) {
                // setValue must run on the main thread, and the result is emitted before the
                // cookies are restored.
                result.setValue(Unit)
                getCookiesRepository().setCookies(cookies)

            }
        }
        logout.observeForever(SelfRemovingObserver(logout, logoutObserver))
        return result
    }

    fun getCookiesRepository(): UserSessionRepository = cookiesRepository

}
