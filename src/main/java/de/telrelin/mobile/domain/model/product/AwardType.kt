/*
 * Lists award kinds for products; energy label is the only value.
 */
package de.telrelin.mobile.domain.model.product

enum class AwardType {
    ENERGY_LABEL
}
