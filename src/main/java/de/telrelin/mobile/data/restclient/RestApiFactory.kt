/*
 * Builds Retrofit service interfaces that share one Jackson ObjectMapper and the RxJava 2 call
 * adapter, on whatever base URL and OkHttp client the caller passes. Every public getter is a
 * @JvmStatic wrapper over create with a fixed interface type, so Java code calls them as static
 * methods. Paired getters, such as a plain and a dev variant, build the same interface and differ
 * only in the URL they are given.
 */
package de.telrelin.mobile.data.restclient

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Retrofit APIs of the product, teaser, rating, question and baby name services. The gateway
 * (hardcoded) URLs take the service prefix in the path ("product/...", "teasers/..."); a
 * micro-service's own URL takes the "dev" variants, whose paths lack it.
 */
internal object RestApiFactory {

  /**
   * Shared by every API built here. Unknown JSON fields are ignored, a single value where a list
   * is expected becomes a one-element list, and enums are read and written through toString()
   * instead of their constant names. KotlinModule lets Jackson fill Kotlin constructor parameters.
   */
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
  fun getBabynameApi(baseUrl: String, client: OkHttpClient): BabynameRestApi =
    create(BabynameRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getProductsApi(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    create(ProductsRestApi::class.java, baseUrl, client)

  /**
   * Builds the same ProductsRestApi as the getters around it; which paths succeed depends only on
   * the base URL passed in.
   */
  @JvmStatic
  fun getHardcodedProductsApi(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    create(ProductsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getProductsApiClient(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    create(ProductsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getProductsDevApiClient(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    create(ProductsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getQuestionsApi(baseUrl: String, client: OkHttpClient): QuestionsRestApi =
    create(QuestionsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun welcomeTeasersApi(baseUrl: String, client: OkHttpClient): TeasersRestApi =
    create(TeasersRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun welcomeTeasersDevApi(baseUrl: String, client: OkHttpClient): TeasersRestApi =
    create(TeasersRestApi::class.java, baseUrl, client)

  /**
   * The product overview teasers use TeasersRxRestApi, a different interface from the
   * TeasersRestApi of the welcome teasers.
   */
  @JvmStatic
  fun productOverviewTeasersApi(baseUrl: String, client: OkHttpClient): TeasersRxRestApi =
    create(TeasersRxRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun productOverviewTeasersDevApi(baseUrl: String, client: OkHttpClient): TeasersRxRestApi =
    create(TeasersRxRestApi::class.java, baseUrl, client)

  /**
   * Returns a RatingRestApi. Each call builds a new Retrofit instance, so callers that want one
   * shared API must keep the result.
   */
  @JvmStatic
  fun createClient(baseUrl: String, client: OkHttpClient): RatingRestApi =
    create(RatingRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun createDevClient(baseUrl: String, client: OkHttpClient): RatingRestApi =
    create(RatingRestApi::class.java, baseUrl, client)
}
