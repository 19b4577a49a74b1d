/*
 * Persists the AditionId and Fc2 response headers as session values through UserSessionRepository.
 * doExecute only delegates to storeCookies, which can also be called directly. An AditionId is
 * saved twice under UserID1, once for an ad host and once for the shop domain.
 */
package de.telrelin.mobile.domain.interactor.cookies

import android.content.Context
import android.text.TextUtils
import de.telrelin.mobile.domain.interactor.BaseInteractor
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.UserSessionRepository
import okhttp3.Headers
import javax.inject.Inject

class StoreAditionCookies @Inject constructor(private val cookiesRepository: UserSessionRepository, private val applicationRepository: AppConfigRepository, context: Context) : BaseInteractor<Headers, Unit>(context) {

  override fun doExecute(input: Headers) {
    storeCookies(input)
  }

  fun storeCookies(headers: Headers) {
    val aditionId = headers["AditionId"] ?: ""
    val fc2 = headers["Fc2"] ?: ""
    // Absent headers become "" and fail this check, so nothing is saved for them.
    if (!TextUtils.isEmpty(aditionId)) {
      cookiesRepository.saveSession("adfarm1.adition.com", "UserID1", aditionId)
      val shopDomain = applicationRepository.shop.domain
      // Only checks for a leading dot, yet strips every dot, not only the leading one.
      val shop = if (shopDomain.startsWith(".")) shopDomain.replace(".", "") else shopDomain
      cookiesRepository.saveSession(shop, "UserID1", aditionId)
    }
    if (!TextUtils.isEmpty(fc2)) {
      cookiesRepository.saveSession("ad1.adfarm1.adition.com", "fc2", fc2)
    }
  }
}
