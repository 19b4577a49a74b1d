/*
 * Lock payment screen setting whose close button stays off unless enabled.
 */
package de.telrelin.mobile.domain.model.config

data class LockPaymentScreenConfig(
    var closeButtonEnabled: Boolean = false
)
