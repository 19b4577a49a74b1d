/*
 * Wraps one message center configuration, defaulting to a freshly built MessageCenterConfig.
 */
package de.telrelin.mobile.domain.model.config

data class AirshipConfig(
    val messageCenter: MessageCenterConfig = MessageCenterConfig()
)
