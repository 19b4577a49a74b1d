/*
 * Stateless helpers for image URLs (scheme repair, http/https switching, resize query parameters),
 * dp and inch to pixel conversion, price formatting, a reflective Spinner popup height setter, and
 * splitting and joining slash-separated filter paths.
 */
package de.telrelin.mobile

import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.widget.ListPopupWindow
import android.widget.Spinner
import de.telrelin.mobile.domain.model.product.ProductPrice
import java.util.Arrays
import java.util.Locale

object ImageUrlHelper {
  private fun fixUrlScheme(url: String): String =
    when {
      url.startsWith("https") && !url.contains(":") -> url.replace("https", "https:")
      url.startsWith("http") && !url.contains(":") -> url.replace("http", "http:")
      else -> url
    }

  /**
   * For example, 8 dp at density 2.0 gives 16 px.
   */
  fun dpToPixels(dp: Float, metrics: DisplayMetrics) =
    Math.round(dp * metrics.density)


  /**
   * ydpi is a float, so the division is not integer division: 320 inches at ydpi 160 and
   * densityDpi 160 gives 320.
   */
  fun inchesToPixels(inches: Int, metrics: DisplayMetrics) =
    Math.round(inches / metrics.ydpi * metrics.densityDpi)

  // Adds a missing scheme and switches between http and https as requested.
  fun normalizeImageUrl(url: String?, secure: Boolean): String? {
    if (url == null) {
      return null
    }
    fun build() = StringBuilder()

    val newScheme = if (secure) "https:" else "http:"
    val newURL =
      fixUrlScheme(url)

    return when {
      secure && newURL.startsWith("http:") && !newURL.startsWith("https:") -> newURL.replace(
        "http:",
        "https:"
      )
      secure && !newURL.contains("https://") -> if (newURL.contains("//")) {
        build().append("https:").append(newURL)
      } else {
        build().append("https://").append(newURL)
      }.toString()
      !secure && !newURL.contains("https://") && !newURL.contains("http://") -> if (newURL.contains(
          "//"
        )
      ) {
        build().append("http:").append(newURL)
      } else {
        build().append("http://").append(newURL)
      }.toString()
      secure || !newURL.contains("https:") -> {
        if (!newURL.contains("http://") && !newURL.contains("https:")) "$newScheme$newURL" else newURL
      }
      else -> newURL.replace("https:", "http:")
    }
  }

  fun formatPrice(price: ProductPrice): String? {
    // A reduced price takes precedence over the current one.
    val priceString = price.reduced ?: price.current
    if (priceString != null) {
      try {
        // For example, "12,5 €" becomes "12.5", then 12.5, then "12.50". Locale.ENGLISH keeps the
        // dot as the decimal separator. Text that cannot be parsed ends in null.
        val priceNumber: Double = priceString.replace("€", "").trim { it <= ' ' }.replace(",", ".").toDouble()

        return String.format(Locale.ENGLISH, "%.2f", priceNumber)
      } catch (e: NumberFormatException) {
      }
    }
    return null
  }

  fun getShopScale(shopName: String): Float {
    val scale: Float
    scale = if (shopName == "myToys") 1f else 1f
    return scale
  }


  /**
   * Width, height and scale are added only when non-zero, while fmt and qlt are always added. For
   * example, width 200 gives "?wid=200&fmt=webp&qlt=90" on a URL that has no query.
   */
  fun buildImageUrl(
    url: String,
    width: Int = 0,
    height: Int = 0,
    scale: Int = 0,
    quality: Int = 90
  ): Uri {
    val uriBuilder =
      Uri.parse(url).buildUpon()

    if (width != 0) {
      uriBuilder.appendQueryParameter("wid", width.toString())
    }

    if (height != 0) {
      uriBuilder.appendQueryParameter("hei", height.toString())
    }

    if (scale != 0) {
      uriBuilder.appendQueryParameter("res", scale.toString())
    }

    uriBuilder
      .appendQueryParameter(
        "fmt",
        "webp"
      )
      .appendQueryParameter("qlt", quality.toString())

    return uriBuilder.build()
  }

  // Sets the dropdown height through the Spinner's private mPopup field; failures are ignored.
  fun limitSpinnerHeight(spinner: Spinner, metrics: DisplayMetrics) {
    try {
      // Any exception, such as a missing field or a failed cast of the popup to ListPopupWindow,
      // is caught, and the height is left as it was.
      val popup = Spinner::class.java.getDeclaredField("mPopup")
      popup.isAccessible = true

      val popupWindow = popup.get(spinner) as ListPopupWindow
      popupWindow.height =
        inchesToPixels(660, metrics)

    } catch (e: Exception) {
      e.message
    }
  }

  // Drops trailing empty segments and a single leading empty segment.
  fun splitFilterPath(filterPath: String): List<String> {
    // "/a/b/" splits into ["", "a", "b", ""], the trailing empty segment is dropped, then the
    // leading one, giving [a, b]. An empty string gives an empty list.
    var filterPaths = filterPath.split("/".toRegex())
      .dropLastWhile { it.isEmpty() }
      .toTypedArray()
    if (filterPaths.isNotEmpty() && TextUtils.isEmpty(filterPaths[0])) {
      filterPaths = Arrays.copyOfRange(filterPaths, 1, filterPaths.size)
    }
    return Arrays.asList(*filterPaths)
  }

  /**
   * ["a", "b"] becomes "a/b". A leading slash removed by splitFilterPath is not restored.
   */
  fun joinFilterPath(list: List<String>): String =
    TextUtils.join("/", list)
}
