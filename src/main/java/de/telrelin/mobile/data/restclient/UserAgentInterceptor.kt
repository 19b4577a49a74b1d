/*
 * Adds a User-Agent header to every request before passing it down the chain.
 */
package de.telrelin.mobile.data.restclient

import android.os.Build
import de.telrelin.mobile.domain.model.Shop
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
                .newBuilder()
                .addHeader("User-Agent", USER_AGENT)
                .build()
        return chain.proceed(request)
    }

    companion object {
        /**
         * Built once, on first use of the companion, from the shop's official name, a fixed app
         * version, and the device's Android release, manufacturer and model.
         */
        val USER_AGENT = Shop.value.officialName + "/11.1.1 Android/" + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ") okhttp/4.9.1"
    }
}
