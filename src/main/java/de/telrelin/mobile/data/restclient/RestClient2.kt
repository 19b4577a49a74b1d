package de.telrelin.mobile.data.restclient

import okhttp3.OkHttpClient

/**
 * Retrofit APIs of the product, teaser, rating, question and baby name services. The gateway
 * (hardcoded) URLs take the service prefix in the path ("product/...", "teasers/..."); a
 * micro-service's own URL takes the "dev" variants, whose paths lack it.
 */
internal object RestClient2 {

  @JvmStatic
  fun getBabynameApi(baseUrl: String, client: OkHttpClient): BabynameRestApi =
    RestClient.create(BabynameRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getProductsApi(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    RestClient.create(ProductsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getHardcodedProductsApi(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    RestClient.create(ProductsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getProductsApiClient(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    RestClient.create(ProductsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getProductsDevApiClient(baseUrl: String, client: OkHttpClient): ProductsRestApi =
    RestClient.create(ProductsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun getQuestionsApi(baseUrl: String, client: OkHttpClient): QuestionsRestApi =
    RestClient.create(QuestionsRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun welcomeTeasersApi(baseUrl: String, client: OkHttpClient): TeasersRestApi =
    RestClient.create(TeasersRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun welcomeTeasersDevApi(baseUrl: String, client: OkHttpClient): TeasersRestApi =
    RestClient.create(TeasersRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun productOverviewTeasersApi(baseUrl: String, client: OkHttpClient): TeasersRxRestApi =
    RestClient.create(TeasersRxRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun productOverviewTeasersDevApi(baseUrl: String, client: OkHttpClient): TeasersRxRestApi =
    RestClient.create(TeasersRxRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun createClient(baseUrl: String, client: OkHttpClient): RatingRestApi =
    RestClient.create(RatingRestApi::class.java, baseUrl, client)

  @JvmStatic
  fun createDevClient(baseUrl: String, client: OkHttpClient): RatingRestApi =
    RestClient.create(RatingRestApi::class.java, baseUrl, client)
}
