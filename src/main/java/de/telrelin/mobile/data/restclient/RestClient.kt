package de.telrelin.mobile.data.restclient

import androidx.lifecycle.LiveData
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import de.telrelin.mobile.domain.interactor.cookies.StoreAditionCookies
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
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

  val client: OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(RetryInterceptor(attempts))
    .addInterceptor(NetworkBlockInterceptor(blockNetworkCalls))
    .addInterceptor(UserAgentInterceptor())
    .addInterceptor { chain ->
      val response = chain.proceed(chain.request())
      storeAditionCookies.storeCookies(response.headers)
      response
    }
    .build()

  /** Runs the request up to attempts times while it fails with an IOException. */
  private class RetryInterceptor(private val attempts: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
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

    private val mapper: ObjectMapper = ObjectMapper()
      .registerModule(KotlinModule())
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true)
      .configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true)
      .configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true)

    /** A Retrofit API on baseUrl (a missing trailing slash is added) through client. */
    fun <T> create(api: Class<T>, baseUrl: String, client: OkHttpClient): T =
      Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(mapper))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(api)

    @JvmStatic
    fun getWishlistsRestApi(baseUrl: String, client: OkHttpClient): WishlistsRestApi =
      create(WishlistsRestApi::class.java, baseUrl, client)

    @JvmStatic
    fun getUserApiClient(baseUrl: String, client: OkHttpClient): UserRestApi =
      create(UserRestApi::class.java, baseUrl, client)

    @JvmStatic
    fun getSponsorApiClient(baseUrl: String, client: OkHttpClient): RecommendationApi =
      create(RecommendationApi::class.java, baseUrl, client)

    @JvmStatic
    fun getSponsorDevApiClient(baseUrl: String, client: OkHttpClient): RecommendationApi =
      create(RecommendationApi::class.java, baseUrl, client)

    @JvmStatic
    fun getSuggestionsApiClient(url: String, client: OkHttpClient): SuggestionsRestApi =
      create(SuggestionsRestApi::class.java, url, client)

    @JvmStatic
    fun getTrackingApiClient(baseUrl: String, client: OkHttpClient): TrackingRestApi =
      create(TrackingRestApi::class.java, baseUrl, client)

    @JvmStatic
    fun getAditionApi(client: OkHttpClient): TrackingRestApi =
      create(TrackingRestApi::class.java, ADITION_BASE_URL, client)
  }
}
