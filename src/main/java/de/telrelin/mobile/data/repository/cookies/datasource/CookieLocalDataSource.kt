/*
 * Reads and writes cookies through WebCookieManager for the shop that LocalConfigDataSource
 * returns, and keeps a copy of the four MS session cookies in the Room database. The session
 * lookups turn missing cookies, or a missing row, into empty values, so callers compare plain
 * strings. Cookie removal is asynchronous: loadCookies wraps the removal callback in a LiveData,
 * and clearSessionCookies chains on that LiveData to put back the cookies it saved beforehand.
 */
package de.telrelin.mobile.data.repository.cookies.datasource

import android.webkit.ValueCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.SelfRemovingObserver
import de.telrelin.mobile.data.model.room.UserSessionCookiesEntity
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.cookies.WebCookieManager
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.app.AppCookie
import de.telrelin.mobile.domain.model.user.UserSessionData
import javax.inject.Inject

class CookieLocalDataSource @Inject constructor(
  private val cookiesProvider: WebCookieManager,
  private val cookiesDatabase: AppDatabase, private val applicationLocalDatasource: LocalConfigDataSource) {

  fun setCookie(domain: String, name: String, value: String) {
    cookiesProvider.setCookie(domain, name, value)
  }

  /**
   * Each missing cookie becomes an empty string rather than null.
   */
  fun getSessionFromProvider(): UserSessionData {
    val shop = applicationLocalDatasource.getShop()
    return UserSessionData(
      msSession = cookiesProvider.getMsSessionCookie(shop).orEmpty(),
      msAuth = cookiesProvider.getMsAuthCookie(shop).orEmpty(),
      msClient = cookiesProvider.getMsClientCookie(shop).orEmpty(),
      msUser = cookiesProvider.getMsUserCookie(shop).orEmpty())
  }

  /**
   * With no stored row, this returns UserSessionData() with its default values.
   */
  fun getSessionFromDatabase(): UserSessionData {
    val entity = cookiesDatabase.userSessionCookiesDao().getSession()
    return entity?.let {
      UserSessionData(msUser = entity.msUser,
        msSession = entity.msSession,
        msClient = entity.msClient,
        msAuth = entity.msAuth)
    } ?: UserSessionData()
  }

  fun restoreCookies(cookies: List<AppCookie>) {
    cookies.forEach {
      cookiesProvider.setCookie(it.domain, it.name, it.value)
    }
  }

  fun getCookiesForShop(shop: Shop): List<AppCookie> {
    return cookiesProvider.getAppCookies(shop)
  }

  fun getCookieVersion(): String {
    return cookiesProvider.wteidCookie.orEmpty()
  }

  fun getFc2Cookie(): String {
    return cookiesProvider.fc2Cookie.orEmpty()
  }

  fun getAditionCookies(): Map<String, String> {
    return cookiesProvider.getAditionAndShopCookies(applicationLocalDatasource.getShop(),
      WebCookieManager.AditionDomainCookie.ADITION)
  }

  fun getDomainCookies(): Map<String, String> {
    return cookiesProvider.getCookieMap(applicationLocalDatasource.getShop().domain) ?: mapOf()
  }

  /**
   * accept true stores the string "true" both as the CB cookie on the shop domain and in the
   * config source; false stores "false" in both places.
   */
  fun setCbConsent(accept: Boolean) {
    val cbConsent = if (accept) "true" else "false"
    cookiesProvider.setCookie(applicationLocalDatasource.getShop().domain, "CB", cbConsent)
    applicationLocalDatasource.setCookieBannerAccepted(cbConsent)
  }

  /**
   * The keep list must be built before removal starts, because afterwards the shop has no cookies
   * left to read. Example: with MS_AUTH, CB and foo present, only CB and foo are restored after
   * clearing.
   */
  fun clearSessionCookies(): LiveData<Boolean> {

    // collect all non MS_ cookies
    val otherCookies = getCookiesForShop(applicationLocalDatasource.getShop()).filter {
      // Only these four exact names are dropped, and the comparison is case-sensitive.
      when {
        it.name == "MS_USER" -> false
        it.name == "MS_CLIENT" -> false
        it.name == "MS_AUTH" -> false
        it.name == "MS_SESS" -> false
        else -> true
      }
    }.toList()

    val aggregatedLiveData = MutableLiveData<Boolean>()
    val cookiesClearedLiveData = loadCookies()

    // Runs once removal completes. Restoring before posting true means observers see true only
    // after the kept cookies are back.
    val completeObserver = Observer<Unit> {
      restoreCookies(otherCookies)
      aggregatedLiveData.postValue(true)
    }

    cookiesClearedLiveData.observeForever(SelfRemovingObserver(cookiesClearedLiveData, completeObserver))

    return aggregatedLiveData
  }

  /**
   * Despite its name, this removes every cookie. The returned LiveData receives Unit when the
   * removal callback fires.
   */
  fun loadCookies(): LiveData<Unit> {
    val liveData = MediatorLiveData<Unit>()
    cookiesProvider.removeAllCookies(LiveDataCallback(liveData))
    return liveData
  }

  fun saveSessionToDatabase(cookies: UserSessionData) {
    val dao = cookiesDatabase.userSessionCookiesDao()
    dao.insertSession(
      UserSessionCookiesEntity(msUser = cookies.msUser, msClient = cookies.msClient,msSession = cookies.msSession, msAuth = cookies.msAuth)
    )
  }

  /**
   * Ignores the Boolean result, so Unit is emitted whether or not anything was removed. setValue
   * is the main-thread LiveData setter, so the callback has to arrive on the main thread.
   */
  class LiveDataCallback(private val liveData: MediatorLiveData<Unit>) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
      liveData.setValue(Unit)
    }

  }


}
