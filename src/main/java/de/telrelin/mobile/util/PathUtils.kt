package de.telrelin.mobile.util

object PathUtils {

  /** Splits a URL path into its non-empty segments: "/toys/lego" gives ["toys", "lego"]. */
  fun splitPath(path: String?): List<String> = path.orEmpty().split("/").filter { it.isNotEmpty() }
}
