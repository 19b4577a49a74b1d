/*
 * Builds three OkHttp cookies from values held in the session repository: the UserID1 request
 * header for one ad host, the UserID1 tracking header for the shop domain, and the session id as
 * fc2 for a second ad host. The repositories are read on each run, so the list reflects whatever
 * they hold at that moment.
 */
package de.telrelin.mobile.domain.interactor.cookies

import android.content.Context
import de.telrelin.mobile.data.repository.datasource.cookies.WebCookieManager
import de.telrelin.mobile.domain.interactor.BaseInteractor
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserSessionRepository
import okhttp3.Cookie
import javax.inject.Inject

class AditionCookiesInteractor @Inject constructor(private val applicationRepository: AppConfigRepository, private val cookiesRepository: UserSessionRepository, context: Context) : BaseInteractor<Unit, List<Cookie>>(context) {

  override fun doExecute(input: Unit): List<Cookie> {
    val shopDomain = applicationRepository.shop.domain
    val headers = cookiesRepository.requestHeaders
    val headers2 = cookiesRepository.trackingHeaders
    val fc2 = cookiesRepository.getSessionId()
    // A missing UserID1 header gives an empty cookie value instead of dropping the cookie, so the
    // list always has three entries.
    val aidtionHeaderUserId1 = headers["UserID1"] ?: ""
    val trackingHeaderUserId1 = headers2["UserID1"] ?: ""
    val cookies = ArrayList<Cookie>()
    // Any dot removes every dot, e.g. ".shop.de" becomes "shopde".
    val shop = if (shopDomain.contains(".")) shopDomain.replace(".", "") else shopDomain
    cookies.add(WebCookieManager.createCookie("adfarm1.adition.com", "UserID1", aidtionHeaderUserId1))
    cookies.add(WebCookieManager.createCookie(shop, "UserID1", trackingHeaderUserId1))
    cookies.add(WebCookieManager.createCookie("ad1.adfarm1.adition.com", "fc2", fc2))
    return cookies
  }
}
