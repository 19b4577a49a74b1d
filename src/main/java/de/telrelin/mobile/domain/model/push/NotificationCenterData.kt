/*
 * Holds notification center status: an enabled flag, total count and unread count.
 */
package de.telrelin.mobile.domain.model.push

data class NotificationCenterData(val enabled: Boolean, val totalMessages: Int, val unreadMessages: Int)
