/*
 * Supplies every request with the cookies returned by the Adition cookies interactor, whatever the
 * URL, and discards cookies set by responses.
 */
package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.cookies.AditionCookiesInteractor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class UseCaseCookieJar(private val aditionCookiesInteractor: AditionCookiesInteractor) : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> = try {
        // An AppException yields an empty cookie list, so the request is still sent.
        aditionCookiesInteractor.execute(Unit)
    } catch (ex: AppException) {
        arrayListOf()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Not used.
    }
}
