/*
 * Implements the domain cookies repository. Cookie reads and writes go to CookieLocalDataSource,
 * and session-change events go to SessionChangeNotifier. Most methods forward a single call and
 * map its result one to one. checkSessionChange is the only method that uses both sources: it
 * compares the live cookie session with the stored copy and publishes a change when they differ.
 */
package de.telrelin.mobile.data.repository.cookies

import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource
import de.telrelin.mobile.data.repository.cookies.datasource.SessionChangeNotifier
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.app.AppCookie
import de.telrelin.mobile.domain.model.user.UserSessionChange
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.UserSessionRepository
import javax.inject.Inject

class CookieRepository @Inject constructor(private val cookiesLocalDataSource: CookieLocalDataSource,
                                           private val cookiesCachedDataSource: SessionChangeNotifier) :
  de.telrelin.mobile.domain.repository.CookiesRepository {

  override fun saveSession(domain: String, name: String, value: String) {
    cookiesLocalDataSource.setCookie(domain, name, value)
  }

  override fun getUserSession(): UserSessionData {
    return cookiesLocalDataSource.getSessionFromProvider()
  }

  override fun getRequestHeaders(): Map<String, String> {
    return cookiesLocalDataSource.getAditionCookies()
  }

  override fun getTrackingHeaders(): Map<String, String> {
    return cookiesLocalDataSource.getDomainCookies()
  }

  /**
   * The token is the wteid cookie value, or an empty string when that cookie is absent.
   */
  override fun getUserToken(): String {
    return cookiesLocalDataSource.getCookieVersion()
  }

  /**
   * Returns the fc2 cookie value, or an empty string when it is absent.
   */
  override fun getSessionId(): String {
    return cookiesLocalDataSource.getFc2Cookie()
  }

  /**
   * Writes the CB consent cookie and the matching config value.
   */
  override fun setLoggedIn(value: Boolean) {
    cookiesLocalDataSource.setCbConsent(value)
  }

  /**
   * Starts a removal of all cookies that puts the non-MS cookies back, and emits true once they
   * are restored.
   */
  override fun observeLoggedIn(): LiveData<Boolean> {
    return cookiesLocalDataSource.clearSessionCookies()
  }

  /**
   * Removes every cookie and emits Unit when the removal callback fires.
   */
  override fun observeLogout(): LiveData<Unit> {
    return cookiesLocalDataSource.loadCookies()
  }

  override fun observeSessionChanges(): LiveData<UserSessionChange> = cookiesCachedDataSource.observeChanges()

  /**
   * The database copy becomes the old session and the provider copy the new one. The database is
   * written before the event is posted, so a later check finds no difference.
   */
  override fun checkSessionChange() {
    val providerSession = cookiesLocalDataSource.getSessionFromProvider()
    val databaseSession = cookiesLocalDataSource.getSessionFromDatabase()
    if (providerSession != databaseSession) {
      cookiesLocalDataSource.saveSessionToDatabase(providerSession)
      cookiesCachedDataSource.postChange(databaseSession, providerSession)
    }
  }

  override fun setCookies(cookies: List<AppCookie>) {
    cookiesLocalDataSource.restoreCookies(cookies)
  }

  override fun getCookiesForShop(shop: Shop): List<AppCookie> {
    return cookiesLocalDataSource.getCookiesForShop(shop)
  }
}
