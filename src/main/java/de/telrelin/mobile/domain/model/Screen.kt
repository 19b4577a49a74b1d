/*
 * Fixed set of four screen identifiers, with ordinals in declaration order.
 */
package de.telrelin.mobile.domain.model

enum class Screen {
  WELCOME,
  POP,
  PDP,
  ADD_TO_BASKET
}
