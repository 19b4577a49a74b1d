package de.telrelin.mobile.domain.model

/**
 * The back-end environments of the micro-services: each stage has the base URL of its API gateway
 * and the auth key sent in the Authorization header.
 */
object BackendEnv {

  enum class Key(val baseUrl: String?, val authKey: String?) {
    LIVE("https://mspublicapi.apps.aws.shop.example/api/", "app-android-live"),
    PRELIVE("https://mspublicapi-prelive.atm-prod.aws.shop.example/api/", "app-android-prelive"),
    STABLE("https://mspublicapi-stable.atm-dev.aws.shop.example/api/", "app-android-stable"),
    DEVELOPMENT("https://mspublicapi-dev.atm-dev.aws.shop.example/api/", "app-android-dev"),
    MOCK_SERVER("https://mock-api.shop.example/api/", "app-android-mock"),
    UNKNOWN(null, null);

    companion object {
      /** Maps a stage name (any case) to its key; anything else is UNKNOWN. */
      @JvmStatic
      fun getKey(key: String?): Key = values().firstOrNull { it != UNKNOWN && it.name.equals(key, ignoreCase = true) } ?: UNKNOWN
    }
  }

  enum class Microservice {
    ALL,
    PRODUCT,
    TEASERS
  }

  /** The stage whose auth key is sent; the app always talks to LIVE. */
  private val selectedKey = Key.LIVE

  @JvmStatic
  fun getEnvBaseUrl(key: Key): String? = key.baseUrl

  @JvmStatic
  fun getEnvAuthKey(): String? = selectedKey.authKey

  /** True for the gateway URLs above; any other URL points straight at a micro-service. */
  @JvmStatic
  fun isHardcodedUrl(url: String?): Boolean = url != null && Key.values().any { it.baseUrl == url }
}
