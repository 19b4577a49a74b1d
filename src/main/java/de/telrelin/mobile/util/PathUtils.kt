/*
 * Delegates only: splitPath returns whatever the parent package's ImageUrlHelper.splitFilterPath
 * returns for the same string.
 */
package de.telrelin.mobile.util

import de.telrelin.mobile.ImageUrlHelper

object PathUtils {

  /** Splits a URL path into its segments: "/toys/lego/" gives ["toys", "lego"]; see ImageUrlHelper.splitFilterPath. */
  fun splitPath(path: String): List<String> = ImageUrlHelper.splitFilterPath(path)
}
