/*
 * DEFAULT_TABS is read-only and shared. @JvmField lets Java code read it as a plain static field.
 */
package de.telrelin.mobile.domain.model.config

/**
 * Defaults of the KombiShopping config. No tab is built in: the tabs come with the loaded config.
 */
object KombiShoppingDefaultConfigConstants {
  @JvmField
  val DEFAULT_TABS: List<KombiShoppingConfig.Tab> = emptyList()
}
