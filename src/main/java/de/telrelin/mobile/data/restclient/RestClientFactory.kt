/*
 * Builds one OkHttpClient whose cookies come from the Adition cookies interactor and whose
 * requests are short-circuited while the blockNetworkCalls flag is true.
 */
package de.telrelin.mobile.data.restclient

import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.interactor.cookies.AditionCookiesInteractor
import okhttp3.OkHttpClient

class RestClientFactory(
        blockNetworkCalls: LiveData<Boolean>,
        getAditionCookiesUseCase: AditionCookiesInteractor
) {

    val client = OkHttpClient.Builder()
            .cookieJar(UseCaseCookieJar(getAditionCookiesUseCase))
            .addInterceptor(NetworkBlockInterceptor(blockNetworkCalls))
            .build()
}
