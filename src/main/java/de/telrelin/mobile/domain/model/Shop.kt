/*
 * Known shops, each with a name, display name, dot-prefixed domain and short code, plus
 * UNKNOWN_SHOP_NAME with empty fields.
 */
package de.telrelin.mobile.domain.model

enum class Shop(val shopName: String, val officialName: String, val domain: String,  val shortName: String) {
  MYTOYS("mytoys", "myToys", ".mytoys.de", "mts"),
  MIRAPODO("mirapodo", "mirapodo", ".mirapodo.de", "mpd"),
  UNKNOWN_SHOP_NAME("unknown", "", "", "");

  companion object {
    @JvmStatic
    val value = MYTOYS

    @JvmStatic
    fun getShopFromUrl(shopUrl: String): Shop {
      // Mirapodo is tested first, so a URL containing both names maps to MIRAPODO. The match is a
      // case-sensitive substring test.
      return when {
        shopUrl.contains(MIRAPODO.shopName) -> MIRAPODO
        shopUrl.contains(MYTOYS.shopName) -> MYTOYS
        else -> UNKNOWN_SHOP_NAME
      }
    }
  }

  fun getName(): String {
    return shopName
  }
}
