/*
 * An immutable bottom-navigation configuration built through a mutable Builder whose properties
 * default to 0, null or false. Each call to build() passes the builder to the private constructor,
 * and init copies every property into a val. newBuilder is @JvmStatic so Java callers can write
 * NavConfig.newBuilder().
 */
package de.telrelin.mobile.bottom.nav

import android.view.View
import androidx.core.util.Pair

class NavConfig private constructor(
  builder: Builder
) {
  val sharedElements: List<Pair<View, String>>?
  val itemTextColor: Int
  val itemIconColor: Int
  val itemBackground: Int
  val labelSize: Int
  val iconSize: Int
  val menuResId: Int
  val title: String?
  val subtitle: String?
  val animated: Boolean

  class Builder {
    var menuResId: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var itemIconColor: Int = 0
    var itemTextColor: Int = 0
    var itemBackground: Int = 0
    var labelSize: Int = 0
    var iconSize: Int = 0
    var sharedElements: List<Pair<View, String>>? = null
    var animated: Boolean = false

    fun build(): NavConfig = NavConfig(this)
  }

  companion object {
    @JvmStatic
    fun newBuilder(): Builder =
      Builder()
  }

  /**
   * The values are read once, at construction, so reassigning a builder property after build()
   * leaves an existing config unchanged.
   */
  init {
    sharedElements = builder.sharedElements
    itemTextColor = builder.itemTextColor
    itemIconColor = builder.itemIconColor
    itemBackground = builder.itemBackground
    labelSize = builder.labelSize
    iconSize = builder.iconSize
    menuResId = builder.menuResId
    title = builder.title
    subtitle = builder.subtitle
    animated = builder.animated
  }
}
