/*
 * Short-circuits OkHttp calls while an observed LiveData flag is true, returning a locally built
 * 503 response with an empty JSON body instead of proceeding down the chain.
 */
package de.telrelin.mobile.data.restclient

import androidx.lifecycle.LiveData
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class NetworkBlockInterceptor(blockNetworkCall: LiveData<Boolean>) : Interceptor {

    private var blocked = false

    init {
        // A null emission counts as unblocked. observeForever must be called on the main thread,
        // and this observer is never removed.
        blockNetworkCall.observeForever { blocked = it ?: false }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return if (blocked) {
            val request = chain.request()
            val message = "Network call blocked.\n$request"
            Response.Builder()
                    .code(503)
                    .protocol(Protocol.HTTP_2)
                    .request(request)
                    .body("".toResponseBody("application/json".toMediaTypeOrNull()))
                    .message("Network call blocked.")
                    .build()

        } else chain.proceed(chain.request())
    }
}
