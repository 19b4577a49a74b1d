/*
 * Picks the gateway from one system property. When the property is set, selectedKey is MOCK_SERVER
 * and its baseUrl is the property value with "api/" appended directly. A value ending in "/" gives
 * ".../api/", while a value without the slash runs the two together. When the property is absent,
 * selectedKey is LIVE. getEnvAuthKey follows selectedKey, but getEnvBaseUrl answers for any key
 * passed to it.
 */
package de.telrelin.mobile.domain.model

/**
 * The back-end environments of the micro-services: each stage has the base URL of its API gateway
 * and the auth key sent in the Authorization header.
 */
object BackendEnv {

  /**
   * url is private so callers go through baseUrl. UNKNOWN has neither url nor authKey, so both
   * read as null.
   */
  enum class Key(private val url: String?, val authKey: String?) {
    LIVE("https://mspublicapi.apps.aws.shop.example/api/", "app-android-live"),
    PRELIVE("https://mspublicapi-prelive.atm-prod.aws.shop.example/api/", "app-android-prelive"),
    STABLE("https://mspublicapi-stable.atm-dev.aws.shop.example/api/", "app-android-stable"),
    DEVELOPMENT("https://mspublicapi-dev.atm-dev.aws.shop.example/api/", "app-android-dev"),
    MOCK_SERVER("https://mock-api.shop.example/api/", "app-android-mock"),
    UNKNOWN(null, null);

    /** MOCK_SERVER's gateway is the stand-in back end that the setting [BACKEND_URL] names, if any. */
    val baseUrl: String?
      get() = if (this == MOCK_SERVER) System.getProperty(BACKEND_URL)?.let { it + "api/" } ?: url else url

    /**
     * getKey skips UNKNOWN when matching, so UNKNOWN is only ever the fallback. For example,
     * getKey("live") gives LIVE, while getKey("foo") and getKey(null) give UNKNOWN.
     */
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

  /** The setting (a system property) that holds the base URL of a stand-in back end on this machine. */
  const val BACKEND_URL = "shop.backend.url"

  /** The stage the app talks to: LIVE, or MOCK_SERVER while the setting [BACKEND_URL] is given. */
  @JvmStatic
  val selectedKey: Key
    get() = if (System.getProperty(BACKEND_URL) != null) Key.MOCK_SERVER else Key.LIVE

  /**
   * Any key may be asked, not only the selected one, and UNKNOWN gives null.
   */
  @JvmStatic
  fun getEnvBaseUrl(key: Key): String? = key.baseUrl

  /**
   * Follows selectedKey: LIVE's key normally, or MOCK_SERVER's while the property is set.
   */
  @JvmStatic
  fun getEnvAuthKey(): String? = selectedKey.authKey

  /** True for the gateway URLs above; any other URL points straight at a micro-service. */
  @JvmStatic
  fun isHardcodedUrl(url: String?): Boolean = url != null && Key.values().any { it.baseUrl == url }
}
