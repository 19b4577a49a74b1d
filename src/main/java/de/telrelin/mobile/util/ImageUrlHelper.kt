/*
 * Forwards both calls unchanged to the same-named ImageUrlHelper in the parent package;
 * parseFilterPaths maps onto splitFilterPath there. The object adds no behaviour of its own.
 */
package de.telrelin.mobile.util

import de.telrelin.mobile.domain.model.product.ProductPrice

object ImageUrlHelper {

  /** The price as "12.50", or null when it cannot be read; see de.telrelin.mobile.ImageUrlHelper. */
  fun formatPrice(price: ProductPrice): String? = de.telrelin.mobile.ImageUrlHelper.formatPrice(price)

  /** Splits a filter path such as "/toys/lego/" into its segments ["toys", "lego"]. */
  fun parseFilterPaths(filterPath: String): List<String> = de.telrelin.mobile.ImageUrlHelper.splitFilterPath(filterPath)
}
