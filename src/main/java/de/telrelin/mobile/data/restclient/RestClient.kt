/*
 * Assembles one OkHttpClient from four application interceptors, which run in the order they are
 * added. Retry comes first and wraps the rest, so each new attempt passes again through the block
 * check, the User-Agent header and the hook that hands every response's headers to the cookie
 * store. The companion builds further Retrofit APIs through RestApiFactory, one of them on a fixed
 * tracking host.
 */
package de.telrelin.mobile.data.restclient

import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.interactor.cookies.StoreAditionCookies
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException

/**
 * The OkHttp client of the micro-service calls: up to [attempts] tries per request, no call while
 * the blocking LiveData is true, the app's User-Agent, and the Adition ids of each response stored
 * as cookies. The companion builds the Retrofit APIs on a given base URL and client.
 */
internal class RestClient(
  attempts: Int,
  blockNetworkCalls: LiveData<Boolean>,
  storeAditionCookies: StoreAditionCookies
) {

  /**
   * The client is built once per RestClient. The constructor parameters live on only inside the
   * interceptors that capture them.
   */
  val client: OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(RetryInterceptor(attempts))
    .addInterceptor(NetworkBlockInterceptor(blockNetworkCalls))
    .addInterceptor(UserAgentInterceptor())
    .addInterceptor { chain ->
      val response = chain.proceed(chain.request())
      // Headers are stored for every response that comes back, error statuses included, before it
      // is returned up the chain. A call that throws never reaches this line.
      storeAditionCookies.storeCookies(response.headers)
      response
    }
    .build()

  /** Runs the request up to attempts times while it fails with an IOException. */
  private class RetryInterceptor(private val attempts: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      // With attempts = 3, the first two IOExceptions are swallowed and the request is sent again,
      // and the third is rethrown. An attempts of 0 or 1 gives a single try. HTTP error responses
      // and other exception types are never retried.
      var attempt = 1
      while (true) {
        try {
          return chain.proceed(chain.request())
        } catch (e: IOException) {
          if (attempt >= attempts) throw e
          attempt++
        }
      }
    }
  }

  companion object {
    /** Adition's tracking host; the teaser click calls carry their full URL. */
    private const val ADITION_BASE_URL = "https://adfarm1.adition.com/"

    @JvmStatic
    fun getWishlistsRestApi(baseUrl: String, client: OkHttpClient): WishlistsRestApi =
      RestApiFactory.create(WishlistsRestApi::class.java, baseUrl, client)

    @JvmStatic
    fun getUserApiClient(baseUrl: String, client: OkHttpClient): UserRestApi =
      RestApiFactory.create(UserRestApi::class.java, baseUrl, client)

    @JvmStatic
    fun getSponsorApiClient(baseUrl: String, client: OkHttpClient): RecommendationApi =
      RestApiFactory.create(RecommendationApi::class.java, baseUrl, client)

    @JvmStatic
    fun getSponsorDevApiClient(baseUrl: String, client: OkHttpClient): RecommendationApi =
      RestApiFactory.create(RecommendationApi::class.java, baseUrl, client)

    @JvmStatic
    fun getSuggestionsApiClient(url: String, client: OkHttpClient): SuggestionsRestApi =
      RestApiFactory.create(SuggestionsRestApi::class.java, url, client)

    @JvmStatic
    fun getTrackingApiClient(baseUrl: String, client: OkHttpClient): TrackingRestApi =
      RestApiFactory.create(TrackingRestApi::class.java, baseUrl, client)

    /**
     * This is the only getter here with a fixed base URL; the client passed in still supplies the
     * interceptors.
     */
    @JvmStatic
    fun getAditionApi(client: OkHttpClient): TrackingRestApi =
      RestApiFactory.create(TrackingRestApi::class.java, ADITION_BASE_URL, client)
  }
}
